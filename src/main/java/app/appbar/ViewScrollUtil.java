package app.appbar;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/** View checks for pull-to-refresh content: which view scrolls, and whether it still can. */
public final class ViewScrollUtil {
    /** Screen density, for dp conversions. */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private ViewScrollUtil() {
    }

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof NestedScrollingChild;
    }

    /** The height the view wants at its layout width (or unbounded height when wrap_content). */
    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int heightSpec = params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Whether (x, y) in group's coordinates falls on the visible child view; if so, outOffset gets
     * the shift that moves the point into the child's coordinates.
     */
    public static boolean isTouchPointInView(ViewGroup group, View view, float x, float y, PointF outOffset) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        float localX = x + group.getScrollX() - view.getLeft();
        float localY = y + group.getScrollY() - view.getTop();
        boolean inside = localX >= 0 && localY >= 0 && localX < view.getWidth() && localY < view.getHeight();
        if (inside && outOffset != null) {
            outOffset.set(localX - x, localY - y);
        }
        return inside;
    }

    /**
     * Whether the content under touch can still scroll towards its top. checkEdge also counts the
     * view's own edge; without it only the touched child decides.
     */
    public static boolean canScrollUp(View view, PointF touch, boolean checkEdge) {
        if (checkEdge && view.getVisibility() == View.VISIBLE && view.canScrollVertically(-1)) {
            return true;
        }
        View child = touchedChild(view, touch);
        if (child == null) {
            return false;
        }
        PointF offset = new PointF();
        isTouchPointInView((ViewGroup) view, child, touch.x, touch.y, offset);
        touch.offset(offset.x, offset.y);
        boolean result = canScrollUp(child, touch, true);
        touch.offset(-offset.x, -offset.y);
        return result;
    }

    /** Whether the content under touch can still scroll towards its bottom. */
    public static boolean canScrollDown(View view, PointF touch) {
        if (view.getVisibility() == View.VISIBLE && view.canScrollVertically(1)) {
            return true;
        }
        View child = touchedChild(view, touch);
        if (child == null) {
            return false;
        }
        PointF offset = new PointF();
        isTouchPointInView((ViewGroup) view, child, touch.x, touch.y, offset);
        touch.offset(offset.x, offset.y);
        boolean result = canScrollDown(child, touch);
        touch.offset(-offset.x, -offset.y);
        return result;
    }

    /** The topmost child of a group under touch, or null. */
    private static View touchedChild(View view, PointF touch) {
        if (!(view instanceof ViewGroup) || touch == null) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (isTouchPointInView(group, child, touch.x, touch.y, null)) {
                return child;
            }
        }
        return null;
    }
}
