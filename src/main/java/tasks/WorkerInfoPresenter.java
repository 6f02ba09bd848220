package tasks;

import com.mellezo.kdntfwb.ui.other.FaceVerifyActivity;

import app.presenter.SignPresenter;

/**
 * Main-thread follow-up steps of a host screen, chosen by {@code type}.
 */
public final class WorkerInfoPresenter implements Runnable {
    public final Object host;
    public final int type;

    public WorkerInfoPresenter(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 7: {
                // The face frame saved as tempFile goes to the server for comparison.
                FaceVerifyActivity activity = (FaceVerifyActivity) host;
                ((SignPresenter) activity.presenter).compareFace(activity.tempFile);
                return;
            }
            default:
        }
    }
}
