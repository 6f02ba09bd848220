package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mellezo.kdntfwb.ui.repair.AddRepairCompleteActivity;
import com.mellezo.kdntfwb.ui.repair.AddRepairContactActivity;
import com.mellezo.kdntfwb.ui.repair.RepairContactActivity;
import com.mellezo.kdntfwb.ui.repair.RepairDetailActivity;
import com.mellezo.kdntfwb.ui.repair.RepairListActivity;
import com.mellezo.kdntfwb.ui.repair.RepairListFragment;
import com.mellezo.kdntfwb.ui.repair.RepairOrderCountActivity;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.InputWithSelectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.server.StubServer;

/** Repair counts, the list's retry after a network error, a repair's detail from the list, its contacts and recording one, the completion form. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    static final String[] TABLES = {"repairs", "repairLinks", "repairCompletes", "chargers"};
    StubServer server;
    final Map<String, List<JsonObject>> saved = new HashMap<>();

    @Before
    public void logIn() {
        server = Backend.server();
        // The server lives for the whole run: keep the repair tables as seeded for the other tests.
        for (String t : TABLES)
            saved.put(t, server.state().table(t).stream().map(JsonObject::deepCopy).collect(Collectors.toList()));
        Backend.logIn(Backend.WORKER);
    }

    @After
    public void restore() {
        for (String t : TABLES) {
            server.state().table(t).clear();
            server.state().table(t).addAll(saved.get(t));
        }
    }

    JsonObject repair(long id) {
        return server.state().byId("repairs", id);
    }

    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String content(Activity a, int id) {
        return ((DesHorizontalLableView) a.findViewById(id)).contentView.getText().toString();
    }

    /** Opens the date-time picker of a select field and confirms what it shows (now). */
    static void pickTime(Activity a, int field) {
        DesSelectLableView view = a.findViewById(field);
        view.findViewById(2131363000).performClick();
        tap(ShadowDialog.getLatestDialog(), "确定");
    }

    static void tap(Dialog dialog, String text) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            return;
        }
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void countTilesShowTheWorkersRepairsByStatusAndOpenTheList() {
        RepairOrderCountActivity counts = Robolectric.buildActivity(RepairOrderCountActivity.class).setup().get();
        Backend.await(() -> counts.orderCounts.get(0).getCount() >= 0);
        // 接单中, 已联系, 待审核, 已驳回, 审核通过, 全部 over the seeded repairs 1-5.
        assertEquals(List.of(1, 1, 1, 1, 1, 5), counts.orderCounts.stream().map(c -> c.getCount()).collect(Collectors.toList()));

        GridView grid = counts.findViewById(R.id.orderCountGv);
        grid.performItemClick(grid, 3, 3);
        Intent next = next(counts);
        assertEquals(RepairListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("已驳回", next.getStringExtra("menuName"));
        assertEquals(4, next.getIntExtra("position", 0));
    }

    /** The list's 全部 page, once it shows what shown asks of it. */
    static RepairListFragment allPage(RepairListActivity list, java.util.function.Predicate<RepairListFragment> shown) {
        RepairListFragment[] page = new RepairListFragment[1];
        Backend.await(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments())
                if (f instanceof RepairListFragment && ((RepairListFragment) f).tabName.equals("全部")
                        && shown.test((RepairListFragment) f)) page[0] = (RepairListFragment) f;
            return page[0] != null;
        });
        return page[0];
    }

    static RepairListActivity list() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairListActivity.class);
        intent.putExtra("menuName", "全部");
        return Robolectric.buildActivity(RepairListActivity.class, intent).setup().get();
    }

    @Test
    public void aRowOfTheListOpensTheRepairsDetail() {
        RepairListActivity list = list();
        RepairListFragment page = allPage(list, f -> !f.repairs.isEmpty());
        int row = 0;
        while (page.repairs.get(row).getId() != 2) row++;
        RecyclerView rows = page.getView().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.clBody).performClick();
        Intent next = next(list);
        assertEquals(RepairDetailActivity.class.getName(), next.getComponent().getClassName());

        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, next).setup().get();
        Backend.await(() -> "WX202401002".equals(content(detail, R.id.dlOrderNo)));
        assertEquals("陈维二", content(detail, R.id.dlName));
        assertEquals("保外订单", content(detail, R.id.tip));
        assertEquals("联系信息(1)", ((TextView) detail.findViewById(R.id.tvLinkNum)).getText().toString());
    }

    @Test
    public void retryingAfterANetworkErrorLoadsTheListsFirstPage() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.INTERNET);
        RepairListActivity list = list();
        RepairListFragment page = allPage(list, f -> f.getView() != null && f.getView().findViewById(R.id.vNetworkErr).getVisibility() == View.VISIBLE);
        Backend.quiet();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        page.getView().findViewById(R.id.btnRefresh).performClick();
        Backend.await(() -> page.repairs.size() == 5);
        assertEquals(View.GONE, page.getView().findViewById(R.id.vNetworkErr).getVisibility());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void leavingTheListBeforeThePulledDownFirstPageArrivesDoesNotCrash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairListActivity.class).putExtra("menuName", "全部");
        ActivityController<RepairListActivity> list = Robolectric.buildActivity(RepairListActivity.class, intent).setup();
        RepairListFragment page = allPage(list.get(), f -> f.repairs.size() == 5);
        Backend.quiet();
        // The stand-in answers the pull, now with a sixth repair, only once the list is gone.
        synchronized (server.state()) {
            JsonObject sixth = repair(1).deepCopy();
            sixth.remove("id");
            server.state().insert("repairs", sixth);
            ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoRefresh();
            list.pause().stop().destroy();
        }
        Backend.await(() -> page.repairs.size() == 6);
    }

    @Test
    public void recordingAContactStoresItListsItAndMarksTheRepairContacted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairDetailActivity.class);
        intent.putExtra("id", 1L);
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, intent).setup().get();
        Backend.await(() -> "联系信息(0)".equals(((TextView) detail.findViewById(R.id.tvLinkNum)).getText().toString()));
        detail.findViewById(R.id.llContact).performClick();
        RepairContactActivity list = Robolectric.buildActivity(RepairContactActivity.class, next(detail)).setup().get();
        Backend.await(() -> "陈维一".equals(((TextView) list.findViewById(R.id.tvContact)).getText().toString()));
        assertEquals(View.VISIBLE, list.findViewById(R.id.vNull).getVisibility());

        list.findViewById(R.id.btnAdd).performClick();
        Intent add = next(list);
        assertEquals(AddRepairContactActivity.class.getName(), add.getComponent().getClassName());
        AddRepairContactActivity form = Robolectric.buildActivity(AddRepairContactActivity.class, add).setup().get();
        Backend.await(() -> server.state().requests.stream().anyMatch(p -> p.contains("selectRepairOrderLink/1")));
        ((EditText) form.findViewById(R.id.edtResult)).setText(" 客户约明天上门 ");
        pickTime(form, R.id.dlFwTime);
        assertFalse(((DesSelectLableView) form.findViewById(R.id.dlFwTime)).getContent().isEmpty());
        form.findViewById(R.id.btnAdd).performClick();
        Backend.await(form::isFinishing);

        assertEquals("提交成功", Backend.latestToast());
        List<JsonObject> links = server.state().where("repairLinks", "kdRepairOrderId", 1L);
        assertEquals(1, links.size());
        assertEquals("客户约明天上门", links.get(0).get("linkResult").getAsString());
        assertTrue(links.get(0).get("preInstallTime").getAsLong() > 0);
        assertEquals(10400, repair(1).get("kdRepairOrderStatus").getAsInt());
        // The refresh event brings the record into the open list and the count into the detail.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.vNull).getVisibility());
        Backend.await(() -> "联系信息(1)".equals(((TextView) detail.findViewById(R.id.tvLinkNum)).getText().toString()));
    }

    AddRepairCompleteActivity completion(long repairId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairDetailActivity.class);
        intent.putExtra("id", repairId);
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, intent).setup().get();
        Backend.await(() -> detail.linkTime >= 1);
        detail.findViewById(R.id.llCompleted).performClick();
        AddRepairCompleteActivity form = Robolectric.buildActivity(AddRepairCompleteActivity.class, next(detail)).setup().get();
        // The repair, its piles, the remark labels and its saved completion (none yet) have arrived.
        Backend.await(() -> !form.remarkLabels.isEmpty()
                && server.state().requests.stream().anyMatch(p -> p.contains("selectRepairOrderCompleteById/" + repairId)));
        pickTime(form, R.id.shwcsj);
        InputWithSelectView description = form.findViewById(R.id.ms);
        description.picker.performClick();
        tap(ShadowDialog.getLatestDialog(), "确定");
        return form;
    }

    @Test
    public void fillingInTheCompletionSavesItAndSendsTheRepairToReview() {
        AddRepairCompleteActivity form = completion(2);
        assertEquals("更换充电枪", ((InputWithSelectView) form.findViewById(R.id.ms)).getContent().trim());
        form.findViewById(R.id.btnAdd).performClick();
        tap(ShadowDialog.getLatestDialog(), "确定");
        Backend.await(form::isFinishing);

        assertEquals("保存成功", Backend.latestToast());
        List<JsonObject> saved = server.state().where("repairCompletes", "appKdRepairOrderId", 2L);
        assertEquals(1, saved.size());
        assertEquals("更换充电枪", saved.get(0).get("remark").getAsString().trim());
        assertTrue(saved.get(0).get("finishTime").getAsLong() > 0);
        assertEquals(repair(2).get("preInstallTime").getAsLong() / 1000, saved.get(0).get("preInstallTime").getAsLong() / 1000);
        assertEquals(10600, repair(2).get("kdRepairOrderStatus").getAsInt());
    }

    @Test
    public void anInWarrantyCompletionIsRefusedWithoutTheCustomersConfirmationPhoto() {
        AddRepairCompleteActivity form = completion(5);
        int before = server.state().requests.size();
        form.findViewById(R.id.btnAdd).performClick();
        tap(ShadowDialog.getLatestDialog(), "确定");
        Backend.await(() -> Backend.latestToast() != null);
        assertEquals("请上传客户维修确认单照片", Backend.latestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, server.state().requests.size());
        assertTrue(server.state().where("repairCompletes", "appKdRepairOrderId", 5L).isEmpty());
    }
}
