package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a message, shown while a request runs. */
public class LoadingDialog extends Dialog {
    public final TextView messageView;

    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        layout.addView(messageView);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        updateMessage(message);
    }

    public void updateMessage(String message) {
        messageView.setText(message);
    }

    public void setMessage(String message) {
        updateMessage(message);
    }
}
