package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.bean.OrderBean;
import com.mellezo.kdntfwb.ui.order.OrderCountActivity;
import com.mellezo.kdntfwb.ui.order.OrderDetailActivity;
import com.mellezo.kdntfwb.ui.order.OrderListActivity;
import com.mellezo.kdntfwb.ui.order.OrderListFragment;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.server.StubServer;

/** Order counts, the order list (tabs, search, paging), calling the customer, the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    StubServer server;

    @Before
    public void logIn() {
        server = Backend.server();
        Backend.logIn(Backend.WORKER);
    }

    /** The seeded worker's orders (worker 13) matching the condition. */
    List<JsonObject> mine(Predicate<Integer> status) {
        return server.state().where("orders", "kdWorkerId", 13L).stream()
                .filter(o -> status.test(o.get("kdOrderStatus").getAsInt())).collect(Collectors.toList());
    }

    OrderListActivity list(String menuName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("menuName", menuName);
        intent.putExtra("position", 0);
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    OrderListFragment page(OrderListActivity activity, String tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && tab.equals(((OrderListFragment) f).tabName)) {
                return (OrderListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void countsShowPerStatusAndATileOpensTheListOfThatStatus() {
        OrderCountActivity counts = Robolectric.buildActivity(OrderCountActivity.class).setup().get();
        Backend.await(() -> counts.orderCountItems.get(0).getCount() >= 0);
        assertEquals(mine(s -> true).size(), counts.orderCountItems.get(0).getCount());
        assertEquals(mine(s -> s == 10300).size(), counts.orderCountItems.get(1).getCount());
        assertEquals(mine(s -> s == 10400).size(), counts.orderCountItems.get(2).getCount());
        assertEquals(mine(s -> s >= 10600 && s <= 10800).size(), counts.orderCountItems.get(4).getCount());
        assertEquals(mine(s -> s == 11000).size(), counts.orderCountItems.get(5).getCount());
        // The offline tile counts the surveyed orders of the offline package.
        Backend.await(() -> counts.orderCountItems.get(7).getCount() == mine(s -> s == 10500).size());

        GridView grid = counts.findViewById(R.id.orderCountGv);
        grid.performItemClick(grid, 5, 5);
        Intent next = shadowOf(counts).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("已驳回", next.getStringExtra("menuName"));
        // The list opens on the tab of that status.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        assertEquals(3, ((ViewPager2) list.findViewById(R.id.view_pager)).getCurrentItem());
        Backend.await(() -> list.currentTabName.startsWith("已驳回"));
    }

    @Test
    public void theListShowsTheTabsOrdersSearchesAndPages() {
        OrderListActivity activity = list("待安装");
        Backend.await(() -> page(activity, "待安装") != null && !page(activity, "待安装").orders.isEmpty());
        OrderListFragment waiting = page(activity, "待安装");
        List<JsonObject> expected = mine(s -> s >= 10200 && s <= 10500);
        Backend.await(() -> waiting.orders.size() == expected.size());
        assertTrue(waiting.orders.stream().allMatch(o -> o.getKdOrderStatus() >= 10200 && o.getKdOrderStatus() <= 10500));
        Backend.await(() -> activity.tabAdapter.getList().get(1).equals("待安装(" + expected.size() + ")"));
        assertEquals("全部(" + mine(s -> true).size() + ")", activity.tabAdapter.getList().get(0));

        Backend.quiet();
        EditText search = activity.findViewById(R.id.edtSearch);
        search.setText("张三");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Backend.await(() -> waiting.orders.size() == 1);
        assertEquals("AZ202401003", waiting.orders.get(0).getKdOrderNo());
        RecyclerView rows = waiting.getView().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("订单编号：AZ202401003", ((TextView) row.findViewById(R.id.tvOrderId)).getText().toString());

        // Ten a page: pulling up on the full list loads the rest.
        OrderListActivity full = list("全部");
        Backend.await(() -> page(full, "全部") != null && page(full, "全部").orders.size() == 10);
        OrderListFragment all = page(full, "全部");
        Backend.quiet();
        ((SmartRefreshLayout) all.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        Backend.await(() -> all.orders.size() == mine(st -> true).size());
        assertEquals(2, all.pageNum);
    }

    static int indexOf(List<OrderBean> orders, Predicate<OrderBean> p) {
        for (int i = 0; i < orders.size(); i++) {
            if (p.test(orders.get(i))) {
                return i;
            }
        }
        throw new AssertionError("no such order in the first page");
    }

    @Test
    public void callingIsRefusedForBigPartOrdersAndFinishedOrders() {
        OrderListActivity activity = list("全部");
        Backend.await(() -> page(activity, "全部") != null && page(activity, "全部").orders.size() == 10);
        OrderListFragment all = page(activity, "全部");
        RecyclerView rows = all.getView().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        int[][] rules = {{indexOf(all.orders, o -> o.isDj() == 1), R.string.order_dj_no_call},
                {indexOf(all.orders, o -> o.isDj() != 1 && o.getKdOrderStatus() == 10900), R.string.order_status_10900_tip}};
        for (int[] rule : rules) {
            Dialog before = ShadowDialog.getLatestDialog();
            rows.findViewHolderForAdapterPosition(rule[0]).itemView.findViewById(R.id.ivPhone).performClick();
            assertEquals(activity.getString(rule[1]), Backend.latestToast());
            assertEquals(before, ShadowDialog.getLatestDialog());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void callingAsksThenDialsAndTheRowOpensTheDetail() {
        OrderListActivity activity = list("全部");
        Backend.await(() -> page(activity, "全部") != null && page(activity, "全部").orders.size() == 10);
        OrderListFragment all = page(activity, "全部");
        RecyclerView rows = all.getView().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        int first = indexOf(all.orders, o -> o.isDj() != 1 && o.getKdOrderStatus() != 10900);
        OrderBean order = all.orders.get(first);
        View row = rows.findViewHolderForAdapterPosition(first).itemView;

        row.findViewById(R.id.ivPhone).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("是否拨打：" + order.getContactMobile(), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + order.getContactMobile(), dial.getDataString());

        row.findViewById(R.id.clBody).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        com.mellezo.kdntfwb.weight.DesHorizontalLableView no = screen.findViewById(R.id.dlOrderNo);
        Backend.await(() -> order.getKdOrderNo().equals(no.contentView.getText().toString()));
        assertEquals("联系信息(" + order.getLinkTime() + ")", ((TextView) screen.findViewById(R.id.tvLinkNum)).getText().toString());
    }
}
