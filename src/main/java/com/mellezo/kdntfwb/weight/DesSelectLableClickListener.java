/*
 * Forwards a click on a DesSelectLableView to its label-select listener, passing the view's
 * editText. Nothing happens when the view is disabled or has no listener.
 */
package com.mellezo.kdntfwb.weight;

import android.view.View;

public class DesSelectLableClickListener implements View.OnClickListener {
    public final DesSelectLableView selectLableView;

    public DesSelectLableClickListener(DesSelectLableView selectLableView) {
        this.selectLableView = selectLableView;
    }

    @Override
    public void onClick(View view) {
        if (!selectLableView.enabled) {
            return;
        }
        if (selectLableView.onLableSelectListener != null) {
            selectLableView.onLableSelectListener.onLabelSelected(selectLableView.editText);
        }

    }
}
