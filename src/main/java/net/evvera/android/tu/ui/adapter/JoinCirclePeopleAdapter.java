/*
 * Shows circle members' avatars in a RecyclerView using BaseAdapter's context field and datas
 * list. With nine or more members it shows nine avatars and then a tenth item with a bundled
 * "more" icon; with fewer it shows one avatar per member.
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
import net.evvera.android.tu.bmob_model.JoinCirclePeople;

public class JoinCirclePeopleAdapter extends BaseAdapter<JoinCirclePeople, JoinCirclePeopleAdapter.JoinCirclePeopleViewHolder> {

    public JoinCirclePeopleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public JoinCirclePeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JoinCirclePeopleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_lovers, parent, false));
    }

    @Override
    public void onBindViewHolder(JoinCirclePeopleViewHolder holder, int position) {
        // Type 1 rows are members; avatars skip the memory cache and keep only the transformed
        // result on disk.
        if (this.getItemViewType(position) == 1) {
            if (datas.get(position).headUrl != null) {
                Glide.with(context)
                        .load(datas.get(position).headUrl)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(holder.circleImageView);
            } else {
                // Clearing the request and the drawable keeps a recycled view from showing the
                // previous member's avatar when headUrl is null.
                Glide.clear(holder.circleImageView);
                holder.circleImageView.setImageDrawable(null);
            }
        } else {
            // The icon row loads a drawable resource, fitted rather than cropped.
            Glide.with(context)
                    .load(R.drawable.ic_circle_more_joined_people_28dp)
                    .fitCenter()
                    .skipMemoryCache(true)
                    .into(holder.circleImageView);
        }
    }

    @Override
    public int getItemCount() {
        // Nine or more members give ten rows: with 9 members, positions 0 to 8 are avatars and
        // position 9 is the icon; with 12, members 9 to 11 are not shown; with 5, there are just 5
        // rows.
        return datas.size() >= 9 ? 10 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 9 is the icon type, and that position exists only when getItemCount
        // returns 10.
        return position == 9 ? 0 : 1;
    }

    class JoinCirclePeopleViewHolder extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;

        public JoinCirclePeopleViewHolder(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.img_photos_in_the_post);
        }

    }
}
