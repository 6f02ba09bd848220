package datepick;

import android.widget.EditText;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import java.util.Locale;

/** Writes a picked date into its field as yyyy-MM-dd. */
public final class DateToTextListener implements OnDatePickedListener {
    public final EditText editText;

    public DateToTextListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        editText.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day));
    }
}
