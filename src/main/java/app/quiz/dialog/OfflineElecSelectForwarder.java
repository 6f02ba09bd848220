/*
 * Receives the offline list adapter's sure click, passes the chosen entry to the dialog's
 * elecSelectListener and then dismisses. With no listener set, the pick is ignored and the dialog
 * stays open.
 */
package app.quiz.dialog;

import com.mellezo.kdntfwb.adapter.DialogCharginCodeOffLineListAdapter;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianElecVos;

public final class OfflineElecSelectForwarder implements DialogCharginCodeOffLineListAdapter.OnSureClickListener {
    public final OfflineElecSearchDialog owner;

    public OfflineElecSelectForwarder(OfflineElecSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSure(KdWorkerLiXianElecVos elec) {
        OfflineElecSearchDialog.OfflineElecSelectListener listener = this.owner.elecSelectListener;
        if (listener != null) {
            listener.onElecSelected(elec);
            this.owner.dismiss();
        }

    }
}
