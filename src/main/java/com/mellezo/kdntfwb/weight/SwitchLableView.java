/*
 * Shows a titled Switch row with an optional required marker and a divider. The constructor hooks
 * the switch to OnSwitchChangeListener before applying the initial checked state from attributes.
 * switchListener is still null at that point, so the initial state is never reported, while later
 * changes reach any listener set by then.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellezo.kdntfwb.R;

public class SwitchLableView extends ConstraintLayout {
    public TextView titleView;
    public TextView requireView;
    public Switch switchView;
    public View dividerView;

    public SwitchLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_switch_lable, this);
        titleView = findViewById(R.id.tv_title);
        requireView = findViewById(R.id.tv_required);
        dividerView=findViewById(R.id.view_line);
        switchView=findViewById(R.id.cb_switch);
        // Forwards every change of checked state, including those made by setChecked, to whichever
        // listener is set at that moment.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (switchListener!=null){
                    switchListener.onSwitchChange(isChecked);
                }
            }
        });

        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.SwitchLable);
        String title=  typedArray.getString(5);
        boolean isHiden=  typedArray.getBoolean(3,false);
        boolean isRequired=  typedArray.getBoolean(4,false);
        boolean isSwitchHiden=  typedArray.getBoolean(2,false);
        boolean isChecked=  typedArray.getBoolean(0,false);
        typedArray.recycle();


        titleView.setText(title);
        // isHiden hides only the divider. isSwitchHiden hides the required marker and makes the
        // switch unclickable, but the switch stays visible and setChecked still changes it.
        if (isHiden){
            dividerView.setVisibility(GONE);
        }
        if (isSwitchHiden){
            requireView.setVisibility(GONE);
            switchView.setClickable(false);
        }

        // The marker stays visible only when isRequired is true and isSwitchHiden is false.
        if (!isRequired) {
            requireView.setVisibility(GONE);
        }

        switchView.setChecked(isChecked);
    }

    public OnSwitchChangeListener switchListener;
    public void setOnSwitchChangeListener(OnSwitchChangeListener listener){
        this.switchListener=listener;
    }


    public void setRequire(boolean isRequire) {
        if (!isRequire) {
            requireView.setVisibility(GONE);
        } else {
            requireView.setVisibility(VISIBLE);
        }
    }
    /**
     * Returns the same value as getChecked.
     */
    public boolean getContent() {

        return switchView.isChecked();

    }
    public boolean getChecked() {

        return switchView.isChecked();

    }
    public void setChecked(boolean isCheked) {

        switchView.setChecked(isCheked);

    }

    /**
     * Only the switch's clickability changes, not the container's. setClickable(true) therefore
     * also lifts the lock applied by isSwitchHiden.
     */
    @Override
    public void setClickable(boolean canSelect) {
        switchView.setClickable(canSelect);
    }


    public interface OnSwitchChangeListener {
        void onSwitchChange(boolean isSelected);
    }
}
