/*
 * Shows each OfficialNotice as one row of the item_official_content layout, with the notice's
 * Content in its text view; the context and click listener go into the inherited BaseAdapter
 * fields, and the base onBindViewHolder runs before the text is set.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.OfficialNotice;

public class OfficialNoticeAdapter extends BaseAdapter<OfficialNotice, BaseAdapter.BaseViewHolder> {

    public OfficialNoticeAdapter(Context context, ItemClickListener<OfficialNotice> clickListener) {
        this.context = context;
        itemClickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_official_content);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setText(R.id.tv_official_content, datas.get(position).Content);
    }
}
