/*
 * Callbacks that map each item to a view type, a layout and a binding.
 */
package net.evvera.android.tu.ui.adapter.CommonAdapter;

public interface Multiple<T> {
    int getItemViewType(int position, T data);
    int getHolderLayoutId(int viewType);
    void convert(CommonViewHolder holder, T data);
}
