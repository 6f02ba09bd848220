/*
 * Shows a bottom sheet for picking a charging code from a searchable list. allCodes holds every
 * loaded entry and displayedCodes the subset currently listed. ChargingCodeSearchWatcher rewrites
 * displayedCodes on each edit of the search field, then refreshes it through adapter.
 * loadChargingCodes must run with a non-empty list before the user types, because until then
 * adapter stays null and the watcher throws. Picking an entry hands it to chargingCodeListener and
 * closes the dialog.
 */
package app.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.e_2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.DialogCharginCodeListAdapter;
import com.mellezo.kdntfwb.bean.CdzInfoBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ChargingCodeSearchDialog extends Dialog {
    public ChargingCodeSelectListener chargingCodeListener;

    /**
     * Entries currently shown; the search watcher rewrites this list in place.
     */
    public ArrayList<CdzInfoBean> displayedCodes;

    /**
     * Full loaded set that the search filters from; filtering never changes it.
     */
    public ArrayList<CdzInfoBean> allCodes;

    public DialogCharginCodeListAdapter adapter;

    public RecyclerView recyclerView;
    
    public interface ChargingCodeSelectListener {
        void onChargingCodeSelected(CdzInfoBean code);
    }

    public ChargingCodeSearchDialog(Context context) {
        super(context, R.style.Dialog_Bottom);
        displayedCodes = new ArrayList<>();
        allCodes = new ArrayList<>();
        setContentView(R.layout.dialog_elec_search);
        Window window = getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        window = getWindow();
        assert window != null;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ImageView)findViewById(R.id.dialog_close_btn)).setOnClickListener(new e_2(this, 25));
        ((EditText)findViewById(R.id.edtSearch)).addTextChangedListener(new ChargingCodeSearchWatcher(this));
    }

    public final void loadChargingCodes(ArrayList<CdzInfoBean> infos) {
        Intrinsics.checkNotNullParameter(infos, "infos");
        // An empty list returns here before any adapter is created, so the RecyclerView keeps no
        // adapter.
        if (infos.isEmpty()) return;
        // Both lists are appended to, not replaced: loading [A, B] and later [C] leaves allCodes
        // as [A, B, C], and a list passed twice yields duplicates.
        this.displayedCodes.addAll(infos);
        this.allCodes.addAll(infos);
        this.recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        assert this.recyclerView != null;
        this.recyclerView.setLayoutManager(layoutManager);
        // A fresh adapter is built on each call and replaces any earlier one on the RecyclerView.
        this.adapter = new DialogCharginCodeListAdapter(displayedCodes);
        assert this.recyclerView != null;
        RecyclerView list = this.recyclerView;
        DialogCharginCodeListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        list.setAdapter(listAdapter);
        listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        listAdapter.setOnSureClickListener(new DialogCharginCodeListAdapter.OnSureClickListener() {
            @Override
            public void onSure(CdzInfoBean elec) {
                ChargingCodeSelectListener listener = ChargingCodeSearchDialog.this.chargingCodeListener;
                // Without a listener the choice is ignored and the dialog stays open; with one,
                // the listener runs before dismiss.
                if (listener != null) {
                    listener.onChargingCodeSelected(elec);
                    ChargingCodeSearchDialog.this.dismiss();
                }

            }
        });
    }

    public final void setOnSureListener(ChargingCodeSelectListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        chargingCodeListener = listener;
    }
}
