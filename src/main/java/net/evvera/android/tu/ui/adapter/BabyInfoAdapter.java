/*
 * Rows for editing baby details: after the shared BaseAdapter binding, it wires a child click on
 * one area to the child listener and fills the avatar, nickname and age of the Baby at that
 * position.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Baby;

public class BabyInfoAdapter extends BaseAdapter<Baby, BaseAdapter.BaseViewHolder> {

    public BabyInfoAdapter(Context context, ItemClickListener<Baby> itemClickListener, ItemChildClickListener<Baby> itemChildClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.itemChildClickListener = itemChildClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_operate_add_baby_info);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        if (itemChildClickListener != null) {
            // Only attached when a child listener was supplied; the click passes the clicked view,
            // the bind-time position and its Baby.
            final View view = holder.getView(R.id.rl_1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemChildClickListener.onClick(view, position, datas.get(position));
                }
            });
        }

        // Written through the inherited mViewHolder, not the holder parameter; without an avatar
        // the image is left unchanged.
        if (datas.get(position).avatar != null)
            mViewHolder.setImageByGlideCenterCrop(R.id.img_baby_head, datas.get(position).avatar.getFileUrl(context));
        mViewHolder.setEditText(R.id.edit_bb_nick_name, datas.get(position).NickName);
        mViewHolder.setEditText(R.id.btn_bb_birthday, String.valueOf(datas.get(position).Age));
    }
}
