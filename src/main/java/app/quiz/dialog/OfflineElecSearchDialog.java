/*
 * Shows a bottom sheet for picking an offline charging entry from a searchable list. allElecs
 * holds every entry and displayedElecs the visible subset. OfflineElecSearchWatcher rewrites
 * displayedElecs on each text change, then refreshes adapter. OfflineElecSelectForwarder passes a
 * picked entry to elecSelectListener. The constructor fills neither list nor adapter, so callers
 * must set these public fields before the user types, or the watcher throws.
 */
package app.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.DialogCharginCodeOffLineListAdapter;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianElecVos;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OfflineElecSearchDialog extends Dialog {
    /**
     * Null until setOnSureListener runs; selections are then ignored and the dialog stays open.
     */
    public OfflineElecSelectListener elecSelectListener;

    public ArrayList<KdWorkerLiXianElecVos> displayedElecs;
    /**
     * Source list for filtering; the watcher reads it but never changes it.
     */
    public ArrayList<KdWorkerLiXianElecVos> allElecs;
    public DialogCharginCodeOffLineListAdapter adapter;
    public RecyclerView recyclerView;

    public interface OfflineElecSelectListener {
        void onElecSelected(KdWorkerLiXianElecVos elec);
    }

    public OfflineElecSearchDialog(Context context) {
        super(context, R.style.Dialog_Bottom);
        displayedElecs = new ArrayList<>();
        allElecs = new ArrayList<>();
        setContentView(R.layout.dialog_elec_search);
        Window window = getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        window = getWindow();
        assert window != null;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ImageView)findViewById(R.id.dialog_close_btn)).setOnClickListener(new f_2(this, 22));
        ((EditText)findViewById(R.id.edtSearch)).addTextChangedListener(new OfflineElecSearchWatcher(this));
    }

    public final void setOnSureListener(OfflineElecSearchDialog.OfflineElecSelectListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        elecSelectListener = listener;
    }
}
