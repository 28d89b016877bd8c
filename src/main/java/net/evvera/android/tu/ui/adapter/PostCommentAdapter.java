/*
 * Binds a list of post comments into rows that show the author's avatar, username and comment
 * text. The avatar is loaded with Glide when present. Tapping it opens UserPageActivity for that
 * author, passing the author's object id under the extra key userID.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.ui.activity.UserPageActivity;

public class PostCommentAdapter extends BaseAdapter<PostsComments,
        PostCommentAdapter.PostCommentAdapterViewHolder> {
    private LayoutInflater mInflater;

    public PostCommentAdapter(Context context, ItemClickListener<PostsComments> clickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        itemClickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(PostCommentAdapterViewHolder holder, int position) {
        // Declared final so the click listener below can use this item after the bind returns.
        final PostsComments comment = datas.get(position);
        if (comment.Author.avatar != null) {
            // The avatar is decoded at 120 by 120 pixels whatever the view size.
            Glide.with(context)
                    .load(comment.Author.avatar.getFileUrl(context))
                    .override(120, 120)
                    .into(holder.userHead);
        } else {
            // Cancels any load still running into a recycled view and blanks it, so a comment
            // without an avatar does not show another author's picture.
            Glide.clear(holder.userHead);
            holder.userHead.setImageDrawable(null);
        }
        holder.userName.setText(comment.Author.getUsername());
        holder.content.setText(comment.Comment);
        // A fresh listener is set on each bind so a reused holder opens the profile of its current
        // comment's author.
        holder.userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserPageActivity.class);
                intent.putExtra("userID", comment.Author.getObjectId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public PostCommentAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostCommentAdapterViewHolder(
                mInflater.inflate(R.layout.item_post_comment, parent, false));
    }


    @Override
    public int getItemCount() {
        // Counts exactly the items in the inherited datas list.
        return datas.size();
    }


    class PostCommentAdapterViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userHead;
        TextView userName;
        TextView commentTime;
        TextView content;

        public PostCommentAdapterViewHolder(View itemView) {
            super(itemView);
            userHead = (CircleImageView) itemView.findViewById(R.id.img_comment_userhead);
            userName = (TextView) itemView.findViewById(R.id.tv_comment_username);
            commentTime = (TextView) itemView.findViewById(R.id.tv_comment_date);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
