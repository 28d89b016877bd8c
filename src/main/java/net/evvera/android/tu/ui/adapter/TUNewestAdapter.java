/*
 * Binds Posts to waterfall cards that use one layout for every row: photo count, author avatar and
 * name, view score, cover image, and a like icon chosen by isLikePost. Image data comes from
 * ImageUrls whenever that list is non-null, and from imageArray otherwise.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Posts;

public class TUNewestAdapter extends BaseAdapter<Posts,BaseAdapter.BaseViewHolder> {

    public TUNewestAdapter(Context context,ItemClickListener<Posts> itemClickListener){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return BaseViewHolder.getViewHolder(context,parent,R.layout.item_waterfall_single);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final Posts data = datas.get(position);

        // A non-null but empty ImageUrls skips the imageArray fallback and leaves the photo-count
        // text as it was.
        if (data.ImageUrls != null) {
            if (data.ImageUrls.size() > 0){
                holder.setText(R.id.tv_photo_num_of_post, String.valueOf(data.ImageUrls.size()));
            }
        } else if (data.imageArray != null && data.imageArray.size() > 0) {
            holder.setText(R.id.tv_photo_num_of_post, String.valueOf(data.imageArray.size()));

        }

        if (data.Author != null) {

            // With no avatar, the image view is cleared, so a recycled holder does not keep its
            // earlier picture.
            if (data.Author.avatar != null) {
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_owner_head, data.Author.avatar.getFileUrl(context));
            } else {
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_owner_head, "");
            }

            holder.setText(R.id.tv_post_owner_name, data.Author.getUsername());
        }

        // The post's view count is shown in the score field.
        holder.setText(R.id.tv_score, String.valueOf(data.Views));

        // The cover is cleared first, so a recycled card whose post has no image shows none; the
        // loads below then overwrite it.
        holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_cover, "");
        if (data.ImageUrls != null) {
            if (data.ImageUrls.size() > 0)
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_cover,
                        data.ImageUrls.get(0));

        } else if (data.imageArray != null && data.imageArray.size() > 0) {
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_cover,
                    data.imageArray.get(0).url);

        }

        // Pink heart if the post is already liked
        if (data.isLikePost) {

            ((ImageView) holder.getView(R.id.btn_water_fall_single_like))
                    .setImageResource(R.drawable.ic_card_like_pink);
        } else {

            ((ImageView) holder.getView(R.id.btn_water_fall_single_like))
                    .setImageResource(R.drawable.ic_card_like_grey);
        }

    }
}
