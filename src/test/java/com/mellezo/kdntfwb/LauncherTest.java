package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.config.GlobalConfig;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts: App runs its start-up, and the manifest's launcher is the login screen with its views. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherIsTheLoginScreenWithItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertTrue(GlobalConfig.Builder.application instanceof App && GlobalConfig.Builder.executor != null);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("com.mellezo.kdntfwb.ui.account.LoginActivity", info.activityInfo.name);

        View screen = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.activity_login, null);
        assertTrue(screen.findViewById(R.id.edtName) instanceof EditText);
        assertTrue(screen.findViewById(R.id.edtPwd) instanceof EditText);
        assertTrue(screen.findViewById(R.id.ivCode) instanceof ImageView);
        assertTrue(screen.findViewById(R.id.ivCb) instanceof ImageView);
        assertTrue(screen.findViewById(R.id.tvXy) instanceof TextView);
        assertTrue(screen.findViewById(R.id.tvRegister) instanceof TextView);
        assertTrue(screen.findViewById(R.id.tvForgetPwd) instanceof TextView);
        assertTrue(screen.findViewById(R.id.btnSure) instanceof Button);
        // LoginActivity cuts links into these texts at fixed offsets
        assertTrue(app.getString(R.string.agreement_xieyi).length() >= 20);
        assertTrue(app.getString(R.string.go_to_register).length() >= 8);
    }
}
