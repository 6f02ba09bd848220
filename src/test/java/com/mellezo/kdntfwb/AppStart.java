package com.mellezo.kdntfwb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.mellezo.kdntfwb.ui.account.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the stand-in server on a loopback
 * port, points the app at it, opens the launcher and prints what it shows; with -Dlogin=USER:PASSWORD it
 * also logs in and prints the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("stand-in server: " + Backend.server().baseUrl());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print("launcher", login);
        String account = System.getProperty("login", "");
        if (account.contains(":")) {
            ((EditText) login.findViewById(R.id.edtName)).setText(account.substring(0, account.indexOf(':')));
            ((EditText) login.findViewById(R.id.edtPwd)).setText(account.substring(account.indexOf(':') + 1));
            login.findViewById(R.id.ivCb).performClick();
            login.findViewById(R.id.btnSure).performClick();
            Backend.await(() -> login.isFinishing() || Backend.latestToast() != null);
            System.out.println("toast: " + Backend.latestToast());
            Intent next = Shadows.shadowOf(login).getNextStartedActivity();
            if (next != null) {
                try {
                    Activity screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                    Backend.await(() -> true);
                    print(next.getComponent().getShortClassName(), screen);
                } catch (RuntimeException e) {
                    System.out.println(next.getComponent().getShortClassName() + " did not open: " + e);
                }
            }
        }
    }

    static void print(String title, Activity activity) {
        System.out.println(title + ":");
        print(activity.findViewById(android.R.id.content));
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0 || text.getHint() != null) {
                System.out.println("  " + text.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
