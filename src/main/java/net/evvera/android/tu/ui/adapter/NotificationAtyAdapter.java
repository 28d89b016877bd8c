/*
 * Lists notification entries, each a post with its author, date, images and like and comment
 * counts, in one of two row layouts chosen by image count, and drives paging from scrolling. The
 * adapter hooks a scroll listener into the RecyclerView passed to its constructor. When the user
 * scrolls down onto the last item, it calls the registered onScrollListener with the current
 * dataIndex and advances that index by 3. The isLoaded flag blocks further calls until insertData2
 * adds an item, and clearDatas restarts the index at 3.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.NotificationAtyData;
import net.evvera.android.tu.util.DateUtils;

public class NotificationAtyAdapter extends BaseAdapter<NotificationAtyData, BaseAdapter.BaseViewHolder> {

    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; a row with two or more images uses TYPE_MULTI_IMG.
     */
    private final static int TYPE_SINGLE_IMG = 0;
    private final static int TYPE_MULTI_IMG = 1;

    private onScrollListener scrollListener;   //滚动监听回调
    /**
     * Set when a page request is fired from onScrolled and cleared only by insertData2, so
     * reaching the end again requests nothing more until new data arrives.
     */
    private boolean isLoaded;                  //防止多次重复加载
    /**
     * Index passed to onDone; starts at 3, grows by 3 per request (3, 6, 9, ...) and returns to 3
     * in clearDatas.
     */
    private int dataIndex = 3;

    public NotificationAtyAdapter(Context context, ItemClickListener<NotificationAtyData> clickListener,
                                  RecyclerView instance) {
        this.context = context;
        itemClickListener = clickListener;
        // The onScrollListener field is already set here, since field initializers run before the
        // constructor body.
        instance.addOnScrollListener(onScrollListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_MULTI_IMG) {
            return BaseViewHolder.getViewHolder(context, parent, R.layout.item_notification_aty_multi);
        }

        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_notification_aty_single);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (getItemViewType(position) == TYPE_MULTI_IMG) {
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_userhead,
                    datas.get(position).post.Author.avatar == null ? "" : datas.get(position).post.Author.avatar.getFileUrl(context));
            holder.setText(R.id.tv_author_name, datas.get(position).post.Author.getUsername());
            holder.setText(R.id.tv_post_date, DateUtils.fuckBmobDate(datas.get(position).post.getCreatedAt()));

            // This branch is only reached for two or more images. With exactly two, the third slot
            // is loaded with an empty string so a reused row does not keep an older picture.
            int coverCount = datas.get(position).images.size();
            if (coverCount >= 3) {
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_history_post_photo1,
                        datas.get(position).images.get(0).Media.getFileUrl(context));
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_history_post_photo2,
                        datas.get(position).images.get(1).Media.getFileUrl(context));
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_history_post_photo3,
                        datas.get(position).images.get(2).Media.getFileUrl(context));
            }

            if (coverCount == 2) {
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_history_post_photo1,
                        datas.get(position).images.get(0).Media.getFileUrl(context));
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_history_post_photo2,
                        datas.get(position).images.get(1).Media.getFileUrl(context));
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_history_post_photo3, "");
            }

            if (coverCount == 1) {
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_history_post_photo1,
                        datas.get(position).images.get(0).Media.getFileUrl(context));
            }

            holder.setText(R.id.tv_num_of_love, String.valueOf(datas.get(position).likeCount));
            holder.setText(R.id.tv_num_of_comment, String.valueOf(datas.get(position).commentCount));

        } else {
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_post_userhead,
                    datas.get(position).post.Author.avatar == null ? "" : datas.get(position).post.Author.avatar.getFileUrl(context));
            holder.setText(R.id.tv_author_name, datas.get(position).post.Author.getUsername());
            holder.setText(R.id.tv_post_date, DateUtils.fuckBmobDate(datas.get(position).post.getCreatedAt()));
            // A missing or empty image list loads an empty string into the photo view, clearing
            // whatever a recycled row showed before.
            if (datas.get(position).images != null && datas.get(position).images.size() > 0) {
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_photo_in_post,
                        datas.get(position).images.get(0).Media.getFileUrl(context));
            } else {
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_photo_in_post, "");
            }
            holder.setText(R.id.tv_num_of_love, String.valueOf(datas.get(position).likeCount));
            holder.setText(R.id.tv_num_of_comment, String.valueOf(datas.get(position).commentCount));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Example: 1 image gives TYPE_SINGLE_IMG, while 2 or 3 give TYPE_MULTI_IMG; the multi
        // layout shows at most the first three images.
        return datas.get(position).images.size() > 1 ?
                TYPE_MULTI_IMG : TYPE_SINGLE_IMG;
    }


    /**
     * 添加数据时，重置isLoaded标识
     *
     * @param datas
     */
    public void insertData2(NotificationAtyData datas) {
        // Reopens paging for the next end-of-list scroll before the item is added.
        isLoaded = false;
        super.insertData(datas);
    }

    @Override
    public void clearDatas() {
        super.clearDatas();
        // Only the index restarts; isLoaded keeps its value.
        dataIndex = 3;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            // Fires only when the last adapter item is visible and the list moves downward (dy >
            // 0); the cast requires the RecyclerView to use a LinearLayoutManager.
            if (lastVisibleItemPosition == (totalItemCount - 1) && dy > 0 && !isLoaded) {
                // Set even when no listener is registered, in which case dataIndex does not
                // advance.
                isLoaded = true;
                if (scrollListener != null) {
                    scrollListener.onDone(dataIndex);
                    dataIndex += 3;
                }
            }

        }
    };

    public void setOnScrollListener(onScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface onScrollListener {
        void onDone(int index);
    }
}
