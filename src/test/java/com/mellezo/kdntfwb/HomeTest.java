package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.mellezo.kdntfwb.ui.order.OrderCountActivity;
import com.mellezo.kdntfwb.ui.order.OrderListActivity;
import com.mellezo.kdntfwb.ui.other.ChargingStationListActivity;
import com.mellezo.kdntfwb.ui.repair.RepairListActivity;
import com.mellezo.kdntfwb.ui.repair.RepairOrderCountActivity;
import com.mellezo.kdntfwb.ui.tab.AccountFragment;
import com.mellezo.kdntfwb.ui.tab.HomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.StubServer;

/** The home dashboard and its certification gate, the counters opening their lists (the order and repair count screens), the account link. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static MainActivity main(String user) {
        Backend.server();
        Backend.logIn(user);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list screen a tap on the row's item starts, with its menuName filter. */
    static String opens(MainActivity main, View row, int item, Class<?> screen) {
        row.findViewById(item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra("menuName");
    }

    @Test
    public void dashboardCountsTheWorkersOrdersAndEachCounterOpensItsFilteredList() {
        StubServer server = Backend.server();
        MainActivity main = main(Backend.WORKER);
        View home = ((HomeFragment) MainTest.shown(main)).requireView();
        View orders = home.findViewById(R.id.hvOrder), repairs = home.findViewById(R.id.hvRepair), chargers = home.findViewById(R.id.hvCharge);
        String all = String.valueOf(server.state().where("orders", "kdWorkerId", 13L).size());
        Backend.await(() -> all.equals(text(orders, R.id.tv_left_num)));
        assertEquals(String.valueOf(server.state().where("repairs", "kdWorkerId", 13L).size()), text(repairs, R.id.tv_left_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.menuView).getVisibility());

        assertEquals("待安装", opens(main, orders, R.id.llItemThird, OrderListActivity.class));
        assertEquals("已驳回", opens(main, repairs, R.id.llItemFourth, RepairListActivity.class));
        assertEquals("未使用", opens(main, chargers, R.id.llItemSecond, ChargingStationListActivity.class));
        opens(main, orders, R.id.llItemFirst, OrderCountActivity.class);
        opens(main, repairs, R.id.llItemFirst, RepairOrderCountActivity.class);
        home.findViewById(R.id.tvGoAccount).performClick();
        Backend.await(() -> MainTest.shown(main) instanceof AccountFragment);
    }

    @Test
    public void aWorkerNotYetCertifiedSeesNoMenu() {
        MainActivity main = main("13800000001");
        View home = ((HomeFragment) MainTest.shown(main)).requireView();
        Backend.await(() -> home.findViewById(R.id.menuView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llWz).getVisibility());
    }
}
