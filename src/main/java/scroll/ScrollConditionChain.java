package scroll;

import android.graphics.PointF;
import android.view.View;

import app.appbar.ViewScrollUtil;

/**
 * Only the link without a next reaches ViewScrollUtil. checkEdge and touchPoint of earlier links
 * have no effect.
 */
public class ScrollConditionChain {
    public ScrollConditionChain next;

    public boolean checkEdge = true;
    public PointF touchPoint;

    // a chained checker, when set, decides instead of this one
    public boolean canScrollUp(View view) {
        if (next != null) {
            return next.canScrollUp(view);
        }
        return ViewScrollUtil.canScrollUp(view, touchPoint, checkEdge);
    }

    public boolean canScrollDown(View view) {
        if (next != null) {
            return next.canScrollDown(view);
        }
        return ViewScrollUtil.canScrollDown(view, touchPoint);
    }
}
