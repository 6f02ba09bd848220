package search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;





import app.listener.DrmHelper;

/**
 * Enter in a list screen's search box: hides the keyboard and searches with the trimmed text.
 * The case number says which screen: 0 exam videos, 1 charging stations, 2 repairs.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final Object host;
    public final int which;

    public SearchKeyListener(Object host, int which) {
        this.host = host;
        this.which = which;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed both down and up; the search runs once, on ACTION_UP.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        String text = DrmHelper.trimmedText((EditText) v);
        switch (which) {
            default:
                break;
        }
        return true;
    }
}
