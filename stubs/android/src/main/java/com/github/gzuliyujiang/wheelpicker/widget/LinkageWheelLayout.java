// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): three linked wheels fed by a LinkageProvider; a change above refills the wheels below.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class LinkageWheelLayout extends BaseWheelLayout {
    public final WheelView firstWheelView;
    public final WheelView secondWheelView;
    public final WheelView thirdWheelView;
    public LinkageProvider dataProvider;
    /** Default values kept until data arrives; resolved to indexes by setData. */
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;

    public LinkageWheelLayout(Context context) {
        super(context);
        firstWheelView = addWheel();
        secondWheelView = addWheel();
        thirdWheelView = addWheel();
        firstWheelView.setOnValueChangedListener((p, o, n) -> {
            firstIndex = n;
            secondIndex = 0;
            thirdIndex = 0;
            changeSecondData();
            changeThirdData();
        });
        secondWheelView.setOnValueChangedListener((p, o, n) -> {
            secondIndex = n;
            thirdIndex = 0;
            changeThirdData();
        });
        thirdWheelView.setOnValueChangedListener((p, o, n) -> thirdIndex = n);
    }

    public void setData(LinkageProvider provider) {
        dataProvider = provider;
        firstWheelView.setVisibility(provider.firstLevelVisible() ? VISIBLE : GONE);
        thirdWheelView.setVisibility(provider.thirdLevelVisible() ? VISIBLE : GONE);
        if (firstValue != null) {
            firstIndex = Math.max(0, provider.findFirstIndex(firstValue));
            secondIndex = secondValue == null ? 0 : Math.max(0, provider.findSecondIndex(firstIndex, secondValue));
            thirdIndex = thirdValue == null ? 0 : Math.max(0, provider.findThirdIndex(firstIndex, secondIndex, thirdValue));
        }
        firstWheelView.setData(provider.provideFirstData());
        firstWheelView.setDefaultPosition(firstIndex);
        firstIndex = firstWheelView.getValue();
        changeSecondData();
        changeThirdData();
    }

    /** Selects these values now if data is present, else when it arrives. */
    public void setDefaultValue(Object first, Object second, Object third) {
        firstValue = first;
        secondValue = second;
        thirdValue = third;
        if (dataProvider != null) {
            setData(dataProvider);
        }
    }

    public void changeSecondData() {
        if (dataProvider == null) {
            return;
        }
        secondWheelView.setData(dataProvider.linkageSecondData(firstIndex));
        secondWheelView.setDefaultPosition(secondIndex);
        secondIndex = secondWheelView.getValue();
    }

    public void changeThirdData() {
        if (dataProvider == null || !dataProvider.thirdLevelVisible()) {
            return;
        }
        thirdWheelView.setData(dataProvider.linkageThirdData(firstIndex, secondIndex));
        thirdWheelView.setDefaultPosition(thirdIndex);
        thirdIndex = thirdWheelView.getValue();
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }
}
