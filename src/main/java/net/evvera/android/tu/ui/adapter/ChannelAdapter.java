/*
 * Shows Articles as cover-image cards, loading each cover with Glide and passing taps to the
 * ItemClickListener given to the constructor. It reuses BaseAdapter's datas list and add methods
 * but overrides onBindViewHolder, so BaseAdapter's click wiring and onBindHook are bypassed. The
 * listener must also be non-null, because the click handler calls it without a check.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Articles;

public class ChannelAdapter extends BaseAdapter<Articles, ChannelAdapter.ChannelViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;

    public ChannelAdapter(Context context, ItemClickListener<Articles> listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.itemClickListener = listener;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(mInflater.inflate(R.layout.item_advertisement2, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        // Items without a CoverImage have any earlier load cleared and show no image. While loading,
        // the light grey placeholder is shown.
        if(datas.get(position).CoverImage!=null){
            Glide.with(mContext)
                    .load(datas.get(position).CoverImage.getFileUrl(mContext))
                    .placeholder(R.color.colorLightGrey)
                    .centerCrop()
                    .into(holder.coverImage);
        } else {
            // Cancelling is needed because holders are recycled: a request started for the
            // previous item could otherwise still finish into this view.
            Glide.clear(holder.coverImage);
            holder.coverImage.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time selects the item handed to the listener.
                itemClickListener.onClick(datas.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }



    class ChannelViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.img_ad2_bg)
        ImageView coverImage;
        public ChannelViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills coverImage through
            // ChannelAdapter$ChannelViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
