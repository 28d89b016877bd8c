/*
 * Shows posts as grid cards with cover, media count, author avatar and name, and view count,
 * followed by one loading row at the end. The footer is always present, because getItemCount adds
 * one to the post count. getItemViewType marks that last position with FOOT_VIEW, and
 * onCreateViewHolder and onBindViewHolder both check it. One addDatas overload replaces the posts
 * and the other appends a page. Tapping a card opens PostDetailActivity with that post's ID.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.MediaFile;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.ui.activity.PostDetailActivity;

/**
 * 最新/最热/标签/话题列表Adapter
 */
public class NewestHotTagTopicAdapter extends RecyclerView.Adapter {
    /**
     * View type of the footer. Post rows use RecyclerView.Adapter's default type 0, so the two
     * never clash.
     */
    private static final int FOOT_VIEW = 10;
    private List<Post> mPostList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public NewestHotTagTopicAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer row is item_loading with a progress bar; every other row is a card.
        if (viewType == FOOT_VIEW) {
            return new FootView(mInflater
                    .inflate(R.layout.item_loading, parent, false));
        } else {
            return new ViewHolder(mInflater
                .inflate(R.layout.item_waterfall_single, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer needs no data, so only post rows are bound.
        if (getItemViewType(position) != FOOT_VIEW) {
            // The cover is the first media file's path. It is used only when the list is
            // non-empty, its first entry is non-null and the path is non-empty; the cast reads the
            // entry as a MediaFile.
            if (!mPostList.get(position).getMediaFiles().isEmpty()
                    && null != mPostList.get(position).getMediaFiles().get(0)) {
                String coverPath = ((MediaFile) mPostList.get(position).getMediaFiles().get(0)).getFilePath();
                if (!TextUtils.isEmpty(coverPath))
                    Glide.with(mContext).load(coverPath).centerCrop().into(((ViewHolder) holder).postCover);
            }
            // Reads the author without a null check. Avatar and name are each applied only when
            // non-empty.
            String avatarPath = mPostList.get(position).getAuthor().getAvatar();
            String nickName = mPostList.get(position).getAuthor().getNickName();


            ((ViewHolder) holder).mediaCount.setText(String.valueOf(mPostList.get(position).getMediaFiles().size()));
            if (!TextUtils.isEmpty(avatarPath))
                Glide.with(mContext).load(avatarPath).centerCrop().into(((ViewHolder) holder).postOwnerHead);
            if (!TextUtils.isEmpty(nickName))
                ((ViewHolder) holder).postOwnerName.setText(nickName);
            ((ViewHolder) holder).postPageView.setText(String.valueOf(mPostList.get(position).getViewCount()));
        }
    }

    @Override
    public int getItemCount() {
        // One slot more than there are posts, for the footer.
        return mPostList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position mPostList.size(). With 3 posts, position 3 returns FOOT_VIEW
        // and positions 0 to 2 return the default type.
        return position == mPostList.size() ? FOOT_VIEW : super.getItemViewType(position);
    }

    /**
     * Replaces all posts and redraws every row, the footer included.
     */
    public void addDatas(List<Post> postList) {
        this.mPostList.clear();
        this.mPostList.addAll(postList);
        notifyDataSetChanged();
    }

    /**
     * Appends a page and reports pageSize rows inserted, starting at position pageIndex, instead
     * of redrawing every row.
     */
    public void addDatas(List<Post> postList, int pageSize, int pageIndex) {
        this.mPostList.addAll(postList);
        notifyItemRangeInserted(pageIndex, pageSize);
    }

    /**
     * Holds the footer's progress bar; nothing is bound to it.
     */
    private class FootView extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public FootView(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_list_loading);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView mediaCount;
        ImageView postCover;
        ImageView postOwnerHead;
        TextView postOwnerName;
        TextView postPageView;

        public ViewHolder(View itemView) {
            super(itemView);

            mediaCount = (TextView) itemView.findViewById(R.id.tv_photo_num_of_post);
            postCover = (ImageView) itemView.findViewById(R.id.img_post_cover);
            postOwnerHead = (ImageView) itemView.findViewById(R.id.img_post_owner_head);
            postOwnerName = (TextView) itemView.findViewById(R.id.tv_post_owner_name);
            postPageView = (TextView) itemView.findViewById(R.id.tv_score);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    // getLayoutPosition picks the post shown at tap time. The ID goes out as a
                    // Long under the key postID, the same key LeaveMsgAdapter uses.
                    intent.putExtra("postID", Long.valueOf(mPostList.get(getLayoutPosition()).getID()));
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
