package com.google.android.exoplayer2.ui;

import android.view.View;

import app.quiz.dialog.ChargingCodeSearchDialog;
import app.quiz.dialog.CompleteTaskDialog;
import app.quiz.dialog.ConfirmCancelDialog;
import app.quiz.dialog.CountdownExamDialog;
import app.quiz.dialog.LinkTextConfirmDialog;
import app.quiz.dialog.SimpleSureDialog;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;

/** The app's merged click handlers: each case is one host's click, by the number the host passes. */
public final class e_2 implements View.OnClickListener {
    public final Object host;
    public final int which;

    public e_2(Object host, int which) {
        this.host = host;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            case 22: {
                LinkTextConfirmDialog dialog = (LinkTextConfirmDialog) host;
                if (dialog.sureListener != null) {
                    dialog.sureListener.onSure();
                }
                dialog.dismiss();
                break;
            }
            case 23: {
                ConfirmCancelDialog dialog = (ConfirmCancelDialog) host;
                if (dialog.sureListener != null) {
                    dialog.sureListener.onSure();
                }
                dialog.dismiss();
                break;
            }
            case 24: {
                SimpleSureDialog dialog = (SimpleSureDialog) host;
                if (dialog.sureListener != null) {
                    dialog.sureListener.onSure();
                }
                dialog.dismiss();
                break;
            }
            case 25:
                ((ChargingCodeSearchDialog) host).dismiss();
                break;
            case 26: {
                CompleteTaskDialog dialog = (CompleteTaskDialog) host;
                if (dialog.submitListener != null) {
                    dialog.submitListener.onSubmit();
                }
                dialog.dismiss();
                break;
            }
            case 27: {
                // "继续考试" in the unfinished warning only closes; "确认" hands the paper in.
                CountdownExamDialog dialog = (CountdownExamDialog) host;
                if (!dialog.unfinished) {
                    if (dialog.countDownTimer != null) {
                        dialog.countDownTimer.cancel();
                        dialog.countDownTimer = null;
                    }
                    if (dialog.sureListener != null) {
                        dialog.sureListener.onSure();
                    }
                }
                dialog.dismiss();
                break;
            }
            case 28: {
                CameraImgSelectView view = (CameraImgSelectView) host;
                if (view.cameraListener != null) {
                    view.cameraListener.onCameraSelected();
                }
                break;
            }
            default:
                break;
        }
    }
}
