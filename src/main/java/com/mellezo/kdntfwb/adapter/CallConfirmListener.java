/*
 * Confirm-dialog callback created by OrderListAdapter.checkOrderState: confirming opens the dialer
 * for the order's contact mobile through the adapter's context, and cancelling does nothing.
 */
package com.mellezo.kdntfwb.adapter;

import android.content.Intent;
import android.net.Uri;

import com.mellezo.kdntfwb.bean.OrderBean;

import dialog.ConfirmDialog;

// Opens the dialer with the contact's number once the call is confirmed.
public final class CallConfirmListener implements ConfirmDialog.ConfirmListener {
    public final OrderBean order;
    public final OrderListAdapter adapter;

    public CallConfirmListener(OrderBean order, OrderListAdapter adapter) {
        this.order = order;
        this.adapter = adapter;
    }

    @Override
    public void onConfirm() {
        // The DIAL action only fills the dialer with the tel: URI; the user still has to place the
        // call.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + this.order.getContactMobile()));
        this.adapter.context.startActivity(intent);
    }

    @Override
    public void onCancel() {

    }
}
