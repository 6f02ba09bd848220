/*
 * Handles the title bar and one image picker on the opinion-submit screen. Deleting an image makes
 * the activity recount its images. A camera tap clears the activity's selection flags, marks
 * selectingImg2, then asks the activity to check storage permission and open the gallery with 1.
 */
package app.bill.callbacks;

import com.mellezo.kdntfwb.ui.bill.OpinionSubmitActivity;
import com.mellezo.kdntfwb.weight.SmallPicSelectView;
import com.mellezo.kdntfwb.weight.TopTitleBar;

public final class OpinionSubmitListener implements TopTitleBar.OnTopBarClickListener,
        SmallPicSelectView.OnCameraImagesSelectListener,
        SmallPicSelectView.OnImageDelListener {
    public final OpinionSubmitActivity activity;

    public OpinionSubmitListener(OpinionSubmitActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Set in the constructor; only onImageDel branches on it, and both of its branches recount
     * images.
     */
    public final int type;

    @Override
    public void onImageDel(int index) {
        switch (type) {
            case 2: {
                activity.updateImageCount();
                break;
            }
            default: {
                activity.updateImageCount();
                break;
            }
        }
    }

    @Override
    public void onCameraSelect() {
        // The reset runs before the flag is set, so selectingImg2 is the one flag this call turns
        // on afterwards.
        activity.resetSelectFlags();
        activity.selectingImg2 = true;
        activity.checkStoragePermissionAndOpenGallery(1);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
