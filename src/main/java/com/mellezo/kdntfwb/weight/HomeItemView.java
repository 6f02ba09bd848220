/*
 * Builds a home-screen summary card with a title, a subtitle, three numeric counters and four
 * tappable regions. The constructor inflates the layout and binds the child views. It then reads
 * one integer attribute that picks one of four fixed presets, each with its own Chinese labels,
 * background drawable and counter colour. Counters show a dash until setValues fills them. Taps on
 * the four regions go to whichever OnHomeItemClickListener is registered when the tap happens, so
 * the listener may be set after construction.
 */
package com.mellezo.kdntfwb.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellezo.kdntfwb.R;

public class HomeItemView extends LinearLayout {

    public TextView valueOne;
    public TextView valueTwo;
    public TextView valueThree;
    public TextView totalLabel;
    public TextView pendingLabel;
    public TextView rejectedLabel;
    public TextView title;
    public TextView subtitle;
    public LinearLayout firstItem;
    public LinearLayout secondItem;
    public LinearLayout thirdItem;
    public LinearLayout fourthItem;
    public ConstraintLayout rootLayout;
    public OnHomeItemClickListener itemClickListener;

    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_home_item, this);

        rootLayout = findViewById(R.id.clRoot);
        valueOne = findViewById(R.id.tv_left_num);
        valueTwo = findViewById(R.id.tv_center_num);
        valueThree = findViewById(R.id.tv_right_num);
        totalLabel = findViewById(R.id.tv_left);
        pendingLabel = findViewById(R.id.tv_center);
        rejectedLabel = findViewById(R.id.tv_right);
        title = findViewById(R.id.tv_title);
        subtitle = findViewById(R.id.tv_title_sub);

        firstItem = findViewById(R.id.llItemFirst);
        secondItem = findViewById(R.id.llItemSecond);
        thirdItem = findViewById(R.id.llItemThird);
        fourthItem = findViewById(R.id.llItemFourth);

        // The preset comes from index 0 of the HomeItem styleable and is 0 when the attribute is
        // absent. It is read before recycle, because a recycled TypedArray must not be read again.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeItem);
        int type = ta.getInt(0, 0);
        ta.recycle();
        // Values 1, 2 and 3 choose the first three presets. Every other value, including the
        // default 0, falls through to the last branch.
        if (type == 1) {
            title.setText("安装订单");
            subtitle.setText("专注服务  专业安装");
            totalLabel.setText("总订单数");
            pendingLabel.setText("待安装");
            rejectedLabel.setText("已驳回");
            rootLayout.setBackgroundResource(R.drawable.bg_home_item_order);
            valueOne.setTextColor(getResources().getColor(R.color.c_main));
            valueTwo.setTextColor(getResources().getColor(R.color.c_main));
            valueThree.setTextColor(getResources().getColor(R.color.c_main));

        } else if (type == 2) {
            title.setText("维修订单");
            subtitle.setText("优质服务  后顾无忧");
            totalLabel.setText("总维修数");
            pendingLabel.setText("待维修");
            rejectedLabel.setText("已驳回");
            rootLayout.setBackgroundResource(R.drawable.bg_home_item_repair);
            valueOne.setTextColor(getResources().getColor(R.color.color_home_repair));
            valueTwo.setTextColor(getResources().getColor(R.color.color_home_repair));
            valueThree.setTextColor(getResources().getColor(R.color.color_home_repair));
        } else if (type == 3) {
            title.setText("充电桩库存");
            subtitle.setText("保障充电桩库存");
            totalLabel.setText("未使用");
            pendingLabel.setText("已使用");
            rejectedLabel.setText("总数量");
            rootLayout.setBackgroundResource(R.drawable.bg_home_item_charge);
            valueOne.setTextColor(getResources().getColor(R.color.color_home_charge));
            valueTwo.setTextColor(getResources().getColor(R.color.color_home_charge));
            valueThree.setTextColor(getResources().getColor(R.color.color_home_charge));
        } else {
            // Only this fallback preset hides the third region and blanks the middle label, so the
            // card shows fewer columns than the other presets.
            thirdItem.setVisibility(GONE);
            title.setText("材料统计");
            subtitle.setText("有效管控材料库存");
            totalLabel.setText("线缆（米）");
            pendingLabel.setText("");
            rejectedLabel.setText("断路器");
            rootLayout.setBackgroundResource(R.drawable.bg_home_item_material);
            valueOne.setTextColor(getResources().getColor(R.color.color_home_material));
            valueTwo.setTextColor(getResources().getColor(R.color.color_home_material));
            valueThree.setTextColor(getResources().getColor(R.color.color_home_material));
        }


        // Each handler looks up the listener at click time. Taps that come before
        // setOnTopLableClickListener, or after it is given null, are ignored silently.
        firstItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onFirstItemClick();
                }
            }
        });

        secondItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onSecondItemClick();
                }
            }
        });

        thirdItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onThirdItemClick();
                }
            }
        });

        fourthItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onFourthItemClick();
                }
            }
        });

        // Dashes mark counters that have not been loaded yet. They stay until setValues runs.
        valueOne.setText("-");
        valueTwo.setText("-");
        valueThree.setText("-");

    }


    /**
     * Turns each int into its decimal text by string concatenation, so setValues(12, 0, -3) shows
     * "12", "0" and "-3". It writes all three counters whatever preset is active.
     */
    @SuppressLint("SetTextI18n")
    public void setValues(int one, int two, int three) {
        valueOne.setText(one + "");
        valueTwo.setText(two + "");
        valueThree.setText(three + "");
    }

    /**
     * Replaces any earlier listener. One listener serves all four regions.
     */
    public void setOnTopLableClickListener(OnHomeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Callbacks for the four regions, in order from firstItem to fourthItem.
     */
    public interface OnHomeItemClickListener {
        void onFirstItemClick();

        void onSecondItemClick();

        void onThirdItemClick();

        void onFourthItemClick();
    }

}
