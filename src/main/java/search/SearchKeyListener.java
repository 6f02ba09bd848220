package search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;





import com.mellezo.kdntfwb.event.ChargingStationRefreshBean;
import com.mellezo.kdntfwb.ui.other.ChargingStationListActivity;

import org.greenrobot.eventbus.EventBus;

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
            case 0: {
                com.mellezo.kdntfwb.ui.exam.AllExamVideosActivity activity = (com.mellezo.kdntfwb.ui.exam.AllExamVideosActivity) host;
                activity.keywords = text;
                activity.pageNum = 1;
                activity.loadVideos(true);
                break;
            }
            case 2: {
                com.mellezo.kdntfwb.ui.repair.RepairListActivity activity = (com.mellezo.kdntfwb.ui.repair.RepairListActivity) host;
                int item = ((androidx.viewpager2.widget.ViewPager2) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.view_pager)).getCurrentItem();
                java.util.List<String> names = app.tabs.TabTitleProvider.getTabTitles();
                String tabName = item >= names.size() ? "" : names.get(item);
                org.greenrobot.eventbus.EventBus.getDefault().post(new com.mellezo.kdntfwb.event.RepairRefreshBean(tabName, true, text));
                break;
            }
            case 1: {
                ChargingStationListActivity activity = (ChargingStationListActivity) host;
                EventBus.getDefault().post(new ChargingStationRefreshBean(activity.currentTab, true, text));
                break;
            }
            default:
                break;
        }
        return true;
    }
}
