/*
 * Starts a captcha image fetch for the attached LoginView. loadCaptcha stops if detach has cleared
 * the repository, no view is attached, or the network check fails. Otherwise it subscribes
 * fetchCaptchaImage with a StringCallbackSubscriber around a CaptchaCallback, which handles the
 * reply.
 */
package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.view.LoginView;
import kotlin.jvm.internal.Intrinsics;

public final class CaptchaPresenter extends BaseNetworkPresenter<LoginView> {
    public ApiService captchaModel;

    public CaptchaPresenter() {
        this.captchaModel = new StrApiRepository1();
    }

    public final void loadCaptcha() {
        LoginView view = this.getView();
        if ((this.captchaModel != null) && (view != null)) {
            // This presenter uses checkNetworkThenClear and takes no progress flag, unlike the
            // list loaders.
            if (!this.checkNetworkThenClear(view)) {
                return;
            }

            ApiService model = this.captchaModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to StrApiRepository1. Any other ApiService put in the
            // public field would throw here.
            StrApiRepository1 captchaRepository = (StrApiRepository1) model;
            CaptchaCallback callback = new CaptchaCallback(view);
            captchaRepository.subscribe(captchaRepository.apiService.fetchCaptchaImage(), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        // After the base detach, the null field makes later loadCaptcha calls return without a
        // request.
        super.detach();
        if (this.captchaModel != null) {
            this.captchaModel = null;
        }
    }
}
