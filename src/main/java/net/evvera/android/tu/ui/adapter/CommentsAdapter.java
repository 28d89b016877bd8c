/*
 * Shows PostsComments entries in rows from item_leave_msg, one per comment: author avatar and
 * name, creation date and comment text. Each entry's Author must be non-null, since it is read
 * with no check.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.util.DateUtils;

public class CommentsAdapter extends BaseAdapter<PostsComments, BaseAdapter.BaseViewHolder> {

    public CommentsAdapter(Context context, ItemClickListener<PostsComments> itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_leave_msg);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The base binding runs before the row fields are filled.
        super.onBindViewHolder(holder, position);

        if (datas.get(position).Author.avatar != null) {
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_leave_msg_userhead, datas.get(position).Author.avatar.getFileUrl(context));
        } else {
            // An author with no avatar still gets a call, with an empty URL, so the image slot is
            // set on every bind.
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_leave_msg_userhead, "");
        }
        holder.setText(R.id.tv_leave_msg_username, datas.get(position).Author.getUsername());
        holder.setText(R.id.tv_leave_date, DateUtils.fuckBmobDate(datas.get(position).getCreatedAt()));
        holder.setText(R.id.tv_leave_msg_content, datas.get(position).Comment);
    }
}
