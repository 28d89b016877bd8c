/*
 * Binds article cards: each row inflates the channel card layout through BaseViewHolder and sets
 * cover, title, tag, author avatar and name, date, view and like counts from the Articles item,
 * then routes a tap on the whole row to the item click listener.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.util.DateUtils;

public class ArticlesAdapter extends BaseAdapter<Articles, BaseAdapter.BaseViewHolder> {

    public ArticlesAdapter(Context context, ItemClickListener<Articles> itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_channel_card);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Articles data = datas.get(position);


        // Cover, title and tag are set when non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(data.CoverImgUrl)) {
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_article_cover, data.CoverImgUrl);
        } else {
            // Empty values are still written so a recycled card does not keep the previous
            // article's image or text.
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_article_cover, "");
        }

        if (!TextUtils.isEmpty(data.Title))
            holder.setText(R.id.tv_article_title, data.Title);
        else
            holder.setText(R.id.tv_article_title, "");

        if (!TextUtils.isEmpty(data.Tags))
            holder.setText(R.id.tv_article_tag, data.Tags);
        else
            holder.setText(R.id.tv_article_tag, "");

        // A missing author clears both the avatar and the name; an author without an avatar clears
        // only the avatar.
        if (data.Author != null) {
            if (data.Author.avatar != null)
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_article_author_head, data.Author.avatar.getFileUrl(context));
            else
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_article_author_head, "");
            holder.setText(R.id.tv_article_author_name, data.Author.getUsername());
        } else {
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_article_author_head, "");
            holder.setText(R.id.tv_article_author_name, "");
        }

        // There is no else branch: with an empty creation date the date view keeps what the
        // recycled row had.
        if (!TextUtils.isEmpty(data.getCreatedAt()))
            holder.setText(R.id.tv_article_date, DateUtils.fuckBmobDate(data.getCreatedAt()));

        holder.setText(R.id.tv_article_views, String.valueOf(data.Views));

        holder.setText(R.id.tv_article_likes, String.valueOf(data.LikePeoples));

        // data and position are captured at bind time, so the click reports the item as it was
        // when bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(data, position);
                }
            }
        });
    }

}
