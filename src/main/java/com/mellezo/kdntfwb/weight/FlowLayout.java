/*
 * ViewGroup that puts its children left to right and wraps to a new row when the next child (with
 * its margins) would pass the width inside the padding. onMeasure measures every child and adds up
 * the widest row and the row heights to size itself when not EXACTLY specified. onLayout then
 * rebuilds rows and rowHeights from the measured sizes and places each child. Children need
 * MarginLayoutParams, which generateLayoutParams supplies for views inflated into it.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流式布局控件。
 */
public class FlowLayout extends ViewGroup {

    /**
     * 按行存储所有子View
     */
    public List<List<View>> rows = new ArrayList<>();

    /**
     * 存储每一行的最大高度
     */
    public List<Integer> rowHeights = new ArrayList<>();


    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 由于默认的LayoutParams不能提供margin情况，所以重写方法。
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 父容器尺寸确认后，执行布局的时候动态计算布局策略。
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both lists are cleared first, so repeated layout passes do not add stale rows.
        rows.clear();
        rowHeights.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> views = new ArrayList<>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // This cast relies on generateLayoutParams. A child added in code with plain
            // ViewGroup.LayoutParams would fail here with ClassCastException.
            MarginLayoutParams margin = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Uses getWidth from the finished measure, while onMeasure uses the spec size, so the
            // two passes wrap alike only when those widths agree.
            if ((cw + lineWidth + margin.leftMargin + margin.rightMargin) >
                    (width - getPaddingLeft() - getPaddingRight())) {
                rowHeights.add(lineHeight);
                rows.add(views);

                // The row that starts here begins with the child's own height, and the max update
                // just below keeps it.
                lineHeight = margin.topMargin + ch + margin.bottomMargin;
                lineWidth = 0;
                views = new ArrayList<>();
            }
            lineWidth += cw + margin.leftMargin + margin.rightMargin;
            lineHeight = Math.max(lineHeight, ch + margin.topMargin + margin.bottomMargin);
            views.add(child);
        }

        // The last row never hits the wrap check, so it is saved after the loop.
        rowHeights.add(lineHeight);
        rows.add(views);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = rows.size();

        for (int i = 0; i < lineNum; i++) {
            views = rows.get(i);
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < views.size(); j++) {
                View child = views.get(j);
                // GONE children still sit in rows and count toward width and height above; only
                // their placement is skipped here.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = getPaddingLeft();
            // Rows are stacked by height only; there is no vertical gap apart from the children's
            // own margins.
            top += lineHeight;
        }

    }

    /**
     * 测量流式布局时由于内容情况导致高度不确定，所以需要动态计算控件尺寸。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;  //一行的宽度
        int lineHeight = 0;//一行的高度

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // measureChild gives the child the parent's specs minus padding, not minus the child's
            // margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //流式布局
            if ((lineWidth + childWidth) > (widthSize - getPaddingLeft() - getPaddingRight())) {  //满一行的处理
                width = Math.max(width, lineWidth);  //最大那一行的宽度
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {  //不到一行，继续添加
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last row is never closed by a wrap, so its width and height are added here. With
            // no children the loop does not run and both stay 0.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }

        //如果控件在xml布局中声明的宽高不是精确指，所以我们需要自己计算。
        setMeasuredDimension(
                MeasureSpec.EXACTLY == widthMode ? widthSize : width + getPaddingLeft() + getPaddingRight(),
                MeasureSpec.EXACTLY == heightMode ? heightSize : height + getPaddingTop() + getPaddingBottom()
        );

    }

}
