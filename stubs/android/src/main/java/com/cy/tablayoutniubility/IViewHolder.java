// Stand-in for TabLayoutNiubility (not served by any registry here): a holder of one tab's views.
package com.cy.tablayoutniubility;

import android.view.View;

public interface IViewHolder {
    <T extends View> T getView(int viewId);
}
