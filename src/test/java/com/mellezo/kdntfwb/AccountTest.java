package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.mellezo.kdntfwb.ui.account.AccountInfoActivity;
import com.mellezo.kdntfwb.ui.account.FindPwdBackActivity;
import com.mellezo.kdntfwb.ui.account.UpdateAccountInfoActivity;
import com.mellezo.kdntfwb.ui.account.NewRegisterActivity;
import com.mellezo.kdntfwb.ui.account.UpdatePwdActivity;
import com.mellezo.kdntfwb.ui.other.AboutUsActivity;
import com.mellezo.kdntfwb.ui.other.WebviewActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stub.server.StubServer;

/** New login account, forgotten password, change password, profile, about, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final String OTHER = "13800000009";
    StubServer server;

    @Before
    public void start() {
        server = Backend.server();
    }

    @After
    public void restorePasswords() {
        JsonObject u = user(OTHER);
        if (u != null) {
            u.addProperty("password", Backend.PASSWORD);
        }
    }

    JsonObject user(String name) {
        return server.state().table("users").stream().filter(u -> name.equals(u.get("userName").getAsString())).findFirst().orElse(null);
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCodeAfterA60sCountdown() {
        FindPwdBackActivity activity = Robolectric.buildActivity(FindPwdBackActivity.class).setup().get();
        type(activity, R.id.edtPhone, OTHER);
        activity.findViewById(R.id.tvSendCode).performClick();
        Backend.await(() -> server.state().smsCodes.containsKey(OTHER) && !activity.canResend);
        TextView send = activity.findViewById(R.id.tvSendCode);
        assertEquals("59s后发送", send.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", send.getText().toString());

        type(activity, R.id.edtCode, "000000".equals(server.state().smsCodes.get(OTHER)) ? "111111" : "000000");
        type(activity, R.id.edtPwd, "newpass1");
        type(activity, R.id.edtSurePwd, "newpass1");
        activity.findViewById(R.id.btnSure).performClick();
        Backend.await(() -> "验证码错误".equals(Backend.latestToast()));
        assertEquals(Backend.PASSWORD, user(OTHER).get("password").getAsString());

        type(activity, R.id.edtCode, server.state().smsCodes.get(OTHER));
        activity.findViewById(R.id.btnSure).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("修改成功，请重新登录", Backend.latestToast());
        assertEquals("newpass1", user(OTHER).get("password").getAsString());
    }

    @Test
    public void changePasswordChecksLengthThenTheOldPasswordAtTheServer() throws Exception {
        Backend.logIn(OTHER);
        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(activity, R.id.edtOldPwd, "wrong1");
        type(activity, R.id.edtNewPwd, "abc12");
        type(activity, R.id.edtSureNewPwd, "abc12");
        activity.findViewById(R.id.btnSure).performClick();
        assertEquals("密码最短为6位", Backend.latestToast());

        type(activity, R.id.edtNewPwd, "abc123");
        type(activity, R.id.edtSureNewPwd, "abc123");
        activity.findViewById(R.id.btnSure).performClick();
        Backend.await(() -> "修改密码失败，旧密码错误".equals(Backend.latestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.edtOldPwd, Backend.PASSWORD);
        activity.findViewById(R.id.btnSure).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("abc123", user(OTHER).get("password").getAsString());
        App.loginToken = "";
    }

    @Test
    public void newLoginAccountIsCreated() {
        NewRegisterActivity activity = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        type(activity, R.id.edtName, "新用户");
        type(activity, R.id.edtPhone, "13900000077");
        type(activity, R.id.edtPwd, "abc123");
        type(activity, R.id.edtSurePwd, "abc124");
        activity.findViewById(R.id.btnSure).performClick();
        assertEquals("两次输入的密码不一致", Backend.latestToast());

        type(activity, R.id.edtSurePwd, "abc123");
        activity.findViewById(R.id.btnSure).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("注册成功", Backend.latestToast());
        JsonObject created = user("13900000077");
        assertEquals("abc123", created.get("password").getAsString());
        server.state().table("users").remove(created);
    }

    @Test
    public void aboutShowsThePackageVersionAndOpensThePrivacyPage() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本号：1.0.0", ((TextView) activity.findViewById(R.id.tvVersionName)).getText().toString());
        activity.findViewById(R.id.llYszc).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("privacyPolicy"));
    }

    static String shown(android.app.Activity a, int id) {
        return ((com.mellezo.kdntfwb.weight.DesplayInfoWithLineView) a.findViewById(id)).getContent();
    }

    @Test
    public void profileShowsTheServersWorkerAndAnEditChangesIt() throws Exception {
        Backend.logIn(Backend.WORKER);
        JsonObject worker = server.state().byId("workers", 13);
        String oldSafeNo = worker.get("safeNo").getAsString();
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        Backend.await(() -> "李师傅".equals(shown(info, R.id.infoName)));
        assertEquals(oldSafeNo, shown(info, R.id.infoBxd));

        UpdateAccountInfoActivity edit = Robolectric.buildActivity(UpdateAccountInfoActivity.class).setup().get();
        com.mellezo.kdntfwb.weight.SelectOrInputLableView2 safeNo = edit.findViewById(R.id.infoBxd);
        Backend.await(() -> oldSafeNo.equals(safeNo.getContent()));
        safeNo.setContent("BX-2027-0001");
        String oldFace = worker.get("zhengImgs").getAsString();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        com.mellezo.kdntfwb.weight.CameraImgSelectView face = edit.findViewById(R.id.idFace);
        OffLineOrderTest.pickPhoto(edit, face.findViewById(R.id.ll_camera_select), RegisterTest.photo("face.png"));
        Backend.await(() -> face.getImgUrl() != null && face.getImgUrl().startsWith("http") && !face.getImgUrl().equals(oldFace.replace("{base}", server.baseUrl())));
        edit.findViewById(R.id.btnAdd).performClick();
        Backend.await(edit::isFinishing);
        assertEquals("修改成功", Backend.latestToast());
        assertEquals("BX-2027-0001", worker.get("safeNo").getAsString());
        assertEquals(face.getImgUrl(), worker.get("zhengImgs").getAsString());
        Backend.await(() -> "BX-2027-0001".equals(shown(info, R.id.infoBxd)));
        worker.addProperty("safeNo", oldSafeNo);
        worker.addProperty("zhengImgs", oldFace);
        App.loginToken = "";
    }
}
