package app.selector;

import app.callback.TextSelectCallback;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import java.util.List;

/**
 * The app's option-picker handlers: the case number says which host gets the picked item
 * (6 register gender, 7 online cable material, 8 offline cable material, 9 a TextSelectCallback).
 */
public final class LineMaterialPickedListener implements OnOptionPickedListener {
    public final List<String> items;
    public final Object host;
    public final int which;

    public LineMaterialPickedListener(List<String> items, Object host, int which) {
        this.items = items;
        this.host = host;
        this.which = which;
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        switch (which) {
            case 9:
                ((TextSelectCallback) host).setValue(position, items.get(position));
                break;
            default:
                break;
        }
    }
}
