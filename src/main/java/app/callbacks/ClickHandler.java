/*
 * Click listener bound to a MainActivity that switches its tab each time it is clicked: kind 0
 * selects tab 0, and every other kind selects tab 2.
 */
package app.callbacks;

import android.view.View;

import com.mellezo.kdntfwb.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * MainActivity 点击切换 tab（{@code switchTab(0/2)}）。
 */
public final class ClickHandler implements View.OnClickListener {

    public final MainActivity activity;

    public final int kind;

    public ClickHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0, such as 1, takes the else branch and switches to tab 2.
        if (kind == 0) {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.switchTab(0);
        } else {
            MainActivity activity2 = this.activity;
            Intrinsics.checkNotNullParameter(activity2, "this$0");
            activity2.switchTab(2);
        }
    }
}
