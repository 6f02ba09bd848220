/*
 * A dialog that shows the dialog_confirm layout with a message view and one action button that
 * closes it.
 */
package app.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 确认弹窗
 */
public final class ConfirmDialog extends Dialog {

    public TextView messageView;

    public static final int RESULT_NONE = 0;
    /**
     * res is the theme resource handed to Dialog.
     */
    public ConfirmDialog(Context context, int res) {
        super(context, res);

        setContentView(R.layout.dialog_confirm);

        // Outside touches are ignored, so the action button is the on-screen way to close it.
        setCanceledOnTouchOutside(false);

        messageView = (TextView) findViewById(R.id.content);
        TextView clickView = (TextView) findViewById(R.id.action);

        clickView.setOnClickListener(v -> dismiss());
    }

    public final void setOnSureListener(OnSureListener l){
        // Throws when the listener is null.
        Intrinsics.checkNotNullParameter(l, "listener");
    }


    public interface OnSureListener {
    }


}
