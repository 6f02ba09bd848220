/*
 * Confirmation handler for the call prompt of an offline order. When the user confirms, it builds
 * a dial intent from the order's contact mobile and starts it through the adapter's context.
 * Cancel does nothing.
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.DrmHelper;

import android.content.Intent;
import android.net.Uri;

import com.mellezo.kdntfwb.bean.KdWorkerLiXianOrderVos;

import dialog.ConfirmDialog;

public final class CallPhoneCallback implements ConfirmDialog.ConfirmListener {
    public final OffLineOrderListAdapter adapter;
    public final KdWorkerLiXianOrderVos vos;

    public CallPhoneCallback(KdWorkerLiXianOrderVos vos, OffLineOrderListAdapter offLineOrderListAdapter) {
        this.vos = vos;
        this.adapter = offLineOrderListAdapter;
    }

    @Override
    public void onConfirm() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse(DrmHelper.newBuilderString("tel:").append(this.vos.getContactMobile()).toString()));
        OffLineOrderListAdapter offLineOrderListAdapter = this.adapter;
        offLineOrderListAdapter.context.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
