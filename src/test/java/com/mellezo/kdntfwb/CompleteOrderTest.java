package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import app.order.util.OffLineHelper;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mellezo.kdntfwb.ui.bill.PayQRCodeActivity;
import com.mellezo.kdntfwb.ui.bill.PaySuccActivity;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.OrderDetailActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.VideoSelectView;
import com.zhihu.matisse.ui.MatisseActivity;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stub.server.State;
import stub.server.StubServer;

/** The completion form (竣工单) of a surveyed order, its photos, draft, offline hand-over and the add-on fee QR code. */
@RunWith(RobolectricTestRunner.class)
public class CompleteOrderTest {
    StubServer server;
    State state;
    JsonObject order, pile;
    final List<JsonObject> added = new ArrayList<>();
    long cableStock, breakerStock;

    @Before
    public void logIn() throws Exception {
        freshGalleryGuard();
        server = Backend.server();
        state = server.state();
        Backend.logIn(Backend.WORKER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES);
        System.setProperty("amap.latitude", "30.26");
        System.setProperty("amap.longitude", "120.19");
        System.setProperty("amap.address", "竣工路99号");
        // A surveyed order of the worker that was contacted once and needs no location check, and a pile in stock.
        synchronized (state) {
            order = add("orders", "{kdWorkerId:13, kdOrderNo:'AZ209901001', kdOrderStatus:10500, kdFactoryId:1, carBrand:'1000',"
                    + " contactName:'钱竣工', contactMobile:'13900009901', contactAddress:'竣工路99号', vin:'LVIN0000000009901',"
                    + " dispatchTime:1, kdServiceId:1, kdServiceName:'杭州西湖服务站', isLocation:1, enablePersonGroup:false, linkTime:1}");
            add("kanchas", "{kdOrderId:" + order.get("id") + ", kanchaResult:'可以安装', homeType:'小区', completeTime:1, gmtTime:1}");
            add("links", "{kdOrderId:" + order.get("id") + ", linkResult:'已约', linkTime:1, gmtTime:1}");
            pile = add("chargers", "{kdWorkerId:13, elecInNewNo:'CDZ9901', elecName:'7kW家用桩', elecBrand:'示例桩一', elecPower:'7kW',"
                    + " elecInNewStatus:0, gmtTime:1, kdServiceId:1}");
            cableStock = state.byId("materials", 1).get("kdAllNum").getAsLong();
            breakerStock = state.byId("materials", 2).get("kdAllNum").getAsLong();
        }
    }

    /** The gallery's double-tap guard keeps its last tap across tests while the clock restarts: a fresh process starts at 0. */
    static void freshGalleryGuard() throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    JsonObject add(String table, String json) {
        JsonObject r = state.insert(table, com.google.gson.JsonParser.parseString(json).getAsJsonObject());
        added.add(r);
        return r;
    }

    @After
    public void cleanUp() throws Exception {
        freshGalleryGuard();
        synchronized (state) {
            long id = order.get("id").getAsLong();
            for (String t : new String[]{"completes", "orderMaterials", "payments"}) state.table(t).removeIf(r -> r.get("kdOrderId").getAsLong() == id);
            state.tables.values().forEach(t -> t.removeIf(r -> added.stream().anyMatch(a -> a == r)));
            state.byId("materials", 1).addProperty("kdAllNum", cableStock);
            state.byId("materials", 2).addProperty("kdAllNum", breakerStock);
        }
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        System.clearProperty("amap.address");
        App.locationInfo = null;
    }

    long id() {
        return order.get("id").getAsLong();
    }

    AddCompleteOrderActivity form() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCompleteOrderActivity.class)
                .putExtra("orderId", id()).putExtra("orderStatus", order.get("kdOrderStatus").getAsInt()).putExtra("isFromOrder", true);
        AddCompleteOrderActivity form = Robolectric.buildActivity(AddCompleteOrderActivity.class, intent).setup().get();
        // The order, the piles for it and the station's materials have arrived.
        Backend.await(() -> !form.cdzList.isEmpty() && !form.breakerMaterialList.isEmpty()
                && "钱竣工".equals(((com.mellezo.kdntfwb.weight.DesBlackLableView) form.findViewById(R.id.dlName)).getContent()));
        return form;
    }

    static void tap(Dialog dialog, String text) {
        RegisterTest.tap(dialog, text);
    }

    /** Answers the app's confirm dialog with its positive button. */
    static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(Activity activity, int label) {
        ((View) activity.findViewById(label)).findViewById(R.id.view_click_mask).performClick();
        tap(ShadowDialog.getLatestDialog(), "确定");
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) ((View) activity.findViewById(field)).findViewById(R.id.ed_input)).setText(text);
    }

    /** Picks one gallery photo for a photo slot, as the app's result path receives it, and waits for its upload. */
    static void pickPhoto(AddCompleteOrderActivity activity, int slot) throws Exception {
        CameraImgSelectView view = activity.findViewById(slot);
        OffLineOrderTest.pickPhoto(activity, view.findViewById(R.id.ll_camera_select), RegisterTest.photo("slot" + slot + ".png"));
        Backend.await(() -> view.getImgUrl() != null && view.getImgUrl().startsWith("http"));
    }

    /** The fields every save needs: power source (first option), fee, the pile, cable and breaker with quantities. */
    static void fillBase(AddCompleteOrderActivity form, String cable) {
        pick(form, R.id.dlQdType);
        type(form, R.id.dlZxfy, "200");
        form.findViewById(R.id.dlCdzbm).findViewById(R.id.view_click_mask).performClick();
        RecyclerView piles = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        piles.measure(0, 0);
        piles.layout(0, 0, 1080, 1920);
        for (int i = 0; i < piles.getAdapter().getItemCount(); i++) {
            View row = piles.findViewHolderForAdapterPosition(i).itemView;
            if (((android.widget.TextView) row.findViewById(R.id.tvTitle)).getText().toString().contains("CDZ9901")) {
                row.findViewById(R.id.btnSure).performClick();
                break;
            }
        }
        pick(form, R.id.dlClLineType);
        type(form, R.id.dlClLineNum, cable);
        pick(form, R.id.dlClDlqType);
        type(form, R.id.dlClDlqNum, "1");
    }

    @Test
    public void theDetailScreenAsksTheServerThenOpensTheCompletionForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", id());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Backend.await(() -> order.get("kdOrderNo").getAsString().equals(((com.mellezo.kdntfwb.weight.DesHorizontalLableView) detail.findViewById(R.id.dlOrderNo)).contentView.getText().toString()));
        detail.findViewById(R.id.llCompleted).performClick();
        Backend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertTrue(state.requests.contains("GET system/order/selectIsCompleteByOrder/" + id()));
        assertEquals(AddCompleteOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id(), next.getLongExtra("orderId", 0));
        assertEquals(10500, next.getIntExtra("orderStatus", 0));
        assertFalse(next.getBooleanExtra("key_isCheryOrder", true));
    }

    @Test
    public void photosUploadAndThePersonWithPilePhotoCarriesTheOrderAndPlace() throws Exception {
        AddCompleteOrderActivity form = form();
        Backend.await(() -> App.locationInfo != null);
        pickPhoto(form, R.id.cisAzqrs);
        pickPhoto(form, R.id.cisRzhz);
        List<JsonObject> uploads = state.table("uploads");
        JsonObject plain = uploads.get(uploads.size() - 2), marked = uploads.get(uploads.size() - 1);
        assertEquals("common/upload", plain.get("path").getAsString());
        assertEquals("common/uploadWithMark", marked.get("path").getAsString());
        assertEquals("jgd", marked.get("type").getAsString());
        assertEquals(String.valueOf(id()), marked.get("orderId").getAsString());
        assertEquals(30.26, marked.get("latitude").getAsDouble(), 1e-9);
        assertEquals("竣工路99号", marked.get("address").getAsString());
        assertTrue(((CameraImgSelectView) form.findViewById(R.id.cisRzhz)).getImgUrl().endsWith(marked.get("name").getAsString()));
        assertTrue(((CameraImgSelectView) form.findViewById(R.id.cisAzqrs)).getImgUrl().endsWith(plain.get("name").getAsString()));
    }

    @Test
    public void theVideoSlotPicksAVideoOfTheDeviceAndUploadsIt() throws Exception {
        AddCompleteOrderActivity form = form();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File mp4 = new File(movies, "site.mp4");
        java.nio.file.Files.write(mp4.toPath(), new byte[4096]);
        VideoSelectView video = form.findViewById(R.id.videoSelect);
        video.placeholderLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(200, picker.requestCode);
        MatisseActivity pick = Robolectric.buildActivity(MatisseActivity.class, picker.intent).setup().get();
        ListView rows = (ListView) ((android.view.ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("site.mp4", ((android.widget.TextView) row).getText().toString());
        rows.performItemClick(row, 0, 0);
        shadowOf(form).receiveResult(picker.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        Backend.await(() -> "视频上传成功".equals(Backend.latestToast()));
        JsonObject upload = state.table("uploads").get(state.table("uploads").size() - 1);
        assertEquals("common/AppVideoupload", upload.get("path").getAsString());
        assertEquals(4096, upload.get("size").getAsInt());
        assertEquals(mp4.getAbsolutePath(), video.getVideoPath());
    }

    @Test
    public void aDraftNeedsOnlyTheBaseFieldsAndThePersonPhotoAndKeepsTheOrderOpen() throws Exception {
        AddCompleteOrderActivity form = form();
        fillBase(form, "30");
        pickPhoto(form, R.id.cisRzhz);
        form.findViewById(R.id.btnSave).performClick();
        confirm();
        Backend.await(() -> form.completeId != 0);
        assertEquals("暂存成功", Backend.latestToast());
        JsonObject saved = state.where("completes", "kdOrderId", id()).get(0);
        assertEquals(saved.get("id").getAsInt(), form.completeId);
        assertEquals("国网电", saved.get("getElecType").getAsString());
        assertEquals(pile.get("id").getAsInt(), saved.get("elecId").getAsInt());
        assertEquals("200", saved.get("addFee").getAsString());
        assertEquals(10500, order.get("kdOrderStatus").getAsInt());
        assertEquals(0, pile.get("elecInNewStatus").getAsInt());
        assertEquals(2, state.where("orderMaterials", "kdOrderId", id()).size());
        assertEquals(cableStock, state.byId("materials", 1).get("kdAllNum").getAsLong());
    }

    /** Submits the form with the given add-on fee over an earlier draft that holds every photo. */
    AddCompleteOrderActivity submitted(String fee) {
        synchronized (state) {
            JsonObject draft = new JsonObject();
            draft.addProperty("kdOrderId", id());
            draft.addProperty("getElecType", "物业电");
            draft.addProperty("completeTime", System.currentTimeMillis());
            for (String k : new String[]{"azConfimImgs", "azLineImgs", "lineStartImgs", "lineEndImgs", "elecNoImgs", "elecLineImgs", "zhUserImgs",
                    "mtImgs", "wxNoImgs", "addFeeImgs", "zeroVoltageImage", "groundVoltageImage", "powerSupplyImage", "fireZeroResistanceImage",
                    "fireGroundResistanceImage", "fireZeroVoltageImage", "fireGroundVoltageImage", "zeroGroundVoltageImage", "trialChargeImage"})
                draft.addProperty(k, server.baseUrl() + "files/" + k + ".png");
            draft.addProperty("layingPathImage", server.baseUrl() + "files/road1.png");
            state.insert("completes", draft);
        }
        AddCompleteOrderActivity form = form();
        Backend.await(() -> form.completeId != 0);
        fillBase(form, "35");
        type(form, R.id.dlZxfy, fee);
        form.findViewById(R.id.btnAdd).performClick();
        confirm();
        Backend.await(() -> "新增成功".equals(Backend.latestToast()));
        return form;
    }

    @Test
    public void aCompleteFormIsSubmittedForReviewTakingThePileAndMaterials() throws Exception {
        AddCompleteOrderActivity form = submitted("0");
        assertTrue(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());

        assertEquals(10600, order.get("kdOrderStatus").getAsInt());
        JsonObject saved = state.where("completes", "kdOrderId", id()).get(0);
        assertEquals("国网电", saved.get("getElecType").getAsString());
        assertEquals(server.baseUrl() + "files/road1.png", saved.get("layingPathImage").getAsString());
        assertEquals(1, pile.get("elecInNewStatus").getAsInt());
        assertEquals(id(), pile.get("orderId").getAsLong());
        assertEquals(cableStock - 35, state.byId("materials", 1).get("kdAllNum").getAsLong());
        assertEquals(breakerStock - 1, state.byId("materials", 2).get("kdAllNum").getAsLong());
    }

    @Test
    public void cableAboveTheStockIsCutToTheStockWithAToast() {
        synchronized (state) {
            state.byId("materials", 1).addProperty("kdAllNum", 120);
        }
        AddCompleteOrderActivity form = form();
        pick(form, R.id.dlClLineType);
        type(form, R.id.dlClLineNum, "150");
        assertEquals("线缆材料数量输入已超过最大上限", Backend.latestToast());
        assertEquals("120", ((DesInputLableView) form.findViewById(R.id.dlClLineNum)).getContent());
    }

    @Test
    public void offlineUploadKeepsTheFormAndOpensTheOfflineScreen() {
        // The main screen downloads the offline package on start, which the offline screen reads.
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> OffLineHelper.loadOffLineData() != null);
        Backend.quiet();
        AddCompleteOrderActivity form = form();
        pick(form, R.id.dlQdType);
        type(form, R.id.dlZxfy, "80");
        form.findViewById(R.id.tvRight).performClick();
        confirm();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AddOffLineCompleteOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id(), next.getLongExtra("orderId", 0));
        assertTrue(form.isFinishing());
        String saved = (String) storage.SpUtils.get(form, "sp_key_off_line_order_info", "");
        assertTrue(saved.contains("\"id\":" + id()));
        assertTrue(saved.contains("国网电"));
        AddOffLineCompleteOrderActivity offline = Robolectric.buildActivity(AddOffLineCompleteOrderActivity.class, next).setup().get();
        assertEquals("80", ((DesInputLableView) offline.findViewById(R.id.dlZxfy)).getContent());
    }

    @Test
    public void theAddOnFeeQrCodeIsPaidByTheCustomerAndThePageMovesOn() throws Exception {
        storage.SpUtils.put(RuntimeEnvironment.getApplication(), "sp_key_account_info", state.byId("workers", 13).toString());
        AddCompleteOrderActivity form = submitted("200");
        assertEquals(200.0, order.get("orderAddFee").getAsDouble(), 0);
        assertFalse(form.isFinishing());
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(PayQRCodeActivity.class.getName(), intent.getComponent().getClassName());
        PayQRCodeActivity page = Robolectric.buildActivity(PayQRCodeActivity.class, intent).setup().get();
        ImageView qr = page.findViewById(R.id.ivQrCode);
        Backend.await(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("200", ((android.widget.TextView) page.findViewById(R.id.tvAmount)).getText().toString());

        // The customer scans the code and pays at the link in it.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(link.startsWith(server.baseUrl() + "pay/"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(page.isFinishing());
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(link)).GET().build(), HttpResponse.BodyHandlers.ofString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.await(page::isFinishing);
        assertEquals("支付成功", Backend.latestToast());
        Intent paid = shadowOf(page).getNextStartedActivity();
        assertEquals(PaySuccActivity.class.getName(), paid.getComponent().getClassName());
        Robolectric.buildActivity(PaySuccActivity.class, paid).setup().get().findViewById(R.id.tvGotoBill).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aFractionalAddOnFeeIsRefusedAndNothingIsSaved() throws Exception {
        AddCompleteOrderActivity form = form();
        fillBase(form, "30");
        pickPhoto(form, R.id.cisRzhz);
        type(form, R.id.dlZxfy, "12.5");
        form.findViewById(R.id.btnSave).performClick();
        confirm();
        Backend.quiet();
        assertEquals("增项费用请填写整数", Backend.latestToast());
        assertTrue(state.where("completes", "kdOrderId", id()).isEmpty());
    }
}
