/*
 * Filters the charging-code dialog's list as the search text changes. Only afterTextChanged does
 * work. It reads the search field, then either restores displayedCodes from allCodes or refills it
 * with matching entries. Finally it tells the dialog's adapter to redraw the whole list.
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
import com.mellezo.kdntfwb.bean.CdzInfoBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChargingCodeSearchWatcher implements TextWatcher {
    public final ChargingCodeSearchDialog owner;

    public ChargingCodeSearchWatcher(ChargingCodeSearchDialog owner) {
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
        // An empty search restores the full list in its loaded order.
        if (TextUtils.isEmpty(searchText)) {
            this.owner.displayedCodes.clear();
            this.owner.displayedCodes.addAll(this.owner.allCodes);
            adapter = this.owner.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            adapter.notifyDataSetChanged();
        } else {
            ArrayList filterList = new ArrayList();
            Iterator iterator = this.owner.allCodes.iterator();

            while(iterator.hasNext()) {
                CdzInfoBean data = (CdzInfoBean)iterator.next();
                // Case-sensitive substring match on the code number: searching "12" keeps "A123"
                // but drops "a1b2" and "A1-2".
                if (StringsKt.contains(data.getElecInNewNo(), searchText, false)) {
                    filterList.add(data);
                }
            }

            // Matches are collected first, keeping allCodes order. displayedCodes is then cleared
            // and refilled rather than reassigned, so the dialog keeps the same list object.
            this.owner.displayedCodes.clear();
            this.owner.displayedCodes.addAll(filterList);
            adapter = this.owner.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            adapter.notifyDataSetChanged();
        }

    }
}
