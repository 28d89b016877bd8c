package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.ui.activity.PostDetailActivity;

/**
 * Shows the cover photos of up to six posts, using each post's first media file, and opens
 * PostDetailActivity with the post's id when a cover is tapped. A keyed view tag records which URL
 * a view already shows, so rebinding the same cover skips the load.
 */
public class HotTopic1PhotoAdapter extends RecyclerView.Adapter {

    private List<Post> mCoverPostList;
    private Context mContext;
    private LayoutInflater mInflater;

    public HotTopic1PhotoAdapter(Context context){
        mCoverPostList = new ArrayList<>();
        mContext = context;

        //创建一个inflater来绑定到相应的item_layout
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotTopicPhotoViewHolder(mInflater.inflate(R.layout.item_hot_tag_or_topic_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotTopicPhotoViewHolder viewHolder = (HotTopicPhotoViewHolder) holder;
        // Every post bound here needs at least one media file, because file 0 is read without a
        // check; only that first file serves as the cover.
        String imgURL = mCoverPostList.get(position).getMediaFiles().get(0).getFilePath();
        // The URL is kept under the view's id, because Glide holds the plain tag for its request.
        String imgTag = (String)viewHolder.coverImg.getTag(R.id.img_tag_or_topic_cover);
        // The image is loaded only when the view does not show this cover URL yet.
        if (!TextUtils.equals(imgTag, imgURL)) {
            Glide.with(mContext)
                    .load(imgURL)
                    .centerCrop()
                    .into(viewHolder.coverImg);
            // Recording the URL after starting the load lets a later bind of the same post skip
            // the request.
            viewHolder.coverImg.setTag(R.id.img_tag_or_topic_cover, imgURL);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at six: 10 posts give 6 rows, showing posts 0 to 5; 4 posts give 4 rows.
        int itemCount = mCoverPostList.size();
        if(itemCount > 6){
            itemCount = 6;
        }
        return itemCount;
    }

    /**
     * Appends to the posts already held; because getItemCount stops at six, posts beyond the sixth
     * are kept but never displayed.
     */
    public void addDatas(List<Post> coverPostList){
        mCoverPostList.addAll(coverPostList);
        notifyDataSetChanged();
    }

    private class HotTopicPhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImg;


        public HotTopicPhotoViewHolder(View itemView) {
            super(itemView);
            coverImg = (ImageView)itemView.findViewById(R.id.img_tag_or_topic_cover);
            // Reads the adapter position at click time, so the intent carries the id of the post
            // currently bound to this recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,PostDetailActivity.class);
                    intent.putExtra("postID",mCoverPostList.get(getLayoutPosition()).getID());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
