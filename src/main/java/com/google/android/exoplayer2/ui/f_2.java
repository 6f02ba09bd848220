package com.google.android.exoplayer2.ui;

import android.view.View;

import app.quiz.dialog.AnswerCardDialog;
import app.quiz.dialog.ConfirmCancelDialog;
import app.quiz.dialog.CountdownExamDialog;
import app.quiz.dialog.GoConfirmDialog;
import app.quiz.dialog.OfflineElecSearchDialog;
import app.quiz.dialog.SimpleSureDialog;
import com.mellezo.kdntfwb.ui.other.ImageDetailActivity;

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
            case 17:
                ((ImageDetailActivity) host).finish();
                break;
            case 19: {
                AnswerCardDialog dialog = (AnswerCardDialog) host;
                if (dialog.submitListener != null) {
                    dialog.submitListener.onSubmit();
                }
                dialog.dismiss();
                break;
            }
            case 20: {
                ConfirmCancelDialog dialog = (ConfirmCancelDialog) host;
                if (dialog.sureListener != null) {
                    dialog.sureListener.onCancel();
                }
                dialog.dismiss();
                break;
            }
            case 21:
                ((SimpleSureDialog) host).dismiss();
                break;
            case 22:
                ((OfflineElecSearchDialog) host).dismiss();
                break;
            case 23: {
                // "退出考试" in the unfinished warning leaves the exam; "继续考试" only closes.
                CountdownExamDialog dialog = (CountdownExamDialog) host;
                if (dialog.unfinished && dialog.finishListener != null) {
                    dialog.finishListener.onFinish();
                }
                dialog.dismiss();
                break;
            }
            case 24: {
                GoConfirmDialog dialog = (GoConfirmDialog) host;
                if (dialog.goListener != null) {
                    dialog.goListener.onGo();
                }
                dialog.dismiss();
                break;
            }
            default:
                break;
        }
    }
}
