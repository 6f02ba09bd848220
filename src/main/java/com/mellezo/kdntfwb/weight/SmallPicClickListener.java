/*
 * Clears a SmallPicSelectView's chosen image on click, reports the deletion to its
 * imageDelListener, and switches the view back to the pick layout. A disabled view ignores clicks.
 */
package com.mellezo.kdntfwb.weight;

import android.view.View;

public class SmallPicClickListener implements View.OnClickListener {
    public final SmallPicSelectView smallPicView;

    public SmallPicClickListener(SmallPicSelectView view) {
        this.smallPicView = view;
    }

    @Override
    public void onClick(View v) {
        if (!smallPicView.isEnabled) {
            return;
        }
        smallPicView.imgUrl = "";
        smallPicView.imgPath = "";
        if (smallPicView.imageDelListener != null) {
            if (smallPicView.getTag() != null) {
                try {
                    int target = Integer.parseInt(smallPicView.getTag().toString());
                    smallPicView.imageDelListener.onImageDel(target);
                } catch (Exception e) {

                }

            } else {
                // With no tag, the listener is still told of the deletion, with -1 as the index. A
                // non-numeric tag, by contrast, skips the callback entirely.
                smallPicView.imageDelListener.onImageDel(-1);
            }
        }
        smallPicView.pickLayout.setVisibility(View.VISIBLE);
        smallPicView.imgContainer.setVisibility(View.GONE);
        smallPicView.deleteView.setVisibility(View.GONE);
    }
}
