/*
 * Shows the user's promotions on top of BaseAdapter. It inflates item_my_aty rows and, after the
 * base binding, sets each row's cover image.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Promotions;

/**
 * 我的活动Adapter
 */
public class MyAtyAdapter extends BaseAdapter<Promotions, BaseAdapter.BaseViewHolder> {
    /**
     * Stores the context and click listener in the fields BaseAdapter declares.
     */
    public MyAtyAdapter(Context context, BaseAdapter.ItemClickListener<Promotions> itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_my_aty);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Without a CoverImage an empty URL is passed, so the image call still runs for every row.
        // A present file is turned into its URL using the context.
        if (datas.get(position).CoverImage != null)
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_promotion_cover_img, datas.get(position).CoverImage.getFileUrl(context));
        else
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_promotion_cover_img, "");

    }
}
