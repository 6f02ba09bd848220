/*
 * Shows a list of charging points, one row per CdzInfoBean. Each row shows the point's number as
 * its title and has a confirm button. A tap on the button is passed, with that row's bean, to the
 * single OnSureClickListener held by the adapter.
 */
package com.mellezo.kdntfwb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.CdzInfoBean;

import java.util.List;

public final class DialogCharginCodeListAdapter extends RecyclerView.Adapter<DialogCharginCodeListAdapter.ViewHolder> {
    /**
     * The list is kept by reference, not copied. Binds and getItemCount read it directly, so after
     * any change to it the adapter must be notified.
     */
    public final List<CdzInfoBean> stations;

    /**
     * The click lambda reads this field when the button is tapped, not when the row is bound. A
     * listener set after rows are shown still gets taps, and while it is null taps do nothing.
     */
    public OnSureClickListener sureListener;

    public DialogCharginCodeListAdapter(List<CdzInfoBean> stations) {
        super();
        this.stations = stations;
    }

    @Override
    public DialogCharginCodeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charging_code, parent, false);
        return new DialogCharginCodeListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DialogCharginCodeListAdapter.ViewHolder holder, int position) {
        CdzInfoBean station = stations.get(position);
        holder.title.setText(station.getElecInNewNo());
        // The lambda captures this position's bean. When the holder is recycled, the next bind
        // replaces the click listener, so a tap always reports the bean the row currently shows.
        holder.sureButton.setOnClickListener(view -> {
            if(sureListener!=null){
                sureListener.onSure(station);
            }
        });    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    public final void setOnSureClickListener(OnSureClickListener listenr) {
        this.sureListener = listenr;
    }

    public interface OnSureClickListener {
        void onSure(CdzInfoBean station);
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView sureButton;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvTitle);
            this.title = (TextView)findViewById;
            findViewById = view.findViewById(R.id.btnSure);
            this.sureButton = (TextView)findViewById;
        }
    }
}
