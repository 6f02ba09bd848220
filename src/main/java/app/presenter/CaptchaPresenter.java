package app.presenter;

import app.api.ApiService;
import app.api.CaptchaRepository;
import app.api.CaptchaSubscriber;
import app.view.CaptchaView;
import kotlin.jvm.internal.Intrinsics;

public final class CaptchaPresenter extends BasePresenter<CaptchaView> {
    public ApiService captchaModel;

    public CaptchaPresenter() {
        this.captchaModel = new CaptchaRepository();
    }

    /**
     * Requests a captcha image. Returns quietly when no view is attached or detach has cleared the
     * model, and also when checkNetworkThenClear returns false.
     */
    public final void loadCaptcha() {
        CaptchaView view = this.getView();
        if ((this.captchaModel != null) && (view != null)) {
            if (!this.checkNetworkThenClear(view)) {
                return;
            }

            ApiService model = this.captchaModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to CaptchaRepository. Any other ApiService put in the
            // public field would throw here.
            CaptchaRepository captchaRepository = (CaptchaRepository) model;
            CaptchaCallback callback = new CaptchaCallback(view);
            captchaRepository.subscribe(captchaRepository.apiService.getCaptchaImage(), new CaptchaSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (this.captchaModel != null) {
            this.captchaModel = null;
        }
    }
}
