/*
 * Presents a consent text with two linked spans and requires an explicit answer. The back key and
 * outside taps cannot dismiss it, so the user must use the cancel or sure button. Callers register
 * one ConfirmCancelListener covering both outcomes.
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
import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmCancelDialog extends Dialog {
    public ConfirmCancelListener sureListener;

    public interface ConfirmCancelListener {
        void onSure();
        void onCancel();
    }

    public ConfirmCancelDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm_cancel);
        String content = getContext().getString(R.string.privacy_confirm_content);
        SpannableString ss = new SpannableString(content);
        // The spans cover fixed character ranges, 62 to 67 and 69 to 75 inclusive. The string
        // resource must therefore be at least 76 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        ss.setSpan(new AgreementLinkSpan(2), 62, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AgreementLinkSpan(3), 69, 76, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)findViewById(R.id.tvContent)).setText(ss);
        ((TextView)findViewById(R.id.tvContent)).setMovementMethod(LinkMovementMethod.getInstance());
        // Both calls are needed: the first only blocks outside taps, while the second also blocks
        // the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ((Button)findViewById(R.id.btnCancel)).setOnClickListener(new f_2(this, 20));
        ((Button)findViewById(R.id.btnSure)).setOnClickListener(new e_2(this, 23));
    }

    public final void setOnSureListener(ConfirmCancelListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        sureListener = listener;
    }
}
