/*
 * Shows the avatars of users who liked a post, capped at nine cells. addData replaces the whole
 * URL list and refreshes the view. When there are more than nine URLs, the ninth cell switches to
 * a second layout that shows a plus sign and the total count instead of an avatar.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;

public class PostLoverAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<String> photoUrls;



    public PostLoverAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        photoUrls = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 1 is the count cell from getItemViewType; the holder is given the viewType so
        // it looks up only the view that layout contains.
        return viewType == 1 ?
                new PostLoverAdapterViewHolder(mInflater.inflate(
                        R.layout.item_more_lovers, parent, false), viewType)
                :
                new PostLoverAdapterViewHolder(mInflater.inflate(
                        R.layout.item_post_lovers, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Example: with 12 URLs, positions 0 to 7 show avatars and position 8 shows "+12", the
        // full total rather than the number hidden; with exactly 9 URLs, all nine cells are
        // avatars.
        if (position == 8 && photoUrls.size() > 9) {
            ((PostLoverAdapterViewHolder) holder).textView
                    .setText("+" + photoUrls.size());
            return;
        }

        Glide.with(context)
                .load(photoUrls.get(position))
                .centerCrop()
                .into(((PostLoverAdapterViewHolder) holder).circleImageView);
    }

    @Override
    public int getItemCount() {

        // Never more than 9 rows, whatever the list size.
        return photoUrls.size() < 9 ? photoUrls.size() : 9;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 8 && photoUrls.size() > 9 ? 1 : 0;
    }

    public void addData(List<String> photoUrlList) {
        photoUrls.clear();
        photoUrls.addAll(photoUrlList);
        notifyDataSetChanged();
    }

    private class PostLoverAdapterViewHolder extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;
        TextView textView;

        public PostLoverAdapterViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == 0) {
                circleImageView = (CircleImageView) itemView.findViewById(R.id.img_photos_in_the_post);
            } else {
                textView = (TextView) itemView.findViewById(R.id.tv_more_lovers);
            }
        }
    }
}
