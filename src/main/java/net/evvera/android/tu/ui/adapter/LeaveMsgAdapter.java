/*
 * Shows a list of comments in a RecyclerView, one item_leave_msg row each, with the author's
 * avatar and nickname, a date text and the content. refreshDatas replaces the whole list, and
 * binding reads the entry at the row's position. Tapping a row opens PostDetailActivity for the
 * object the comment belongs to. The holder gets its views through ButterKnife, so its annotated
 * field names and ids must match the binder.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Comment;
import net.evvera.android.tu.ui.activity.PostDetailActivity;

/**
 * 留言Adapter
 */
public class LeaveMsgAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own copy of the rows; callers' lists are copied in, never kept.
     */
    private List<Comment> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    public LeaveMsgAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaveMsgViewHolder(mInflater.inflate(R.layout.item_leave_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaveMsgViewHolder viewHolder = (LeaveMsgViewHolder) holder;
        Comment itemData = datas.get(position);
        // A null comment binds nothing, and a null author skips only the avatar and name.
        if(null != itemData){
            if (null != itemData.getAuthor()) {
                // Glide is asked to load only when an avatar URL is present; the image is
                // center-cropped into the circular view.
                if (!TextUtils.isEmpty(itemData.getAuthor().getAvatar())) {
                    Glide.with(context)
                            .load(itemData.getAuthor().getAvatar())
                            .centerCrop()
                            .into(viewHolder.imgLeaveMsgUserhead);
                }
                viewHolder.tvLeaveMsgUsername.setText(itemData.getAuthor().getNickName());
            }
            viewHolder.tvLeaveDate.setText(itemData.getDateCreatedDescription());
            // Null or empty content is shown as an empty string.
            viewHolder.tvLeaveMsgContent.setText(TextUtils.isEmpty(itemData.getContent()) ? "" : itemData.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    /**
     * Clears before copying, so the adapter then holds exactly the given rows;
     * notifyDataSetChanged redraws every row. A null list throws from addAll after the clear.
     */
    public void refreshDatas(List<Comment> datas){
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }
    public class LeaveMsgViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_leave_msg_userhead)
        CircleImageView imgLeaveMsgUserhead;
        @Bind(R.id.tv_leave_msg_username)
        TextView tvLeaveMsgUsername;
        @Bind(R.id.tv_leave_date)
        TextView tvLeaveDate;
        @Bind(R.id.tv_leave_msg_content)
        TextView tvLeaveMsgContent;

        public LeaveMsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PostDetailActivity.class);
                    // getLayoutPosition is read at tap time, so the extra comes from the row shown
                    // now, even after refreshDatas. The inner class reaches the adapter's context
                    // and list directly.
                    intent.putExtra("postID", datas.get(getLayoutPosition()).getCommentObjectID());
                    context.startActivity(intent);
                }
            });
        }
    }
}
