package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.mellezo.kdntfwb.ui.account.RegisterActivity;
import com.mellezo.kdntfwb.ui.other.ScanActivity;
import com.mellezo.kdntfwb.weight.IdcardSelectView;
import com.mellezo.kdntfwb.weight.ScanLableView;
import com.mellezo.kdntfwb.weight.SelectOrInputLableView;
import java.io.File;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stub.server.StubServer;

/** Applying for worker certification (with scanning the service station's QR code), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    static final String NEWCOMER = "13800000009";
    StubServer server;

    @Before
    public void start() throws Exception {
        server = Backend.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Backend.logIn(NEWCOMER);
    }

    @After
    public void stop() {
        System.clearProperty(camera.CameraManager.SETTING);
        server.state().table("workers").removeIf(w -> w.get("userId").getAsLong() == 109);
        App.loginToken = "";
    }

    static void type(Activity a, int id, String text) {
        ((SelectOrInputLableView) a.findViewById(id)).setContent(text);
    }

    /** Taps the dialog's button with this text. */
    static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Picks a photo for a slot through the gallery, as the app's result path receives it, and waits for its upload. */
    static void pickPhoto(RegisterActivity activity, int slot, File photo) throws Exception {
        IdcardSelectView view = activity.findViewById(slot);
        OffLineOrderTest.pickPhoto(activity, view.findViewById(R.id.llContent), photo);
        Backend.await(() -> view.getImgUrl().startsWith("http"));
    }

    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void aWorkerAppliesWithTheScannedStationAndPhotosAndAwaitsReview() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The camera sees the station's QR code; the scan screen decodes it and returns it to the form.
        System.setProperty(camera.CameraManager.SETTING, "{\"id\":2,\"name\":\"宁波北仑服务站\"}");
        activity.findViewById(R.id.scan).findViewById(R.id.scan_click).performClick();
        ShadowActivity.IntentForResult toScan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), toScan.intent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, toScan.intent).setup().get();
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Backend.await(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(activity).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("宁波北仑服务站", ((ScanLableView) activity.findViewById(R.id.scan)).getContent());

        type(activity, R.id.name, "王新人");
        type(activity, R.id.phone, NEWCOMER);
        activity.findViewById(R.id.gender).findViewById(R.id.view_click_mask).performClick();
        tap(ShadowDialog.getLatestDialog(), "确定");
        type(activity, R.id.age, "29");
        type(activity, R.id.idCard, "330100199701010019");
        activity.findViewById(R.id.dgzDate).findViewById(R.id.view_click_mask).performClick();
        tap(ShadowDialog.getLatestDialog(), "确定");
        pickPhoto(activity, R.id.idcardFront, photo("front.png"));
        pickPhoto(activity, R.id.idcardBack, photo("back.png"));
        pickPhoto(activity, R.id.idDgz, photo("cert.png"));
        pickPhoto(activity, R.id.idZjz, photo("photo.png"));
        activity.findViewById(R.id.btnRegister).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("注册成功", Backend.latestToast());

        JsonObject worker = server.state().table("workers").stream().filter(w -> w.get("userId").getAsLong() == 109).findFirst().get();
        assertEquals(0, worker.get("status").getAsInt());
        assertEquals(2, worker.get("kdServiceId").getAsInt());
        assertEquals("宁波北仑服务站", worker.get("kdServiceName").getAsString());
        assertEquals("王新人", worker.get("workerName").getAsString());
        assertEquals("男", worker.get("sex").getAsString());
        assertTrue(worker.get("zgTime").getAsLong() > 0);
        assertEquals(((IdcardSelectView) activity.findViewById(R.id.idcardFront)).getImgUrl(), worker.get("zhengImgs").getAsString());
        assertEquals(worker.get("faceRecognitionImg").getAsString(), ((IdcardSelectView) activity.findViewById(R.id.idZjz)).getImgUrl());
        assertTrue(worker.get("faceRecognitionImg").getAsString().endsWith("img.jpg"));
    }

    @Test
    public void theFormRefusesEachMissingOrMalformedFieldInTurnAndSendsNothing() {
        int workers = server.state().table("workers").size();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View submit = activity.findViewById(R.id.btnRegister);
        submit.performClick();
        assertEquals("请扫一扫服务站二维码", Backend.latestToast());
        ((ScanLableView) activity.findViewById(R.id.scan)).setContent("杭州西湖服务站");
        type(activity, R.id.name, "Wang");
        submit.performClick();
        assertEquals("请输入真实姓名", Backend.latestToast());
        type(activity, R.id.name, "王新人");
        type(activity, R.id.phone, "1380000");
        submit.performClick();
        assertEquals("请输入正确的手机号", Backend.latestToast());
        type(activity, R.id.phone, NEWCOMER);
        type(activity, R.id.gender, "女");
        type(activity, R.id.age, "29");
        type(activity, R.id.idCard, "33010019970101");
        submit.performClick();
        assertEquals("请输入正确的身份证号", Backend.latestToast());
        type(activity, R.id.idCard, "330100199701010019");
        type(activity, R.id.dgzDate, "2030-01-01");
        submit.performClick();
        assertEquals("请上传身份证人像面", Backend.latestToast());
        ((IdcardSelectView) activity.findViewById(R.id.idcardFront)).setImgUrl("http://x/front.png");
        ((IdcardSelectView) activity.findViewById(R.id.idcardBack)).setImgUrl("http://x/back.png");
        ((IdcardSelectView) activity.findViewById(R.id.idDgz)).setImgUrl("http://x/cert.png");
        submit.performClick();
        assertEquals("请上证件照", Backend.latestToast());
        assertFalse(activity.isFinishing());
        assertEquals(workers, server.state().table("workers").size());
    }
}
