package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.mellezo.kdntfwb.event.HomeGoToTabBean;
import com.mellezo.kdntfwb.ui.account.LoginActivity;
import com.mellezo.kdntfwb.ui.tab.AccountFragment;
import com.mellezo.kdntfwb.ui.tab.ExamHomeFragment;
import com.mellezo.kdntfwb.ui.tab.HomeFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's tabs, its version and daily-practice prompts, and a request answered 401 sending the worker back to login. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    static void storeToken(String token) {
        App.loginToken = token;
        storage.SpUtils.put(RuntimeEnvironment.getApplication(), "sp_key_login_token", token);
    }

    /** The tab fragment on screen (Glide and the status-bar library add fragments of their own). */
    static Fragment shown(MainActivity main) {
        for (Fragment f : main.tabs) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchBetweenHomeExamAndAccount() {
        Backend.server();
        Backend.logIn(Backend.WORKER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.menuMine).performClick();
        Backend.await(() -> shown(main) instanceof AccountFragment);
        EventBus.getDefault().post(new HomeGoToTabBean(1));
        Backend.await(() -> shown(main) instanceof ExamHomeFragment);
        main.findViewById(R.id.menuHome).performClick();
        Backend.await(() -> shown(main) instanceof HomeFragment);
    }

    @Test
    public void anExpiredTokenClearsTheLoginAndReturnsToTheLoginScreen() {
        Backend.server();
        storeToken("Bearer expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertEquals("", storage.SpUtils.get(main, "sp_key_login_token", "x"));
        assertEquals("登录信息已过期", Backend.latestToast());
    }

    static AlertDialog prompt(String startingWith) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().startsWith(startingWith)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionAndTodaysPracticeArePromptedOnStart() {
        Backend.server();
        Backend.logIn(Backend.WORKER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> prompt("发现新版本 1.1.0") != null && prompt("今天的每日一练") != null);
        prompt("今天的每日一练").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("com.mellezo.kdntfwb.ui.exam.DailyExamActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With this build's version (1.0.0) the newest, a start prompts no update.
        Runnable restore = Backend.keepState();
        Backend.server().state().table("versions").removeIf(v -> !"1.0.0".equals(v.get("name").getAsString()));
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        Backend.quiet();
        restore.run();
        assertEquals(null, prompt("发现新版本 1.0.0"));
    }
}
