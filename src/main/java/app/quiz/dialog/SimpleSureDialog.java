/*
 * Shows a generic confirmation with cancel and sure buttons in a theme the caller chooses. Outside
 * taps are ignored, though the back key can still cancel it. Callers fill sureListener through
 * setOnSureListener.
 */
package app.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.e_2;
import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleSureDialog extends Dialog {
    /**
     * Null until setOnSureListener is called.
     */
    public SimpleSureListener sureListener;

    public interface SimpleSureListener {
        void onSure();
    }

    public SimpleSureDialog(Context context, int theme) {
        super(context, theme);
        // The layout must contain message, btnCancel and btnSure, since each is looked up right
        // after inflation.
        setContentView(R.layout.dialog_confirm_common);
        setCanceledOnTouchOutside(false);
        TextView tv = (TextView)findViewById(R.id.message);
        ((Button)findViewById(R.id.btnCancel)).setOnClickListener(new f_2(this, 21));
        ((Button)findViewById(R.id.btnSure)).setOnClickListener(new e_2(this, 24));
    }

    public final void setOnSureListener(SimpleSureListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        sureListener = listener;
    }
}
