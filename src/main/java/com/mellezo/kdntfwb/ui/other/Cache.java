package com.mellezo.kdntfwb.ui.other;

import android.content.Intent;

import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.event.MainPageCloseEvent;
import com.mellezo.kdntfwb.ui.account.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import storage.SpUtils;

/** The signed-in worker kept on the device. */
public final class Cache {
    private Cache() {
    }

    /** Signs out: forgets the token and starts over at login with an empty back stack. */
    public static void quitLogin() {
        SpUtils.put(App.instance, "sp_key_login_token", "");
        App.loginToken = "";
        Intent intent = new Intent(App.instance, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
        EventBus.getDefault().post(new MainPageCloseEvent(true));
    }
}
