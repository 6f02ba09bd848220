package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.mellezo.kdntfwb.bean.message.MessageBean;
import com.mellezo.kdntfwb.ui.message.MessageActivity;
import com.mellezo.kdntfwb.ui.message.MessageDetailActivity;
import com.mellezo.kdntfwb.ui.other.ChargingStationListActivity;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.StubServer;

/** The warning messages and marking one read, a message leading to the charger stock, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void myMessagesInEffectAreListedAndATapMarksOneRead() {
        StubServer server = BillTest.loggedIn();
        server.state().byId("warnings", 1).addProperty("isRead", 0);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Backend.await(() -> !screen.messages.isEmpty());
        // newest first; one not yet in effect and another worker's are not shown
        assertEquals(java.util.List.of(1, 2), screen.messages.stream().map(MessageBean::getId).collect(Collectors.toList()));
        assertTrue(screen.messages.get(0).getDateLable().matches("\\d{4}-\\d{2}"));
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvTip).getVisibility());
        row.findViewById(R.id.llMsgBody).performClick();
        Backend.await(() -> screen.messages.get(0).isRead() == 1);
        assertEquals(1, server.state().byId("warnings", 1).get("isRead").getAsInt());
        rv.layout(0, 0, 1080, 4000);
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTip).getVisibility());
    }

    @Test
    public void aTappedMessageShowsItsRuleAndLeadsToTheChargerStock() {
        BillTest.loggedIn();
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Backend.await(() -> !list.messages.isEmpty());
        BillTest.clickRow(list, 0, R.id.llMsgBody);
        MessageDetailActivity screen = BillTest.next(list, MessageDetailActivity.class);
        assertEquals("充电桩入库超过90天未安装将计入超期使用", BillTest.text(screen, R.id.tvRule));
        assertEquals("充电桩库存超期提醒", BillTest.text(screen, R.id.tvMsgTitle));
        screen.findViewById(R.id.btnGo).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChargingStationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("全部", next.getStringExtra("menuName"));
    }
}
