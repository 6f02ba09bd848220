package com.google.android.exoplayer2.ui;

import android.view.View;
import app.quiz.dialog.ConfirmCancelDialog;

/** The app's merged click handlers: each case is one host's click, by the number the host passes. */
public final class f_2 implements View.OnClickListener {
    public final Object host;
    public final int which;

    public f_2(Object host, int which) {
        this.host = host;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            case 20: {
                ConfirmCancelDialog dialog = (ConfirmCancelDialog) host;
                if (dialog.sureListener != null) {
                    dialog.sureListener.onCancel();
                }
                dialog.dismiss();
                break;
            }
            default:
                break;
        }
    }
}
