/*
 * Mirrors an app bar's scroll offset into a header helper: the top flag is on only when the bar is
 * fully expanded, and the bottom flag only when it is fully collapsed.
 */
package app.appbar;

import com.google.android.material.appbar.AppBarLayout;

import listener.AppBarTarget;
import scroll.FixedHeaderHelper;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

  public final AppBarTarget target;

  public AppBarOffsetListener(AppBarTarget target) {
    this.target = target;
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    AppBarTarget current = target;
    boolean expanded = verticalOffset >= 0;
    // With a scroll range of 200, an offset of -200 sums to 0, so the bar counts as collapsed. An
    // offset of -150 leaves both flags off.
    boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
    // Target must be a FixedHeaderHelper, or this cast throws.
    FixedHeaderHelper helper = (FixedHeaderHelper) current;
    helper.enableTop = expanded;
    helper.enableBottom = collapsed;
  }
}
