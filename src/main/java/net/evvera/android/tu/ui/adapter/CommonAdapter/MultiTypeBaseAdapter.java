/*
 * Adds per-row view types to BaseAdapter by passing each position and its item from datas to the
 * subclass's getType.
 */
package net.evvera.android.tu.ui.adapter.CommonAdapter;

import android.support.v7.widget.RecyclerView;

import net.evvera.android.tu.ui.adapter.BaseAdapter;

public abstract class MultiTypeBaseAdapter<D, V extends RecyclerView.ViewHolder> extends BaseAdapter<D, V> {
    @Override public int getItemViewType(int position) {
        return getType(position, datas.get(position));
    }

    public abstract int getType(int position, D data);

}
