/*
 * Shows the drawer's item types as plain text rows labelled from the drawer_items array, and
 * reports taps by type.
 */
package com.free.vpn.drawer.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.drawer.OnDrawerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Integer> data = new ArrayList<>();
    private OnDrawerItemClickListener listener;

    public void setData(List<Integer> data) {
        // The adapter keeps the given list itself and redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnDrawerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        item.setPadding(48, 36, 48, 36);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder is an empty subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = data.get(position);
        TextView item = (TextView) holder.itemView;
        // The type is the index into drawer_items, so a type past the array's end throws.
        item.setText(item.getResources().getStringArray(R.array.drawer_items)[type]);
        // The listener must be set before any tap, and it receives the type, not the position.
        item.setOnClickListener(v -> listener.onItemClick(type));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
