/*
 * Refilters the offline charging list whenever the search text changes. afterTextChanged reads the
 * search field and restores displayedElecs from allElecs when the text is empty. Otherwise it
 * keeps only entries whose number contains the text, then tells the dialog's adapter to redraw
 * everything. The other two callbacks do nothing.
 */
package app.quiz.dialog;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.DrmHelper;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianElecVos;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class OfflineElecSearchWatcher implements TextWatcher {
    public final OfflineElecSearchDialog owner;

    public OfflineElecSearchWatcher(OfflineElecSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void afterTextChanged(Editable s) {
        RecyclerView.Adapter adapter;
        String searchText = DrmHelper.trimmedText((EditText)this.owner.findViewById(R.id.edtSearch));
        // Empty text shows every entry again in its original order.
        if (TextUtils.isEmpty(searchText)) {
            this.owner.displayedElecs.clear();
            this.owner.displayedElecs.addAll(this.owner.allElecs);
            adapter = this.owner.adapter;
            // adapter must already be assigned on the dialog; otherwise this throws.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            adapter.notifyDataSetChanged();
        } else {
            ArrayList filterList = new ArrayList();
            Iterator iterator = this.owner.allElecs.iterator();

            while(iterator.hasNext()) {
                KdWorkerLiXianElecVos data = (KdWorkerLiXianElecVos)iterator.next();
                // Case-sensitive substring check: "7A" matches "K07A1" but not "k07a1".
                if (StringsKt.contains(data.getElecInNewNo(), searchText, false)) {
                    filterList.add(data);
                }
            }

            // displayedElecs is cleared and refilled in place rather than reassigned, so the
            // dialog keeps the same list object.
            this.owner.displayedElecs.clear();
            this.owner.displayedElecs.addAll(filterList);
            adapter = this.owner.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            adapter.notifyDataSetChanged();
        }

    }
}
