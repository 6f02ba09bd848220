/*
 * Shows a section title and, when the SpanView attribute at index 0 is false, a toggle text with
 * an arrow that flips between two states. Each tap flips the expanded flag, the text and the arrow
 * only when a SpanExplanListener is set, and then passes the new flag to it.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;

import callback.SpanExplanListener;

public class SpanTvLableView extends LinearLayout {
    public TextView titleView;
    public ImageView iconView;
    public TextView toggleView;
    //收起或展开
    public boolean expanded=true;


    public SpanTvLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_span_tv_lable, this);
        titleView = findViewById(R.id.tv_title);
        toggleView=findViewById(R.id.tv_explan);
        iconView=findViewById(R.id.ivArrow);

        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.SpanView);
        String title=typedArray.getString(1);
        boolean isSingleTv=typedArray.getBoolean(0,true);
        typedArray.recycle();

        // isSingleTv defaults to true, so the toggle and arrow stay hidden and unwired unless the
        // attribute is set to false.
        if (!isSingleTv){
            iconView.setVisibility(VISIBLE);
            toggleView.setVisibility(VISIBLE);
            toggleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // expanded starts true. The first handled tap shows "收起" with arrow_up and
                    // reports false, and the next one restores "展开", arrow_down and true.
                    if (explanListener!=null){
                        if(expanded){
                            toggleView.setText("收起");
                            iconView.setImageResource(R.drawable.arrow_up);
                            expanded=false;
                        }else{
                            toggleView.setText("展开");
                            iconView.setImageResource(R.drawable.arrow_down);
                            expanded=true;
                        }
                        explanListener.onExplanOrHide(expanded);
                    }

                }
            });
        }
        titleView.setText(title);
    }

    /**
     * The listener is read at click time, so it may be set after construction. While it is null,
     * taps change nothing.
     */
    public SpanExplanListener explanListener;

    public void setOnSpanExplanOrHideListener(SpanExplanListener listener){
        this.explanListener=listener;
    }
}
