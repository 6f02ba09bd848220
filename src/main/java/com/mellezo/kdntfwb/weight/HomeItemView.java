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

/**
 * Dashboard card showing three counters and four tappable areas. The styleable "type" attribute
 * picks one of four sets of labels, background and counter colour.
 */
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
        inflate(getContext(), 2131558718, this);

        rootLayout = findViewById(2131361989);
        valueOne = findViewById(2131362889);
        valueTwo = findViewById(2131362849);
        valueThree = findViewById(2131362930);
        totalLabel = findViewById(2131362888);
        pendingLabel = findViewById(2131362848);
        rejectedLabel = findViewById(2131362929);
        title = findViewById(2131362956);
        subtitle = findViewById(2131362959);

        firstItem = findViewById(2131362460);
        secondItem = findViewById(2131362452);
        thirdItem = findViewById(2131362451);
        fourthItem = findViewById(2131362453);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeItem);
        // Attribute index 0, default 0. Any value other than 1, 2 or 3, including a missing
        // attribute, falls through to the last branch.
        int type = ta.getInt(0, 0);
        ta.recycle();
        if (type == 1) {
            title.setText("安装订单");
            subtitle.setText("专注服务  专业安装");
            totalLabel.setText("总订单数");
            pendingLabel.setText("待安装");
            rejectedLabel.setText("已驳回");
            rootLayout.setBackgroundResource(2131231028);
            valueOne.setTextColor(getResources().getColor(2131099685));
            valueTwo.setTextColor(getResources().getColor(2131099685));
            valueThree.setTextColor(getResources().getColor(2131099685));

        } else if (type == 2) {
            title.setText("维修订单");
            subtitle.setText("优质服务  后顾无忧");
            totalLabel.setText("总维修数");
            pendingLabel.setText("待维修");
            rejectedLabel.setText("已驳回");
            rootLayout.setBackgroundResource(2131231031);
            valueOne.setTextColor(getResources().getColor(2131099775));
            valueTwo.setTextColor(getResources().getColor(2131099775));
            valueThree.setTextColor(getResources().getColor(2131099775));
        } else if (type == 3) {
            title.setText("充电桩库存");
            subtitle.setText("保障充电桩库存");
            // Label order differs here: types 1 and 2 put the total in the first label, while this
            // type puts it in the third. setValues maps arguments by position, not by meaning.
            totalLabel.setText("未使用");
            pendingLabel.setText("已使用");
            rejectedLabel.setText("总数量");
            rootLayout.setBackgroundResource(2131231030);
            valueOne.setTextColor(getResources().getColor(2131099774));
            valueTwo.setTextColor(getResources().getColor(2131099774));
            valueThree.setTextColor(getResources().getColor(2131099774));
        } else {
            // Only this branch hides thirdItem. A GONE view receives no taps, so onThirdItemClick
            // cannot fire for this type. pendingLabel is blanked to an empty string.
            thirdItem.setVisibility(GONE);
            title.setText("材料统计");
            subtitle.setText("有效管控材料库存");
            totalLabel.setText("线缆（米）");
            pendingLabel.setText("");
            rejectedLabel.setText("断路器");
            rootLayout.setBackgroundResource(2131231029);
            valueOne.setTextColor(getResources().getColor(2131099708));
            valueTwo.setTextColor(getResources().getColor(2131099708));
            valueThree.setTextColor(getResources().getColor(2131099708));
        }


        // The listener field is read at tap time, so a listener set after construction still
        // works. While it is null, taps are ignored.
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

        // "-" is shown as a placeholder until setValues is called.
        valueOne.setText("-");
        valueTwo.setText("-");
        valueThree.setText("-");

    }


    @SuppressLint("SetTextI18n")
    public void setValues(int one, int two, int three) {
        // Plain int-to-string concatenation with no grouping or formatting. Negative values show
        // with their minus sign.
        valueOne.setText(one + "");
        valueTwo.setText(two + "");
        valueThree.setText(three + "");
    }

    /**
     * Replaces any earlier listener. Passing null turns the callbacks off.
     */
    public void setOnTopLableClickListener(OnHomeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The callbacks correspond, in order, to firstItem, secondItem, thirdItem and fourthItem.
     */
    public interface OnHomeItemClickListener {
        void onFirstItemClick();

        void onSecondItemClick();

        void onThirdItemClick();

        void onFourthItemClick();
    }

}
