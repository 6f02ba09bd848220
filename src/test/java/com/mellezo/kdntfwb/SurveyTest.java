package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mellezo.kdntfwb.tool.camera.AutoTexturePreviewView;
import com.mellezo.kdntfwb.ui.account.LoginActivity;
import com.mellezo.kdntfwb.ui.order.AddSurveyInfoActivity;
import com.mellezo.kdntfwb.ui.order.OrderDetailActivity;
import com.mellezo.kdntfwb.ui.order.SurveyInfoActivity;
import com.mellezo.kdntfwb.ui.order.SurveyedListActivity;
import com.mellezo.kdntfwb.ui.other.FaceVerifyActivity;
import com.mellezo.kdntfwb.ui.other.FaceVerifyFailActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.EdtWithWordCountTipView;
import com.mellezo.kdntfwb.weight.RadioBtnView;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.android.ShadowFrontCamera;
import stub.server.StubServer;

/** Filling in the site survey, an order's surveys, one survey, re-checking the on-site location. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    StubServer server;

    Runnable restoreState;

    @Before
    public void logIn() {
        server = Backend.server();
        restoreState = Backend.keepState();
        Backend.logIn(Backend.WORKER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES);
        App.locationInfo = null;
        fix(30.2800, 120.1200);
    }

    @After
    public void noFix() {
        restoreState.run();
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        System.clearProperty(ShadowFrontCamera.SETTING);
        App.locationInfo = null;
    }

    static void fix(double lat, double lng) {
        System.setProperty("amap.latitude", String.valueOf(lat));
        System.setProperty("amap.longitude", String.valueOf(lng));
    }

    /** A contacted (10400) order of the worker at 30.28,120.12, no face check; locationCheck sets its survey location flag. */
    long contactedOrder(int locationCheck) {
        synchronized (server.state()) {
            JsonObject o = new JsonObject();
            o.addProperty("kdWorkerId", 13);
            o.addProperty("kdOrderStatus", 10400);
            o.addProperty("kdFactoryId", 5);
            o.addProperty("kdOrderNo", "AZ2024SURVEY");
            o.addProperty("contactName", "勘测客户");
            o.addProperty("contactAddress", "文一路88号");
            o.addProperty("latitude", 30.28);
            o.addProperty("longitude", 120.12);
            o.addProperty("linkTime", 1);
            o.addProperty("canSubmitCompleteOrderVerifyLatitudeLongitude", locationCheck);
            long id = server.state().insert("orders", o).get("id").getAsLong();
            JsonObject link = new JsonObject();
            link.addProperty("kdOrderId", id);
            link.addProperty("linkResult", "约好明天勘测");
            link.addProperty("linkTime", System.currentTimeMillis() - 86_400_000L);
            link.addProperty("preKanchaTime", 1_900_000_000_000L);
            server.state().insert("links", link);
            return id;
        }
    }

    /** The order's surveys, from the survey row of the order detail, and on from the list's add button to the form. */
    AddSurveyInfoActivity surveyFromDetail(long orderId) {
        SurveyedListActivity list = surveys(orderId);
        list.findViewById(R.id.btnAdd).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddSurveyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10400, next.getIntExtra("orderStatus", 0));
        return Robolectric.buildActivity(AddSurveyInfoActivity.class, next).setup().get();
    }

    static void pickPhoto(AddSurveyInfoActivity activity, int slot) throws Exception {
        CameraImgSelectView view = activity.findViewById(slot);
        OffLineOrderTest.pickPhoto(activity, view.findViewById(R.id.ll_camera_select), RegisterTest.photo("survey.png"));
        Backend.await(() -> view.getImgUrl().startsWith("http"));
    }

    @Test
    public void aSurveyFilledInFromTheOrderIsStoredAndTheOrderBecomesSurveyed() throws Exception {
        long id = contactedOrder(0);
        AddSurveyInfoActivity survey = surveyFromDetail(id);
        DesBlackLableView expected = survey.findViewById(R.id.tvSmTime);
        String shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(1_900_000_000_000L);
        Backend.await(() -> shown.equals(expected.getContent()));
        Backend.await(() -> App.locationInfo != null && survey.findViewById(R.id.btnAdd).getVisibility() == View.VISIBLE);
        Backend.quiet();

        ((DesSelectLableView) survey.findViewById(R.id.dsZzType)).setContent("城市小区");
        ((EdtWithWordCountTipView) survey.findViewById(R.id.edtMark)).setContent("车库可走线");
        ((RadioBtnView) survey.findViewById(R.id.swtchAz)).leftTextView.performClick();
        pickPhoto(survey, R.id.cisKc);
        pickPhoto(survey, R.id.cisMz);
        survey.findViewById(R.id.btnAdd).performClick();
        Backend.await(survey::isFinishing);

        assertEquals("添加成功", Backend.latestToast());
        List<JsonObject> stored = server.state().where("kanchas", "kdOrderId", id);
        assertEquals(1, stored.size());
        assertEquals("城市小区", stored.get(0).get("homeType").getAsString());
        assertEquals("车库可走线", stored.get(0).get("remarks").getAsString());
        assertEquals("可以安装", stored.get(0).get("kanchaResult").getAsString());
        assertTrue(stored.get(0).get("fileComfire").getAsString().startsWith(server.baseUrl() + "files/"));
        assertTrue(stored.get(0).get("agreementImg").getAsString().startsWith(server.baseUrl() + "files/"));
        assertEquals(1_900_000_000_000L, stored.get(0).get("preKanchaTime").getAsLong());
        assertEquals(10500, server.state().byId("orders", id).get("kdOrderStatus").getAsInt());
    }

    @Test
    public void withoutTheConfirmationPhotoTheSurveyIsRefused() {
        long id = contactedOrder(0);
        AddSurveyInfoActivity survey = surveyFromDetail(id);
        Backend.await(() -> App.locationInfo != null && survey.findViewById(R.id.btnAdd).getVisibility() == View.VISIBLE);
        ((DesSelectLableView) survey.findViewById(R.id.dsZzType)).setContent("工厂");
        long sent = server.state().requests.stream().filter(p -> p.contains("orderAddkdOrderKance")).count();
        survey.findViewById(R.id.btnAdd).performClick();

        assertEquals("请上传勘测确认书照片", Backend.latestToast());
        assertFalse(survey.isFinishing());
        assertEquals(sent, server.state().requests.stream().filter(p -> p.contains("orderAddkdOrderKance")).count());
        assertTrue(server.state().where("kanchas", "kdOrderId", id).isEmpty());
    }

    @Test
    public void withoutALocationFixTheSurveyIsStillStored() throws Exception {
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        long id = contactedOrder(0);
        AddSurveyInfoActivity survey = surveyFromDetail(id);
        Backend.quiet();
        ((DesSelectLableView) survey.findViewById(R.id.dsZzType)).setContent("城市小区");
        pickPhoto(survey, R.id.cisKc);
        assertNull(App.locationInfo);
        survey.findViewById(R.id.btnAdd).performClick();
        Backend.await(survey::isFinishing);

        assertEquals("添加成功", Backend.latestToast());
        assertEquals(1, server.state().where("kanchas", "kdOrderId", id).size());
    }

    SurveyedListActivity surveys(long orderId) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId)).setup().get();
        Backend.await(() -> {
            detail.findViewById(R.id.llSurvey).performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SurveyedListActivity.class.getName(), next.getComponent().getClassName());
        SurveyedListActivity list = Robolectric.buildActivity(SurveyedListActivity.class, next).setup().get();
        JsonObject order = server.state().byId("orders", orderId);
        Backend.await(() -> order.get("contactName").getAsString().equals(((TextView) list.findViewById(R.id.tvContact)).getText().toString()));
        return list;
    }

    @Test
    public void theSurveysOfAnOrderAreListed() {
        SurveyedListActivity list = surveys(4);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(server.state().where("kanchas", "kdOrderId", 4L).size(), rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("车位在地下一层", ((DesHorizontalLableView) row.findViewById(R.id.dlRemark)).contentView.getText().toString());
        assertEquals("可以安装", ((DesHorizontalLableView) row.findViewById(R.id.dlResult)).contentView.getText().toString());
    }

    @Test
    public void aListedSurveyOpensWithItsDetails() {
        SurveyedListActivity list = surveys(4);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.btnDetail).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SurveyInfoActivity.class.getName(), next.getComponent().getClassName());
        SurveyInfoActivity info = Robolectric.buildActivity(SurveyInfoActivity.class, next).setup().get();

        JsonObject stored = server.state().where("kanchas", "kdOrderId", 4L).get(0);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        assertEquals(f.format(stored.get("completeTime").getAsLong()), ((DesBlackLableView) info.findViewById(R.id.dlkcwcsj)).getContent());
        assertEquals("别墅", ((DesBlackLableView) info.findViewById(R.id.dlZztype)).getContent());
        assertEquals("车位在地下一层", ((TextView) info.findViewById(R.id.tvRemark)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.dlBzTime).getVisibility());
    }

    @Test
    public void awayFromTheAddressTheFormIsLockedUntilARelocationFindsTheWorkerThere() {
        long id = contactedOrder(1);
        fix(30.40, 120.30);
        AddSurveyInfoActivity survey = surveyFromDetail(id);
        TextView tip = survey.findViewById(R.id.tvLocaTip);
        Backend.await(() -> "定位失败".equals(tip.getText().toString())
                && ((TextView) survey.findViewById(R.id.tvLocaDes)).getText().toString().contains("文一路88号"));
        assertEquals(View.GONE, survey.findViewById(R.id.btnAdd).getVisibility());
        assertEquals(View.VISIBLE, survey.findViewById(R.id.tvRefresh).getVisibility());

        Backend.quiet();
        fix(30.2805, 120.1203);
        survey.findViewById(R.id.tvRefresh).performClick();
        Backend.await(() -> "定位成功".equals(tip.getText().toString()));
        assertEquals("您当前处在文一路88号定位范围内，符合提交勘测信息要求", ((TextView) survey.findViewById(R.id.tvLocaDes)).getText().toString());
        assertEquals(View.VISIBLE, survey.findViewById(R.id.btnAdd).getVisibility());
        assertEquals(View.GONE, survey.findViewById(R.id.tvRefresh).getVisibility());
    }

    @Test
    public void theSurveyOfAnOrderUnderReviewStaysLockedWhenTheLocationCheckSucceeds() {
        long id = contactedOrder(1);
        synchronized (server.state()) {
            server.state().byId("orders", id).addProperty("kdOrderStatus", 10600);
        }
        AddSurveyInfoActivity survey = Robolectric.buildActivity(AddSurveyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddSurveyInfoActivity.class).putExtra("orderId", id).putExtra("orderStatus", 10600)).setup().get();
        Backend.await(() -> "定位成功".equals(((TextView) survey.findViewById(R.id.tvLocaTip)).getText().toString()));
        assertEquals(View.GONE, survey.findViewById(R.id.btnAdd).getVisibility());
    }

    static final String COMPARE = "POST system/faceBody/compareFace";

    AddSurveyInfoActivity survey;

    /** Opens the survey of an order that asks for the face check, whose screen opens on top; its camera shows picture. */
    ActivityController<FaceVerifyActivity> faceCheck(File picture) {
        long id = contactedOrder(0);
        synchronized (server.state()) {
            server.state().byId("orders", id).addProperty("canSubmitCompleteOrderVerifyFaceRecognition", 1);
        }
        survey = surveyFromDetail(id);
        Backend.await(() -> shadowOf(survey).peekNextStartedActivity() != null);
        Intent next = shadowOf(survey).getNextStartedActivity();
        assertEquals(FaceVerifyActivity.class.getName(), next.getComponent().getClassName());
        System.setProperty(ShadowFrontCamera.SETTING, picture.getPath());
        ActivityController<FaceVerifyActivity> face = Robolectric.buildActivity(FaceVerifyActivity.class, next).setup();
        ((AutoTexturePreviewView) face.get().findViewById(R.id.cameraView)).getTextureView().getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        return face;
    }

    static File drawn(String name, boolean halves) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 80; y++) image.setRGB(x, y, halves && x < 30 ? 0 : 0xFFFFFF);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /** Waits for the face check to give up (15 s after it opened) and opens the fail page it started. */
    FaceVerifyFailActivity failPage(ActivityController<FaceVerifyActivity> face) {
        Backend.await(() -> shadowOf(face.get()).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - face.get().startTime >= 15_000);
        Intent failed = shadowOf(face.get()).getNextStartedActivity();
        assertEquals(FaceVerifyFailActivity.class.getName(), failed.getComponent().getClassName());
        assertTrue(face.get().isFinishing());
        face.pause().stop().destroy();
        return Robolectric.buildActivity(FaceVerifyFailActivity.class, failed).setup().get();
    }

    long compares() {
        return server.state().requests.stream().filter(COMPARE::equals).count();
    }

    @Test
    public void theWorkersOwnFaceIsTakenAndTheSurveyGoesOn() throws Exception {
        File own = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.png");
        String stored = server.state().byId("workers", 13).get("faceRecognitionImg").getAsString().replace("{base}", server.baseUrl());
        try (InputStream in = new URL(stored).openStream()) {
            Files.copy(in, own.toPath());
        }
        long sent = compares();
        ActivityController<FaceVerifyActivity> face = faceCheck(own);
        Backend.await(face.get()::isFinishing);
        face.pause().stop().destroy();

        assertEquals("身份校验成功", Backend.latestToast());
        assertTrue(compares() > sent);
        assertFalse(survey.isFinishing());
    }

    @Test
    public void anotherFaceIsRefusedUntilAfter15SecondsTheFailPageOffersAnotherTry() throws Exception {
        long sent = compares();
        ActivityController<FaceVerifyActivity> face = faceCheck(drawn("other.png", true));
        Backend.await(() -> compares() > sent);
        face.get().onBackPressed();
        FaceVerifyFailActivity fail = failPage(face);
        assertTrue(compares() > sent + 1);

        assertEquals("退出", ((TextView) fail.findViewById(R.id.btnExit)).getText().toString());
        fail.findViewById(R.id.btnGo).performClick();
        assertEquals(FaceVerifyActivity.class.getName(), shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fail.isFinishing());
        assertFalse(survey.isFinishing());
    }

    @Test
    public void withNoFaceInViewNothingIsSentAndAfter15SecondsTheFailPageSignsOut() throws Exception {
        long sent = compares();
        FaceVerifyFailActivity fail = failPage(faceCheck(drawn("wall.png", false)));
        assertEquals(sent, compares());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        fail.findViewById(R.id.btnExit).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", storage.SpUtils.get(fail, "sp_key_login_token", ""));
    }

    @Test
    public void onceTheFailPageIsOpenLaterFramesOpenNoOther() throws Exception {
        ActivityController<FaceVerifyActivity> face = faceCheck(drawn("wall.png", false));
        Backend.await(() -> shadowOf(face.get()).peekNextStartedActivity() != null);
        assertEquals(FaceVerifyFailActivity.class.getName(), shadowOf(face.get()).getNextStartedActivity().getComponent().getClassName());
        // The camera goes on sending a frame every 200 ms.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(face.get()).getNextStartedActivity());
        face.pause().stop().destroy();
    }
}
