/*
 * Shows the user's circle articles in item_my_circle_articles rows, on top of BaseAdapter's
 * binding. Each optional field is set only when non-null: author avatar and name, creation date,
 * cover URL, title and summary. Like and comment counts are always written as numbers.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.util.DateUtils;

/**
 * 我的圈子文章Adapter
 */
public class MyCircleArticleAdapter extends BaseAdapter<CircleArticle, BaseAdapter.BaseViewHolder> {
    public MyCircleArticleAdapter(Context context, ItemClickListener<CircleArticle> itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_my_circle_articles);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CircleArticle data = datas.get(position);
        // A missing author skips both avatar and name; an author without an avatar still gets its
        // name set.
        if (data.Author != null) {
            if (data.Author.avatar != null)
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_userhead, data.Author.avatar.getFileUrl(context));
            holder.setText(R.id.tv_author_name, data.Author.getUsername());
        }
        // The created-at value is reformatted through DateUtils before display.
        if (data.getCreatedAt() != null)
            holder.setText(R.id.tv_post_date, DateUtils.fuckBmobDate(data.getCreatedAt()));
        if (data.CoverImageURL != null)
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_article_cover, data.CoverImageURL);
        if (data.Title != null)
            holder.setText(R.id.tv_article_title, data.Title);
        if (data.SimpleText != null)
            holder.setText(R.id.tv_article_intro, data.SimpleText);
        // Counts are written as text with String.valueOf.
        holder.setText(R.id.tv_num_of_love, String.valueOf(data.LikeCount));
        holder.setText(R.id.tv_num_of_comment, String.valueOf(data.CommentCount));
    }
}
