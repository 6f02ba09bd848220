package scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;

import app.appbar.AppBarOffsetListener;
import app.appbar.ViewScrollUtil;
import listener.AppBarTarget;
import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

/**
 * Content wrapper for the refresh layout. It answers scroll checks, forwards over-scroll into the
 * scrolled content, and can pin header and footer views while the content is translated.
 */
public class FixedHeaderHelper implements RefreshContent, AppBarTarget, ValueAnimator.AnimatorUpdateListener {

    /**
     * Last animated offset that was applied. Each animation frame scrolls only by the difference
     * from this value.
     */
    public int scrollOffset = 0;
    public boolean enableBottom = true;
    public boolean enableTop = true;

    public View anchorView;
    public View scrollTarget;
    public View rootView;
    public View fixedTopView;
    public View fixedBottomView;


    public ScrollConditionChain scrollChecker = new ScrollConditionChain();

    /**
     * All three views start as root. fixHeaderAndFooter may later replace scrollTarget and
     * anchorView.
     */
    public FixedHeaderHelper(@NonNull View root) {
        scrollTarget = root;
        rootView = root;
        anchorView = root;
    }

    @Override
    public boolean canScrollUp() {
        return enableTop && scrollChecker.canScrollUp(anchorView);
    }

    @Override
    public boolean canScrollDown() {
        return enableBottom && scrollChecker.canScrollDown(anchorView);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener onOverScroll(int offset) {
        // Returns this as the animator listener only when the content can still scroll in the
        // matching direction. A negative offset needs room downward (1) and a positive one needs
        // room upward (-1). A zero offset or a null target forwards nothing, and the stored offset
        // becomes the base for the first frame.
        if (scrollTarget == null || offset == 0) {
            return null;
        } else if (offset < 0) {
            float density = ViewScrollUtil.density;
            if (scrollTarget.canScrollVertically(1)) {
                scrollOffset = offset;
                return this;
            }
        } else if (offset > 0) {
            float density = ViewScrollUtil.density;
            if (scrollTarget.canScrollVertically(-1)) {
                scrollOffset = offset;
                return this;
            }
        }
        return null;
    }

    /**
     * Children are tested from last to first, and the first child hit wins. Pagers and
     * non-scrollable children are searched again with the point moved into child coordinates.
     * retView is returned when nothing is hit, so the result may be null.
     */
    public View findTouchedView(View parent, PointF touchEvent, @Nullable View retView) {
        if (parent instanceof ViewGroup) {
            ViewGroup vp = ((ViewGroup) parent);
            int child = vp.getChildCount();
            PointF contentPoint = new PointF();
            while (child > 0) {
                View childView = vp.getChildAt(--child);
                if (ViewScrollUtil.isTouchPointInView(vp, childView, touchEvent.x, touchEvent.y, contentPoint)) {
                    // descend into pagers and non-scrollable children, with the point moved into the child
                    if (childView instanceof ViewPager || !ViewScrollUtil.isScrollableView(childView)) {
                        touchEvent.offset(contentPoint.x, contentPoint.y);
                        childView = findTouchedView(childView, touchEvent, retView);
                        // Undo the shift so the caller's shared PointF keeps its original
                        // coordinates.
                        touchEvent.offset(-contentPoint.x, -contentPoint.y);
                    }
                    return childView;
                }
            }
        }
        return retView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        try {
            float scaleY = scrollTarget.getScaleY();
            // Only the change since the last frame is applied. Offsets 0, -30, -50 scroll by -30,
            // then -20, each scaled by scaleY.
            float deltaY = (offset - scrollOffset) * scaleY;
            if (scrollTarget instanceof AbsListView) {
                float density = ViewScrollUtil.density;
                ((AbsListView) scrollTarget).scrollListBy((int) deltaY);
            } else {
                scrollTarget.scrollBy(0, (int) deltaY);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        // This is recorded even if scrolling threw, so the next frame does not apply this delta
        // again.
        scrollOffset = offset;
    }


    /**
     * Finds the innermost scrollable content. If a header or footer is given, wraps anchorView in
     * a new FrameLayout and moves both views into it. Space placeholders keep their old slots.
     */
    public void fixHeaderAndFooter(RefreshKernel kernel, View header, View footer) {
        View checkView = anchorView;
        View contentView = null;
        boolean isInEditMode = checkView.isInEditMode();
        //循环查找内容视图（设置嵌套滚动）
        while (contentView == null || (contentView instanceof NestedScrollingParent && !(contentView instanceof NestedScrollingChild))) {
            // The first pass may accept checkView itself. Later passes skip it so the
            // breadth-first search goes inside it.
            boolean previousSearch = contentView == null;
            LinkedList<View> views = new LinkedList<>();
            views.add(checkView);
            View foundView = null;
            while (views.size() > 0 && foundView == null) {
                View v = views.poll();
                if (v == null) {
                    continue;
                } else if ((previousSearch || v != checkView) && ViewScrollUtil.isScrollableView(v)) {
                    foundView = v;
                } else if (v instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) v;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        views.add(group.getChildAt(i));
                    }
                }
            }
            if (foundView == null) {
                foundView = checkView;
            }
            // Nothing deeper was found. Stopping here prevents the outer loop from repeating
            // forever.
            if (foundView == contentView) {
                break;
            }
            try {
                if (!isInEditMode && foundView instanceof CoordinatorLayout) {
                    // Any kernel not of this type throws here. The catch only logs it, so the
                    // AppBarLayout listeners are then not attached.
                    SmartRefreshLayout.RefreshKernelImpl kk = (SmartRefreshLayout.RefreshKernelImpl) kernel;
                    kk.getRefreshLayout().setEnableNestedScroll(false);
                    ViewGroup viewGroup = (ViewGroup) foundView;
                    int count = viewGroup.getChildCount();
                    while (--count >= 0) {
                        View view = viewGroup.getChildAt(count);
                        if (view instanceof AppBarLayout) {
                            ((AppBarLayout) view).addOnOffsetChangedListener(new AppBarOffsetListener(this));
                        }
                    }
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
            // The next pass searches inside the view just found.
            checkView = foundView;
            contentView = checkView;
        }
        if (contentView != null) {
            scrollTarget = contentView;
        }
        if (header != null || footer != null) {
            this.fixedTopView = header;
            this.fixedBottomView = footer;

            //加入容器区
            FrameLayout parent = new FrameLayout(anchorView.getContext());
            // The index must be read before anchorView is removed, so the wrapper takes its place.
            int index = ((SmartRefreshLayout.RefreshKernelImpl) kernel).getRefreshLayout().getLayout().indexOfChild(anchorView);
            SmartRefreshLayout.RefreshKernelImpl kk = (SmartRefreshLayout.RefreshKernelImpl) kernel;
            kk.getRefreshLayout().getLayout().removeView(anchorView);
            parent.addView(anchorView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewGroup.LayoutParams lpContent = anchorView.getLayoutParams();
            kk.getRefreshLayout().getLayout().addView(parent, index, lpContent);
            // From here on, scroll checks use the wrapper rather than the original content.
            anchorView = parent;

            //【重要逻辑】初始化 Header Height Footer Height // 把原来的布局,占位装进假布局中,然后再把布局记载到最后面.
            if (header != null) {
                //为fixedTop tag赋值
                header.setTag("fixed-top");
                ViewGroup.LayoutParams lpHeader = header.getLayoutParams();
                ViewGroup vgHeader = ((ViewGroup) header.getParent());
                int indexHeader = vgHeader.indexOfChild(header);
                vgHeader.removeView(header);
                // The placeholder Space gets the measured height, so the original layout keeps the
                // header's room.
                lpHeader.height = ViewScrollUtil.measureViewHeight(header);
                vgHeader.addView(new Space(anchorView.getContext()), indexHeader, lpHeader);
                // Index 1 draws the header above the content at index 0.
                parent.addView(header, 1, lpHeader);
            }

            if (footer != null) {
                //为fixedBottom tag赋值
                footer.setTag("fixed-bottom");
                ViewGroup.LayoutParams lpFooter = footer.getLayoutParams();
                ViewGroup vgFooter = ((ViewGroup) footer.getParent());
                int indexFooter = vgFooter.indexOfChild(footer);
                vgFooter.removeView(footer);
                // This copies the params before the height is overwritten below. The footer in the
                // wrapper keeps its own size and only the Space gets the measured height.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(lpFooter);
                lpFooter.height = ViewScrollUtil.measureViewHeight(footer);
                vgFooter.addView(new Space(anchorView.getContext()), indexFooter, lpFooter);
                lp.gravity = Gravity.BOTTOM;
                // Also inserted at 1. With both views present the footer lands before the header,
                // and the header draws on top.
                parent.addView(footer, 1, lp);
            }
        }
    }

    /**
     * 位移固定的View
     *
     * @param offset         偏移量
     * @param topFixedTag    固定顶部的View ID
     * @param bottomFixedTag 固定底部的View ID
     */
    public void translateFixedViews(int offset, @IdRes int topFixedTag, @IdRes int bottomFixedTag) {
        // Content moves by offset unless a tagged view was pinned, in which case only the tagged
        // view moves. For offset 40, fixedTopView moves 40 and fixedBottomView stays at 0.
        boolean isFixedTop = false;
        boolean isFixedBottom = false;
        View fixedView;
        if (topFixedTag != View.NO_ID && (fixedView = rootView.findViewById(topFixedTag)) != null) {
            if (offset > 0) {
                isFixedTop = true;
                fixedView.setTranslationY(offset);
            } else if (fixedView.getTranslationY() > 0) {
                fixedView.setTranslationY(0f);
            }
        }
        if (bottomFixedTag != View.NO_ID && (fixedView = rootView.findViewById(bottomFixedTag)) != null) {
            if (offset < 0) {
                isFixedBottom = true;
                fixedView.setTranslationY(offset);
            } else if (fixedView.getTranslationY() < 0) {
                fixedView.setTranslationY(0f);
            }
        }
        if (isFixedTop || isFixedBottom) {
            rootView.setTranslationY(0f);
        } else {
            rootView.setTranslationY(offset);
        }
        if (fixedTopView != null) {
            fixedTopView.setTranslationY(Math.max(0, offset));
        }
        if (fixedBottomView != null) {
            fixedBottomView.setTranslationY(Math.min(0, offset));
        }
    }
}
