/*
 * Lists CircleComment entries and shows a single tappable placeholder row when there are none. For
 * an empty list getItemCount reports 1, and getItemViewType marks that row -1. onCreateViewHolder
 * builds a centred TextView for that type, and onBindViewHolder skips binding while the list is
 * empty. Taps on the placeholder go to the NoCommentHolderListener given at construction. When the
 * first comment arrives, insertData reuses the placeholder's position instead of adding a row.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.CircleComment;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.ScreenUtils;

public class CircleArticleCommentAdapter extends BaseAdapter<CircleComment, BaseAdapter.BaseViewHolder> {

    /**
     * Must be non-null whenever the placeholder can be tapped, since NoCommentsHolder calls it
     * directly.
     */
    private NoCommentHolderListener noCommentHolderListener;

    public CircleArticleCommentAdapter(Context context, ItemClickListener itemClickListener, NoCommentHolderListener noCommentHolderListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.noCommentHolderListener = noCommentHolderListener;
    }

    public interface NoCommentHolderListener {
        void onClick(View v);
    }

    @Override
    public int getItemViewType(int position) {
        // Because getItemCount returns 1 for an empty list, both conditions hold exactly when
        // datas is empty; -1 is this adapter's own code for the placeholder type.
        if (datas.size() == 0 && getItemCount() == 1) {
            return -1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (datas.size() > 0) {
            return datas.size();
        } else {
            return 1;
        }
    }

    /**
     * The first comment takes the placeholder row's place, so the row count stays 1.
     */
    @Override
    public void insertData(CircleComment item) {
        if (datas.isEmpty()) {
            datas.add(item);
            // Rebinds row 0; getItemViewType now returns the base type for it, so the placeholder
            // is replaced by a comment row.
            notifyItemChanged(0);
            // dataIndex is advanced by hand here because the base insertData is not called on this
            // path.
            dataIndex += 1;
        } else {
            super.insertData(item);
        }
    }

    class NoCommentsHolder extends BaseViewHolder {
        public NoCommentsHolder(View itemView) {
            super(context, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noCommentHolderListener.onClick(v);
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == -1) {
            TextView noComments = new TextView(context);
            // The cast requires the context passed to the constructor to be an Activity; any other
            // Context throws ClassCastException here.
            final int imgPadding = ScreenUtils.getSuitablePixel(36, (Activity) context);
            final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            noComments.setText("暂无评论，抢个沙发");
            final int textSize = ScreenUtils.getSuitablePixel(16, (Activity) context);
            noComments.setTextSize(textSize);
            noComments.setPadding(0, imgPadding, 0, imgPadding);
            noComments.setGravity(Gravity.CENTER);
            noComments.setLayoutParams(lp);
            return new NoCommentsHolder(noComments);
        } else {
            // Also kept in the inherited mViewHolder field, which ends up holding the most
            // recently created comment holder.
            mViewHolder = BaseViewHolder.getViewHolder(context, parent, R.layout.item_article_comment);
            return mViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position 0 of an empty list is the placeholder, which has no entry in datas to bind.
        if (datas.size() > 0) {
            super.onBindViewHolder(holder, position);

            holder.setImageByGlideCenterCrop(R.id.img_comment_author, datas.get(position).headUrl);
            holder.setText(R.id.tv_author_name, datas.get(position).userName);
            // The baby-age field is always blanked for comments.
            holder.setText(R.id.tv_baby_age, "");
            holder.setText(R.id.tv_post_date, DateUtils.fuckBmobDate(datas.get(position).createTime));
            holder.setText(R.id.tv_comment_content, datas.get(position).Content);
        }
    }
}
