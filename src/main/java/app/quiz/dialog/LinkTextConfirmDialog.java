/*
 * Shows an agreement text with two linked spans above one sure button, and stores a
 * LinkTextSureListener set through setOnSureListener. Unlike ConfirmCancelDialog it keeps the
 * default cancelable setting, so the back key can close it.
 */
package app.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.e_2;
import com.mellezo.kdntfwb.R;

import kotlin.jvm.internal.Intrinsics;

public final class LinkTextConfirmDialog extends Dialog {
    public LinkTextSureListener sureListener;

    public interface LinkTextSureListener {
        void onSure();
    }

    public LinkTextConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm_link);
        String content = getContext().getString(R.string.link_confirm_agreement);
        SpannableString ss = new SpannableString(content);
        // The spans cover characters 0 to 5 and 7 to 12. The string resource therefore needs at
        // least 13 characters, or setSpan throws IndexOutOfBoundsException.
        ss.setSpan(new AgreementLinkSpan(2), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AgreementLinkSpan(3), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)findViewById(R.id.tvContent)).setText(ss);
        ((TextView)findViewById(R.id.tvContent)).setMovementMethod(LinkMovementMethod.getInstance());
        ((Button)findViewById(R.id.btnSure)).setOnClickListener(new e_2(this, 22));
    }

    public final void setOnSureListener(LinkTextConfirmDialog.LinkTextSureListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        sureListener = listener;
    }
}
