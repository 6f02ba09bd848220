package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import app.quiz.dialog.ConfirmCancelDialog;
import app.quiz.dialog.LinkTextConfirmDialog;
import com.mellezo.kdntfwb.ui.account.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.server.StubServer;

/** Logging in and the agreement, on the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    StubServer server;
    LoginActivity activity;

    @Before
    public void start() {
        server = Backend.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    void type(String name, String password) {
        ((EditText) activity.findViewById(R.id.edtName)).setText(name);
        ((EditText) activity.findViewById(R.id.edtPwd)).setText(password);
    }

    void acceptAgreementDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmCancelDialog);
        dialog.findViewById(R.id.btnSure).performClick();
    }

    @Test
    public void loginStoresTheTokenAndOpensTheMainScreen() {
        acceptAgreementDialog();
        type(Backend.WORKER, Backend.PASSWORD);
        activity.findViewById(R.id.btnSure).performClick();
        Backend.await(activity::isFinishing);

        String stored = storage.SpUtils.get(activity, "sp_key_login_token", "");
        assertTrue(stored.startsWith("Bearer "));
        assertTrue(server.state().tokens.containsKey(stored.substring(7)));
        assertEquals(Backend.WORKER, storage.SpUtils.get(activity, "sp_key_login_username", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Agreed once: the next start asks no more.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndEmptyFieldsSendNothing() {
        acceptAgreementDialog();
        int before = server.state().requests.size();
        type("", Backend.PASSWORD);
        activity.findViewById(R.id.btnSure).performClick();
        assertEquals("请输入用户名", Backend.latestToast());
        type(Backend.WORKER, " ");
        activity.findViewById(R.id.btnSure).performClick();
        assertEquals("请输入密码", Backend.latestToast());
        assertEquals(before, server.state().requests.size());

        type(Backend.WORKER, "wrong");
        activity.findViewById(R.id.btnSure).performClick();
        Backend.await(() -> "用户不存在/密码错误".equals(Backend.latestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", storage.SpUtils.get(activity, "sp_key_login_token", ""));
    }

    @Test
    public void loginWithoutTheTickAsksForTheAgreementWhoseConfirmTicksIt() {
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof ConfirmCancelDialog && first.isShowing());
        first.findViewById(R.id.btnCancel).performClick();
        type(Backend.WORKER, Backend.PASSWORD);
        activity.findViewById(R.id.btnSure).performClick();

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof LinkTextConfirmDialog && ask.isShowing());
        assertFalse(activity.isFinishing());
        ask.findViewById(R.id.btnSure).performClick();
        ImageView tick = activity.findViewById(R.id.ivCb);
        assertEquals(R.drawable.ic_checkbox1, shadowOf(tick.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.btnSure).performClick();
        Backend.await(activity::isFinishing);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withAStoredLoginTheLauncherStaysOnLoginWithTheNameFilledIn() {
        storage.SpUtils.put(activity, "sp_key_login_token", "Bearer stored");
        storage.SpUtils.put(activity, "sp_key_login_username", Backend.WORKER);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Backend.WORKER, ((EditText) again.findViewById(R.id.edtName)).getText().toString());
        assertFalse(again.isFinishing());
    }
}
