package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mellezo.kdntfwb.bean.RepairBean;
import com.mellezo.kdntfwb.ui.exam.ExamHistorysActivity;
import com.mellezo.kdntfwb.ui.exam.ExamResultActivity;
import com.mellezo.kdntfwb.ui.repair.RepairListActivity;
import com.mellezo.kdntfwb.ui.repair.RepairListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The repair list opened from a home counter, and the exam history of the account tab (paged), as a logged-in worker. */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {
    @Before
    public void logIn() {
        Backend.server();
        Backend.logIn(Backend.WORKER);
    }

    /** The ids (ascending) of the repairs the shown page of the list holds once its reply arrived. */
    List<Long> shownRepairs(String menuName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairListActivity.class);
        intent.putExtra("menuName", menuName);
        RepairListActivity list = Robolectric.buildActivity(RepairListActivity.class, intent).setup().get();
        RepairListFragment[] page = new RepairListFragment[1];
        Backend.await(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments())
                if (f instanceof RepairListFragment && ((RepairListFragment) f).tabName.equals(menuName)
                        && !((RepairListFragment) f).repairs.isEmpty()) page[0] = (RepairListFragment) f;
            return page[0] != null;
        });
        return page[0].repairs.stream().map(RepairBean::getId).sorted().collect(Collectors.toList());
    }

    @Test
    public void homeRepairCountersOpenTheWorkersRepairsOfThatStatus() {
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L), shownRepairs("全部"));
        // 待维修 = dispatched and not yet completed (接单中 10300, 已联系 10400); 10600 waits for review.
        assertEquals(List.of(1L, 2L), shownRepairs("待维修"));
        assertEquals(List.of(5L), shownRepairs("已驳回"));
    }

    @Test
    public void examHistoryPagesTheWorkersPapersAndOpensTheResultOfOne() {
        Runnable restore = Backend.keepState();
        stub.server.State state = Backend.server().state();
        for (int p = 0; p < 10; p++) { // older papers: 12 in all
            JsonObject older = state.byId("papers", 1).deepCopy();
            older.remove("id");
            older.addProperty("startTime", 0);
            state.insert("papers", older);
        }
        ExamHistorysActivity history = Robolectric.buildActivity(ExamHistorysActivity.class).setup().get();
        Backend.await(() -> history.histories.size() == 10);
        assertEquals(2L, history.histories.get(0).getId());
        assertEquals("李师傅", history.histories.get(0).getUserName());
        // Pulling up appends the second page; pulling down starts again from the first.
        SmartRefreshLayout pull = history.findViewById(R.id.refreshLayout);
        pull.autoLoadMore();
        Backend.await(() -> history.histories.size() == 12);
        pull.autoRefresh();
        Backend.await(() -> history.histories.size() == 10);
        assertEquals(1, history.page);
        restore.run();

        RecyclerView rows = history.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("考试通过", ((TextView) first.itemView.findViewById(R.id.tvStatus)).getText().toString());
        first.itemView.findViewById(R.id.llBody).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("id", 0));
    }
}
