/*
 * Serves the other picker slots on the opinion-submit screen. Deleting an image triggers a
 * recount. A camera tap resets the selection flags and marks selectingImg1 when type is 0, or
 * selectingImg3 for any other type. It then runs the same storage-permission check before opening
 * the gallery.
 */
package app.bill.callbacks;

import com.mellezo.kdntfwb.ui.bill.OpinionSubmitActivity;
import com.mellezo.kdntfwb.weight.SmallPicSelectView;

public final class OpinionSubmitPicListener implements SmallPicSelectView.OnCameraImagesSelectListener,
        SmallPicSelectView.OnImageDelListener {
    public final OpinionSubmitActivity activity;

    public OpinionSubmitPicListener(OpinionSubmitActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Picks the target slot: 0 means selectingImg1 and every other value means selectingImg3.
     */
    public final int type;

    @Override
    public void onImageDel(int index) {
        activity.updateImageCount();
    }

    @Override
    public void onCameraSelect() {
        switch (type) {
            case 0: {
                // Each branch resets before setting its flag, so only the chosen slot's flag is
                // set by this call.
                activity.resetSelectFlags();
                activity.selectingImg1 = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            default: {
                activity.resetSelectFlags();
                activity.selectingImg3 = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            }
        }
    }
}
