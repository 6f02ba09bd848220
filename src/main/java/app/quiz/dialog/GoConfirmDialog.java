/*
 * Shows a single-button prompt that the back key or an outside tap cannot dismiss. The only
 * control is btnGo, and goListener is the slot callers fill through setOnSureListener.
 */
package app.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;

import kotlin.jvm.internal.Intrinsics;

public final class GoConfirmDialog extends Dialog {
    /**
     * Null until setOnSureListener is called.
     */
    public GoConfirmListener goListener;

    public interface GoConfirmListener {
        void onGo();
    }

    public GoConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_go_confirm);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ((Button)findViewById(R.id.btnGo)).setOnClickListener(new f_2(this, 24));
    }

    public final void setOnSureListener(GoConfirmListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        goListener = listener;
    }
}
