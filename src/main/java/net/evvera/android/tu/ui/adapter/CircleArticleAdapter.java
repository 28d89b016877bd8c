/*
 * Shows CircleArticle records from the inherited data list as rows built from item_circle_article,
 * one row per article. onBindViewHolder first runs the base binding. It then fills the row through
 * BaseViewHolder helpers: author avatar and name, post date, high-quality badge, title, view
 * count, comment count and up to three thumbnail slots. The context given to the constructor is
 * used both to build rows and to resolve Bmob file URLs for avatars.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.util.DateUtils;

public class CircleArticleAdapter extends BaseAdapter<CircleArticle, BaseAdapter.BaseViewHolder> {

    /**
     * Only sets the context and click listener inherited from BaseAdapter; the data list itself is
     * filled through the base class.
     */
    public CircleArticleAdapter(Context context, ItemClickListener<CircleArticle> itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is not consulted.
        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_circle_article);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Each field is null-checked before it is set. Any part of a fetched article may be
        // absent; a missing part is not written to the row, except that unused image slots are cleared.
        CircleArticle data = datas.get(position);
        if (data.Author != null) {
            if (data.Author.avatar != null) {
                // An author without an avatar file still gets a call, with an empty URL, so the
                // avatar slot is set on every bind that has an author.
                holder.setImageByGlideCenterCrop(R.id.img_circle_article_author, data.Author.avatar.getFileUrl(context));
            } else {
                holder.setImageByGlideCenterCrop(R.id.img_circle_article_author, "");
            }
            holder.setText(R.id.tv_author_name, data.Author.getUsername());
        }
        if (data.getCreatedAt() != null) {
            holder.setText(R.id.tv_post_date, DateUtils.fuckBmobDate(data.getCreatedAt()));
        }
        // The badge visibility is set in both branches because rows are recycled; setting only one
        // state would let a reused row keep the previous article's badge.
        if (!data.isHighQuality) {
            holder.getView(R.id.tv_high_quality).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_high_quality).setVisibility(View.VISIBLE);
        }
        if (data.Title != null) {
            holder.setText(R.id.tv_circle_article_content, data.Title);
        }
        // The view count is written into the tv_baby_age view on every bind, with no null check.
        holder.setText(R.id.tv_baby_age, String.valueOf(data.Views));
        if (data.Comments != null) {
            // The comment count is the size of the Comments list; when that list is null, the view
            // keeps whatever text it already had.
            holder.setText(R.id.tv_comment_count, String.valueOf(data.Comments.size()));
        }

        if (data.articleImgUrls != null) {
            int imgCount = data.articleImgUrls.size();
            // A null or empty URL list clears all three image slots below.
            if (imgCount > 0) {
                // The slot count is capped at three, so extra URLs are not shown: with 5 URLs the
                // switch takes case 3 and shows URLs 0, 1 and 2. With 2 URLs it takes case 2 and
                // gives the third slot an empty URL.
                switch (imgCount <= 3 ? imgCount : 3) {
                    case 1:
                        holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_1, data.articleImgUrls.get(0));
                        holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_2, "");
                        holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_3, "");
                        break;
                    case 2:
                        holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_1, data.articleImgUrls.get(0));
                        holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_2, data.articleImgUrls.get(1));
                        holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_3, "");
                        break;
                    case 3:
                        holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_1, data.articleImgUrls.get(0));
                        holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_2, data.articleImgUrls.get(1));
                        holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_3, data.articleImgUrls.get(2));
                        break;
                }
            }
        }
        if (data.articleImgUrls == null || data.articleImgUrls.isEmpty()) {
            holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_1, "");
            holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_2, "");
            holder.setImageByGlideCenterCrop(R.id.img_circle_article_list_3, "");
        }
    }
}
