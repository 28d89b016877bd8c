/*
 * Displays a list of image URLs or paths as pictures, one ImageView per item, each loaded with
 * Glide.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.evvera.android.tu.R;

public class PhotosInPostAdapter extends BaseAdapter<String, PhotosInPostAdapter.PhotosInPostAdapterViewHolder> {

    public PhotosInPostAdapter(Context context, ItemClickListener<String> clickListener) {
        this.context = context;
        itemClickListener = clickListener;
    }

    @Override
    public PhotosInPostAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PhotosInPostAdapterViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_photos_in_the_post, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotosInPostAdapterViewHolder holder, int position) {
        // The light grey colour fills the view while the image loads, and then the image
        // cross-fades in. Each bind starts a new Glide load into the same ImageView, so a recycled
        // holder switches to its new image. This bind does not call super.onBindViewHolder.
        Glide.with(context)
                .load(datas.get(position))
                .placeholder(R.color.colorLightGrey)
                .crossFade()
                .into(holder.postCoverImg);
    }

    class PhotosInPostAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView postCoverImg;

        public PhotosInPostAdapterViewHolder(View itemView) {
            super(itemView);
            postCoverImg = (ImageView) itemView.findViewById(R.id.img_photos_in_the_post);

        }

    }
}
