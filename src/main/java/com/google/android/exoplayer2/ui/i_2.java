package com.google.android.exoplayer2.ui;

import android.view.View;


/** The app's merged row click handlers that capture two values; their order depends on the case. */
public final class i_2 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int which;

    public i_2(Object first, Object second, int which) {
        this.first = first;
        this.second = second;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            case 4: {
                // VideoListAdapter row: open the exam video (played there, logged, dragging blocked until finished), as ExamHomeVideosChildAdapter does.
                com.mellezo.kdntfwb.adapter.VideoListAdapter adapter = (com.mellezo.kdntfwb.adapter.VideoListAdapter) first;
                com.mellezo.kdntfwb.bean.ExamVideoBean video = (com.mellezo.kdntfwb.bean.ExamVideoBean) second;
                android.content.Intent intent = new android.content.Intent(adapter.context, com.mellezo.kdntfwb.activity.TestVideoVisitActivity.class);
                intent.putExtra("elecWorkVideoId", video.getId());
                intent.putExtra("is_finished", video.isFinished());
                intent.putExtra("imgUrl", video.getImgUrl());
                adapter.context.startActivity(intent);
                break;
            }
            case 5: {
                // NegativeRewardAdapter row: the bill's claims or penalties of that incentive type.
                com.mellezo.kdntfwb.bean.bill.NegativeRewardBean item = (com.mellezo.kdntfwb.bean.bill.NegativeRewardBean) first;
                com.mellezo.kdntfwb.adapter.bill.NegativeRewardAdapter adapter = (com.mellezo.kdntfwb.adapter.bill.NegativeRewardAdapter) second;
                Class<?> screen = item.getKdIncentiveTypeId() == 1 ? com.mellezo.kdntfwb.ui.bill.BillCdzClaimentActivity.class
                        : item.getKdIncentiveTypeId() == 2 ? com.mellezo.kdntfwb.ui.bill.BillDefectiveProductClaimentActivity.class
                        : item.getKdIncentiveTypeId() == 3 ? com.mellezo.kdntfwb.ui.bill.BillCustomerClaimentActivity.class
                        : com.mellezo.kdntfwb.ui.bill.BillOtherRewardActivity.class;
                android.content.Intent intent = new android.content.Intent(adapter.context, screen);
                intent.putExtra("id", adapter.sourceId);
                if (screen == com.mellezo.kdntfwb.ui.bill.BillOtherRewardActivity.class) {
                    intent.putExtra("isPunish", true);
                }
                adapter.context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
