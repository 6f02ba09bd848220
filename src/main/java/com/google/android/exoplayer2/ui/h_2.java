package com.google.android.exoplayer2.ui;

import android.view.View;

import com.mellezo.kdntfwb.adapter.AnswerCardAdapter;

/** The app's merged click handlers that also carry a list position. */
public final class h_2 implements View.OnClickListener {
    public final Object host;
    public final int position;
    public final int which;

    public h_2(Object host, int position, int which) {
        this.host = host;
        this.position = position;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            case 2: {
                AnswerCardAdapter adapter = (AnswerCardAdapter) host;
                if (adapter.listener != null) {
                    adapter.listener.onPositionSelected(position);
                }
                break;
            }
            default:
                break;
        }
    }
}
