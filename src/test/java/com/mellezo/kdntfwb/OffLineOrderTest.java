package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.order.util.OffLineHelper;
import app.order.util.UiHelper;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianOrderVos;
import com.mellezo.kdntfwb.bean.OffLineDataBean;
import com.mellezo.kdntfwb.bean.OffLineOrderBean;
import com.mellezo.kdntfwb.bean.OfflineCheryMaterialParamsBean;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.OffLineOrderListActivity;
import com.mellezo.kdntfwb.ui.order.OrderCountActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.GroupCameraImgSelectView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import stub.server.StubServer;

/** Downloading the offline package, the offline list, filling a completion form offline, uploading it. */
@RunWith(RobolectricTestRunner.class)
public class OffLineOrderTest {
    StubServer server;

    Runnable restoreState;

    @Before
    public void logIn() {
        server = Backend.server();
        restoreState = Backend.keepState();
        Backend.logIn(Backend.WORKER);
    }

    @After
    public void noFix() {
        restoreState.run();
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        App.locationInfo = null;
    }

    /** The seeded worker's orders awaiting completion (10500). */
    List<Long> surveyed() {
        return server.state().where("orders", "kdWorkerId", 13L).stream().filter(o -> o.get("kdOrderStatus").getAsInt() == 10500)
                .map(o -> o.get("id").getAsLong()).sorted().collect(Collectors.toList());
    }

    /** A surveyed (10500) order of the worker at 30.21,120.21 whose completion needs the location check, added once per run. */
    long surveyedOrder(String no) {
        synchronized (server.state()) {
            List<JsonObject> found = server.state().where("orders", "kdOrderNo", no);
            if (!found.isEmpty()) {
                return found.get(0).get("id").getAsLong();
            }
            JsonObject o = new JsonObject();
            o.addProperty("kdWorkerId", 13);
            o.addProperty("kdOrderStatus", 10500);
            o.addProperty("kdFactoryId", 1);
            o.addProperty("carBrand", "1000");
            o.addProperty("kdOrderNo", no);
            o.addProperty("contactName", "离线客户");
            o.addProperty("contactAddress", "江南大道41号");
            o.addProperty("latitude", 30.21);
            o.addProperty("longitude", 120.21);
            o.addProperty("kdServiceId", 1);
            o.addProperty("isLocation", 0);
            return server.state().insert("orders", o).get("id").getAsLong();
        }
    }

    /** An unused pile of the worker for the upload, added once per run (the seeded ones stay as the charger list shows them). */
    long unusedPile() {
        synchronized (server.state()) {
            List<JsonObject> found = server.state().where("chargers", "elecInNewNo", "CDZ0041");
            if (!found.isEmpty()) {
                return found.get(0).get("id").getAsLong();
            }
            JsonObject c = new JsonObject();
            c.addProperty("kdWorkerId", 13);
            c.addProperty("elecInNewNo", "CDZ0041");
            c.addProperty("elecName", "7kW家用桩");
            c.addProperty("elecInNewStatus", 0);
            c.addProperty("kdServiceId", 1);
            return server.state().insert("chargers", c).get("id").getAsLong();
        }
    }

    /** Opens the order counts (which downloads the package) and then the "离线上传" tile. */
    OffLineOrderListActivity openOffLineList() {
        OrderCountActivity counts = Robolectric.buildActivity(OrderCountActivity.class).setup().get();
        Backend.await(() -> OffLineHelper.loadOffLineData() != null && counts.orderCountItems.get(7).getCount() == surveyed().size());
        GridView grid = counts.findViewById(R.id.orderCountGv);
        grid.performItemClick(grid, 7, 7);
        Intent next = shadowOf(counts).getNextStartedActivity();
        assertEquals(OffLineOrderListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OffLineOrderListActivity.class, next).setup().get();
    }

    static View row(OffLineOrderListActivity list, long orderId) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.orders.size(); i++) {
            if (list.orders.get(i).getId() == orderId) {
                return rows.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    @Test
    public void theOrderCountsDownloadTheOfflinePackage() {
        Robolectric.buildActivity(OrderCountActivity.class).setup();
        Backend.await(() -> OffLineHelper.loadOffLineData() != null);
        OffLineDataBean data = OffLineHelper.loadOffLineData();
        assertEquals(surveyed(), data.getKdWorkerLiXianOrderVos().stream().map(KdWorkerLiXianOrderVos::getId).sorted().collect(Collectors.toList()));
        long unusedPiles = server.state().where("chargers", "kdWorkerId", 13L).stream().filter(c -> c.get("elecInNewStatus").getAsInt() == 0).count();
        assertEquals(unusedPiles, data.getKdWorkerLiXianElecVos().size());
        assertTrue(data.getXianLanMax() > 0);
    }

    @Test
    public void theOfflineListShowsTheSurveyedOrdersAndWhichAreFilled() {
        long id = surveyedOrder("AZ2024OFFLINE");
        OffLineOrderListActivity list = openOffLineList();
        assertEquals(surveyed().size(), list.orders.size());
        View row = row(list, id);
        assertEquals("离线客户", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("未填写", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        // Uploading needs a filled form first.
        row.findViewById(R.id.tvUpload).performClick();
        assertEquals("请先填写离线竣工单", Backend.latestToast());
    }

    /** Picks one photo in the gallery the form opened (the gallery is a device: its result carries a file path). */
    static void pickPhoto(Activity form, View slot, File photo) throws Exception {
        aMomentLater();
        slot.performClick();
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        picked.add(media);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    /** The selector ignores taps within 600 ms of the last one; its static time outlives a test's clock. */
    static void aMomentLater() throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** Taps 确定 in the option picker that is showing. */
    static void pickFirstOption() {
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "确定");
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static File photo(String name) throws Exception {
        File f = File.createTempFile(name, ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return f;
    }

    /** Opens the completion form from the order's row in the offline list. */
    AddOffLineCompleteOrderActivity openForm(long id) {
        OffLineOrderListActivity list = openOffLineList();
        row(list, id).findViewById(R.id.tvBtnComplete).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddOffLineCompleteOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddOffLineCompleteOrderActivity.class, next).setup().get();
    }

    static final int selectButton = 2131363000;

    /** Fills in the form's required fields and photos with shot, then confirms the offline save. */
    static void fillAndSave(AddOffLineCompleteOrderActivity form, File shot) throws Exception {
        form.findViewById(R.id.dlQdType).findViewById(selectButton).performClick();
        pickFirstOption();
        form.findViewById(R.id.dlCdzbm).findViewById(selectButton).performClick();
        RecyclerView piles = ShadowDialog.getLatestDialog().findViewById(2131362627);
        piles.measure(0, 0);
        piles.layout(0, 0, 1080, 1920);
        piles.getChildAt(0).findViewById(R.id.btnSure).performClick();
        form.findViewById(R.id.dlClLineType).findViewById(selectButton).performClick();
        pickFirstOption();
        ((DesInputLableView) form.findViewById(R.id.dlClLineNum)).editText.setText("10");
        form.findViewById(R.id.dlClDlqType).findViewById(selectButton).performClick();
        pickFirstOption();
        ((DesInputLableView) form.findViewById(R.id.dlClDlqNum)).editText.setText("1");

        // The worker has let the app read photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        int[] slots = {R.id.cisAzqrs, R.id.cisSgxl, R.id.cisYssd, R.id.cisYsmd, R.id.cisXlm, R.id.cisCdzjx, R.id.cisWxzm, R.id.cisGjt, R.id.cisZxsf,
                R.id.cisDydhldy, R.id.cisDydhddy, R.id.cisDydzm, R.id.cisLbsd, R.id.cisLbsdhd, R.id.cisLbxd, R.id.cisLbxdhd, R.id.cisLbxdld, R.id.cisSc};
        for (int slot : slots) {
            pickPhoto(form, ((CameraImgSelectView) form.findViewById(slot)).selectLayout, shot);
        }
        GroupCameraImgSelectView roads = form.findViewById(R.id.gisAddRoads);
        pickPhoto(form, roads.imageViews.get(0).selectLayout, shot);
        // 人桩合照 comes from the camera (a device): the shot reaches the app through the selector's result listener.
        aMomentLater();
        ((CameraImgSelectView) form.findViewById(R.id.cisRzhz)).selectLayout.performClick();
        LocalMedia camera = new LocalMedia();
        camera.setRealPath(shot.getAbsolutePath());
        ArrayList<LocalMedia> taken = new ArrayList<>();
        taken.add(camera);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(taken);

        form.findViewById(R.id.btnAdd).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定离线保存竣工信息吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aCompletionFormIsFilledInAndKeptOnTheDevice() throws Exception {
        long id = surveyedOrder("AZ2024OFFLINE");
        AddOffLineCompleteOrderActivity form = openForm(id);
        File shot = photo("slot");
        fillAndSave(form, shot);
        Backend.await(() -> Backend.latestToast() != null);
        assertEquals("保存成功", Backend.latestToast());
        assertTrue(form.isFinishing());
        OffLineOrderBean saved = OffLineHelper.findOffLineOrder(id);
        assertNotNull(saved);
        assertEquals(10, saved.getMaterialLineNum());
        assertEquals(shot.getAbsolutePath(), saved.getZhUserPath());
        assertEquals(1, saved.getRoadPaths().size());
    }

    @Test
    public void aCheryOrdersColumnCountIsKeptInItsOwnRow() throws Exception {
        long id = surveyedOrder("AZ2024CHERY");
        synchronized (server.state()) {
            JsonObject order = server.state().byId("orders", id);
            order.addProperty("kdFactoryId", 3);
            order.addProperty("systemSource", "10.0");
            order.addProperty("carBrand", "1001");
        }
        AddOffLineCompleteOrderActivity form = openForm(id);
        form.findViewById(R.id.selectScore).findViewById(selectButton).performClick();
        pickFirstOption();
        form.findViewById(R.id.switchZx).findViewById(R.id.tv_yes).performClick();
        form.findViewById(R.id.spanTbw).findViewById(R.id.tv_explan).performClick();
        ((DesInputLableView) form.findViewById(R.id.inputCdzlzsl)).editText.setText("2");
        fillAndSave(form, photo("chery"));
        Backend.await(() -> "保存成功".equals(Backend.latestToast()));
        List<OfflineCheryMaterialParamsBean> rows = OffLineHelper.findOffLineOrder(id).getCheryParams();
        assertEquals(List.of("充电桩立柱"), rows.stream().map(OfflineCheryMaterialParamsBean::getKdMaterialQiruiType).collect(Collectors.toList()));
        assertEquals(2, rows.get(0).getKdMaterialNumber());
    }

    /** A form filled in without network and kept on the device, with its photos on disk. */
    void filledOnDevice(long orderId, File shot) {
        OffLineOrderBean bean = new OffLineOrderBean();
        bean.setId(orderId);
        bean.setCompleteTime(System.currentTimeMillis());
        bean.setGetElecType("国网电");
        bean.setElecId((int) unusedPile());
        bean.setMaterialLineId(1);
        bean.setMaterialLineNum(10);
        bean.setAzConfimPath(shot.getAbsolutePath());
        bean.setZhUserPath(shot.getAbsolutePath());
        OffLineHelper.saveOffLineOrder(bean);
    }

    @Test
    public void aFilledOfflineOrderIsUploadedAndSubmitted() throws Exception {
        System.setProperty("amap.latitude", "30.2105");
        System.setProperty("amap.longitude", "120.2105");
        long id = surveyedOrder("AZ2024UPLOAD");
        filledOnDevice(id, photo("upload"));
        long stockBefore = server.state().byId("materials", 1).get("kdAllNum").getAsLong();
        OffLineOrderListActivity list = openOffLineList();
        UiHelper.initLocation(list);
        Backend.await(() -> App.locationInfo != null);
        assertEquals("已填写", ((TextView) row(list, id).findViewById(R.id.tvStatus)).getText().toString());

        row(list, id).findViewById(R.id.tvUpload).performClick();
        Backend.await(() -> "上传成功".equals(Backend.latestToast()));
        JsonObject order = server.state().byId("orders", id);
        assertEquals(10600, order.get("kdOrderStatus").getAsInt());
        JsonObject complete = server.state().where("completes", "kdOrderId", id).get(0);
        assertTrue(complete.get("azConfimImgs").getAsString().contains("files/"));
        // 人桩合照 went up with the order and the place marked on it.
        JsonObject marked = server.state().where("uploads", "orderId", String.valueOf(id)).get(0);
        assertEquals("common/uploadWithMark", marked.get("path").getAsString());
        assertTrue(complete.get("zhUserImgs").getAsString().endsWith(marked.get("name").getAsString()));
        assertEquals(stockBefore - 10, server.state().byId("materials", 1).get("kdAllNum").getAsLong());
        assertEquals(id, server.state().byId("chargers", unusedPile()).get("orderId").getAsLong());
        assertEquals(null, OffLineHelper.findOffLineOrder(id));
    }

    @Test
    public void withoutALocationFixAnOrderNeedingNoCheckIsStillSubmitted() throws Exception {
        long id = surveyedOrder("AZ2024NOFIX");
        synchronized (server.state()) {
            server.state().byId("orders", id).addProperty("isLocation", 1);
        }
        filledOnDevice(id, photo("nofix"));
        OffLineOrderListActivity list = openOffLineList();

        row(list, id).findViewById(R.id.tvUpload).performClick();
        Backend.await(() -> "上传成功".equals(Backend.latestToast()));
        assertEquals(10600, server.state().byId("orders", id).get("kdOrderStatus").getAsInt());
    }

    @Test
    public void anUploadFarFromTheOrderAddressIsRefused() throws Exception {
        System.setProperty("amap.latitude", "31.23");
        System.setProperty("amap.longitude", "121.47");
        long id = surveyedOrder("AZ2024OFFLINE");
        filledOnDevice(id, photo("far"));
        OffLineOrderListActivity list = openOffLineList();
        UiHelper.initLocation(list);
        Backend.await(() -> App.locationInfo != null);
        int uploads = server.state().table("uploads").size();

        row(list, id).findViewById(R.id.tvUpload).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof dialog.LoadingDialog));
        assertTrue("the tip names the order address", clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您当前不是处在江南大道41号定位范围内，不符合提交竣工单要求，请前往订单地址指定范围内提交"));
        assertEquals(10500, server.state().byId("orders", id).get("kdOrderStatus").getAsInt());
        assertEquals(uploads, server.state().table("uploads").size());
        assertNotNull(OffLineHelper.findOffLineOrder(id));
    }
}
