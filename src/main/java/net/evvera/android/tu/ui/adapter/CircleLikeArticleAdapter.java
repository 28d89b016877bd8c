/*
 * Shows user avatars in a strip of at most ten rows. getItemCount caps the count at ten, and
 * getItemViewType gives position 9 type 1. onBindViewHolder loads a "more" drawable for type 1 and
 * the user's avatar for every other position. Both go through Glide with memory caching skipped.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model._User;

public class CircleLikeArticleAdapter extends BaseAdapter<_User, CircleLikeArticleAdapter.JoinCirclePeopleViewHolder> {

    public CircleLikeArticleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public JoinCirclePeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new JoinCirclePeopleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_lovers,parent,false));
    }

    @Override
    public void onBindViewHolder(JoinCirclePeopleViewHolder holder, int position) {

        // Example: with 15 users there are 10 rows, positions 0–8 show users 0–8 and position 9
        // shows the icon; with 5 users there are 5 avatar rows.
        if (getItemViewType(position) == 0) {
            _User user = datas.get(position);
            // A user with no avatar file gives Glide a null URL rather than calling getFileUrl on
            // null.
            String avatarUrl = user.avatar == null ? null : user.avatar.getFileUrl(context);
            Glide.with(context).load(avatarUrl).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.circleImageView);
        } else {
            Glide.with(context).load(R.drawable.ic_circle_more_joined_people_28dp).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.circleImageView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 9 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Nine or more users always give ten rows, so with exactly nine users the ninth user's
        // slot is taken by the "more" icon.
        return datas.size() >= 9 ? 10 : datas.size();
    }

    class JoinCirclePeopleViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;

        public JoinCirclePeopleViewHolder(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.img_photos_in_the_post);
        }
    }
}
