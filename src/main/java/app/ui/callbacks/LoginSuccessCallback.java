/*
 * Runs when the user confirms the link-text dialog on LoginActivity. It sets the activity's agreed
 * flag and swaps the ivCb image to ic_checkbox1.
 */
package app.ui.callbacks;

import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import app.quiz.dialog.LinkTextConfirmDialog;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.account.LoginActivity;

public final class LoginSuccessCallback implements LinkTextConfirmDialog.LinkTextSureListener {
    public final LoginActivity activity;

    public LoginSuccessCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    @RequiresApi(api = 34)
    public final void onSure() {
        LoginActivity loginActivity = this.activity;
        // The flag is set before the image changes, so both are updated in the same call.
        loginActivity.agreed = true;
        ((ImageView) loginActivity.findViewByIdCached(R.id.ivCb)).setImageResource(R.drawable.ic_checkbox1);
    }
}
