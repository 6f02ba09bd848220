package com.mellezo.kdntfwb.ui.other;

import android.content.Context;
import android.content.Intent;

/** Opens pages from any screen. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** Shows url in the in-app web page, titled title. */
    public static void startWeb(String url, String title, Context context) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
