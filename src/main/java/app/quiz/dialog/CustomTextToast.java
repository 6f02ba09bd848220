/*
 * Shows toasts with a custom inflated view; setText(int) writes the resource text into that view's
 * message TextView.
 */
package app.quiz.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mellezo.kdntfwb.R;

public class CustomTextToast extends Toast {
    public TextView messageView;

    public CustomTextToast(Context context) {
        super(context);
        // Inflated with no parent, so the root view's layout parameters from the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_toast, (ViewGroup)null);
        this.messageView = (TextView)view.findViewById(R.id.message_view);
        this.setView(view);
    }

    @Override
    public void setText(int resId) {
        TextView textView = this.messageView;
        textView.setText(resId);
    }
}
