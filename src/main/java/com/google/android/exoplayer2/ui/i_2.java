package com.google.android.exoplayer2.ui;

import android.view.View;


/** The app's merged row click handlers that capture two values; their order depends on the case. */
public final class i_2 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int which;

    public i_2(Object first, Object second, int which) {
        this.first = first;
        this.second = second;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            default:
                break;
        }
    }
}
