// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): a FrameLayout around the content that calls OnRefreshListener on a pull down at the top (or autoRefresh()) and OnLoadMoreListener on a push up at the end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** A refresh started with no listener ends by itself after this long, as nobody would finish it. */
    private static final long UNHANDLED_FINISH_MS = 3000L;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshHeader header;
    private View footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    /** 1 while pulling down for a refresh, -1 while pushing up for a load-more, 0 otherwise. */
    private int dragDirection;

    private final Runnable finishUnhandledRefresh = this::finishRefresh;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    /** What the refresh kernel hands to content helpers: a way back to this layout. */
    public class RefreshKernelImpl implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    }

    /** A header written in the layout XML (e.g. a MaterialHeader child) becomes the refresh header. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                removeViewAt(i);
                setRefreshHeader((RefreshHeader) child);
                break;
            }
        }
    }

    // ----- configuration -----

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (newHeader != null) {
            View view = newHeader.getView();
            view.setVisibility(refreshing ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Setting a load-more listener turns load-more on, unless the app switched it explicitly.
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    // ----- state -----

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        removeCallbacks(finishUnhandledRefresh);
        refreshing = false;
        if (header != null) {
            header.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        View headerView = ensureHeader().getView();
        headerView.setTranslationY(triggerDistance / 3);
        headerView.setVisibility(VISIBLE);
        headerView.bringToFront();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            postDelayed(finishUnhandledRefresh, UNHANDLED_FINISH_MS);
        }
    }

    private void startLoadMore() {
        loading = true;
        View footerView = ensureFooter();
        footerView.setTranslationY(0);
        footerView.setVisibility(VISIBLE);
        footerView.bringToFront();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    private RefreshHeader ensureHeader() {
        if (header == null) {
            setRefreshHeader(new MaterialHeader(getContext()));
        }
        return header;
    }

    private View ensureFooter() {
        if (footer == null) {
            footer = new ProgressBar(getContext());
            int size = (int) (triggerDistance / 2);
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return footer;
    }

    // ----- gestures -----

    /** The view whose scroll position decides whether a pull means refresh/load-more. */
    private View scrollTarget() {
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer && (header == null || child != header.getView())) {
                content = child;
                break;
            }
        }
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() == VISIBLE && (v instanceof ScrollingView || v instanceof AbsListView
                    || v instanceof ScrollView || v instanceof WebView)) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private boolean canContentScroll(int direction) {
        View target = scrollTarget();
        return target != null && target.canScrollVertically(direction);
    }

    private boolean startDragIfNeeded(float dy) {
        if (refreshing || loading) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !canContentScroll(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadMore && !canContentScroll(1)) {
            dragDirection = -1;
        }
        if (dragDirection != 0 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragDirection != 0;
    }

    private float pullDistance(float dy) {
        return Math.max(0f, (Math.abs(dy) - touchSlop) * 0.5f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || startDragIfNeeded(ev.getY() - downY);
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDragIfNeeded(dy)) {
                    return true;
                }
                float pull = Math.min(pullDistance(dy), triggerDistance * 2);
                if (dragDirection > 0) {
                    View headerView = ensureHeader().getView();
                    headerView.setVisibility(VISIBLE);
                    headerView.bringToFront();
                    headerView.setTranslationY(pull - headerView.getHeight());
                } else {
                    View footerView = ensureFooter();
                    footerView.setVisibility(VISIBLE);
                    footerView.bringToFront();
                    footerView.setAlpha(Math.min(1f, pull / triggerDistance));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDirection != 0) {
                    boolean reached = pullDistance(dy) >= triggerDistance;
                    if (dragDirection > 0) {
                        if (reached) {
                            startRefresh();
                        } else {
                            finishRefresh();
                        }
                    } else {
                        footer.setAlpha(1f);
                        if (reached) {
                            startLoadMore();
                        } else {
                            finishLoadMore();
                        }
                    }
                }
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection > 0 && !refreshing) {
                    finishRefresh();
                } else if (dragDirection < 0 && !loading) {
                    footer.setAlpha(1f);
                    finishLoadMore();
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(finishUnhandledRefresh);
        super.onDetachedFromWindow();
    }
}
