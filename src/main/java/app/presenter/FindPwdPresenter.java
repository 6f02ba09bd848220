/*
 * Drives password recovery for a FindPwdView in two calls. sendCode asks for a texted code, then
 * resetPassword sends the mobile number, that code and the new password. Both return silently when
 * the service is gone, there is no view, or the network check fails. detach clears the service,
 * and nothing in this class sets it again.
 */
package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.FindPwdView;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FindPwdPresenter extends BaseNetworkPresenter<FindPwdView> {

    public ApiService apiService = new StrApiRepository1();

    /** Asks the server to text a code to mobile; the view hears onCodeSent. */
    public final void sendCode(String mobile) {
        FindPwdView view = getView();
        // The checks run in this order, so checkNetworkWithFlag is only reached with a live
        // service and view.
        if (apiService == null || view == null || !checkNetworkWithFlag(view, true)) {
            return;
        }
        // The mobile string is passed as given, and TextValueCallback handles the reply.
        apiService.request(apiService.apiService.sendSmsCode(mobile), new TextValueCallback(this, view));
    }

    /** Sets a new password with the texted code; the view hears onPasswordChanged. */
    public final void resetPassword(String mobile, String code, String password) {
        FindPwdView view = getView();
        if (apiService == null || view == null || !checkNetworkWithFlag(view, true)) {
            return;
        }
        // LinkedHashMap keeps the three keys in insertion order when buildJsonBody turns the map
        // into the request body. The keys are sent exactly as written here.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phonenumber", mobile);
        params.put("code", code);
        params.put("newPassword", password);
        // TextResultCallback2 handles this reply, so the reset and send-code responses take
        // different callbacks.
        apiService.request(apiService.apiService.sendPasswordUpdateCode(buildJsonBody(params)), new TextResultCallback2(this, view));
    }

    @Override
    public void detach() {
        super.detach();
        if (apiService != null) {
            apiService = null;
        }
    }

}
