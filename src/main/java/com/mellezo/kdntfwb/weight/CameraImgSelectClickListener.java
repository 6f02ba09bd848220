/*
 * Clears a CameraImgSelectView's chosen image on click, tells its delete listener, and switches
 * the view back to the selection layout. A disabled view ignores clicks.
 */
package com.mellezo.kdntfwb.weight;

import android.view.View;

public class CameraImgSelectClickListener implements View.OnClickListener {

    public final CameraImgSelectView cameraIMg;

    public CameraImgSelectClickListener(CameraImgSelectView cameraIMg) {
        this.cameraIMg = cameraIMg;
    }

    @Override
    public void onClick(View view) {
        if (!cameraIMg.enableFlag) {
            return;
        }
        cameraIMg.imgUrl = "";
        cameraIMg.imgPath = "";
        if (cameraIMg.delListener != null) {
            if (cameraIMg.getTag() != null) {
                try {
                    // The tag must parse as an int. A null or non-numeric tag skips onDelete, but
                    // the image is still cleared and the layout is still reset below.
                    int target = Integer.parseInt(cameraIMg.getTag().toString());
                    cameraIMg.delListener.onDelete(target);
                } catch (Exception e) {

                }

            }
        }
        cameraIMg.selectLayout.setVisibility(View.VISIBLE);
        cameraIMg.imgLayout.setVisibility(View.GONE);
        cameraIMg.imgDeleteView.setVisibility(View.GONE);
    }
}
