/*
 * Sends a registration request for the attached NewRegisterView and routes the reply to
 * TextResultCallback; detach drops the repository, so any register call made afterwards returns
 * without sending a request.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.view.NewRegisterView;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ContentPresenter extends BaseNetworkPresenter<NewRegisterView> {
    public StrApiRepository1 api = new StrApiRepository1(0);

    /** Creates a login account; the view hears onRegisterSuccess. */
    public final void register(String name, String mobile, String password) {
        NewRegisterView view = getView();
        if (api == null || view == null || !checkNetworkWithFlag(view, true)) {
            return;
        }
        // LinkedHashMap keeps insertion order. The mobile number fills both userName and
        // phonenumber.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userName", mobile);
        params.put("nickName", name);
        params.put("phonenumber", mobile);
        params.put("password", password);
        api.request(api.apiService.addIosServiceWorker(buildJsonBody(params)), new TextResultCallback(this, view));
    }

    @Override
    public void detach() {
        super.detach();
        api = null;
    }


}
