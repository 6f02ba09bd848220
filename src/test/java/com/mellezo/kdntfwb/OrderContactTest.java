package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellezo.kdntfwb.ui.order.AddContactActivity;
import com.mellezo.kdntfwb.ui.order.ContactedActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.StubServer;

/** The contact history of an order and recording a contact, as a logged-in worker. */
@RunWith(RobolectricTestRunner.class)
public class OrderContactTest {
    StubServer server;

    @Before
    public void logIn() {
        server = Backend.server();
        Backend.logIn(Backend.WORKER);
    }

    ContactedActivity contacts(long orderId, int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactedActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", status);
        return Robolectric.buildActivity(ContactedActivity.class, intent).setup().get();
    }

    JsonObject order(long id) {
        return server.state().byId("orders", id);
    }

    @Test
    public void recordingAContactStoresItListsItAndMarksTheOrderContacted() {
        ContactedActivity list = contacts(1, 10300);
        TextView customer = list.findViewById(R.id.tvContact);
        Backend.await(() -> "陈一".equals(customer.getText().toString()));
        assertEquals("订单编号：AZ202401001", ((TextView) list.findViewById(R.id.tvOrderNO)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.vNull).getVisibility());

        list.findViewById(R.id.btnAdd).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("orderId", 0));
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.edtResult)).setText(" 客户约周六上门 ");
        add.findViewById(R.id.btnAdd).performClick();
        Backend.await(add::isFinishing);

        assertEquals("提交成功", Backend.latestToast());
        List<JsonObject> links = server.state().where("links", "kdOrderId", 1L);
        assertEquals(1, links.size());
        assertEquals("客户约周六上门", links.get(0).get("linkResult").getAsString());
        assertEquals(add.createTime, links.get(0).get("linkTime").getAsLong());
        assertEquals(10400, order(1).get("kdOrderStatus").getAsInt());
        assertEquals(1, order(1).get("linkTime").getAsInt());

        // The refresh event brings the new record into the open list.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.vNull).getVisibility());
    }

    @Test
    public void addingAContactIsRefusedForSubmittedDoneAndRejectedOrdersAndNeedsAResult() {
        int[][] blocked = {{10600, R.string.order_status_done_tip}, {10800, R.string.order_status_done_tip},
                {10900, R.string.order_status_10900_tip}, {11000, R.string.order_status_11000_tip}};
        for (int[] rule : blocked) {
            ContactedActivity list = contacts(5, rule[0]);
            list.findViewById(R.id.btnAdd).performClick();
            assertNull(shadowOf(list).getNextStartedActivity());
            assertEquals(list.getString(rule[1]), Backend.latestToast());
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class);
        intent.putExtra("orderId", 2L);
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class, intent).setup().get();
        Backend.await(() -> server.state().requests.stream().anyMatch(p -> p.contains("selectOrderLinkNew/2")));
        int before = server.state().requests.size();
        ((EditText) add.findViewById(R.id.edtResult)).setText("   ");
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("请输入联系结果", Backend.latestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, server.state().requests.size());
        assertTrue(server.state().where("links", "kdOrderId", 2L).isEmpty());
    }

    @Test
    public void aCheryOrdersNewContactKeepsTheSavedInstallType() {
        Runnable restore = Backend.keepState();
        try {
            server.state().table("links").removeIf(l -> l.get("kdOrderId").getAsLong() == 1);
            server.state().insert("links", JsonParser.parseString("{kdOrderId:1, linkResult:'已约', installType:'2', linkTime:1}").getAsJsonObject());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class);
            intent.putExtra("orderId", 1L);
            intent.putExtra("key_isCheryOrder", true);
            AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class, intent).setup().get();
            Backend.await(() -> server.state().requests.stream().anyMatch(p -> p.contains("selectOrderLinkNew/1")));
            Backend.quiet();
            ((EditText) add.findViewById(R.id.edtResult)).setText("改约周日");
            add.findViewById(R.id.btnAdd).performClick();
            Backend.await(add::isFinishing);
            List<JsonObject> links = server.state().where("links", "kdOrderId", 1L);
            assertEquals("2", links.get(links.size() - 1).get("installType").getAsString());
        } finally {
            restore.run();
        }
    }
}
