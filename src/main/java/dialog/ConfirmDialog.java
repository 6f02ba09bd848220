package dialog;

import android.app.Dialog;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;

/** Builds a message dialog with a confirm and a cancel button. */
public class ConfirmDialog {
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public Dialog create(Context context, String message, String sureText, String cancelText,
                         ConfirmListener listener, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, (d, w) -> listener.onConfirm())
                .setNegativeButton(cancelText, (d, w) -> listener.onCancel())
                .create();
    }

    /** Same dialog as create; some callers name it build. */
    public Dialog build(Context context, String message, String sureText, String cancelText,
                        ConfirmListener listener, boolean cancelable) {
        return create(context, message, sureText, cancelText, listener, cancelable);
    }
}
