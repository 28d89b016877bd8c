/*
 * Manages the photos chosen for a new post plus a trailing add button, kept as the last entry of
 * the photos list with the path addIconPhoto. addData removes the current add entry, then appends
 * the new photos and a fresh add entry, so the button stays last; the position checks treat the
 * last index as the button. Tapping the button builds a multi-pick photo picker configuration, and
 * tapping a photo opens the pick operation dialog for its path. getPhotos and getSeletedPhotosPath
 * return data for every entry except the button.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.photo.pick.PickConfig;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.FormImage;
import net.evvera.android.tu.model.Photo;
import net.evvera.android.tu.util.BitmapUtils;
import net.evvera.android.tu.util.ViewUtils;

public class PostPhotoAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<Photo> photos;
    /**
     * Path stored on the add-button entry.
     */
    private static final String PATH = "addIconPhoto";

    public PostPhotoAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        photos = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PostPhotoAdapterViewHolder holder;
        // Type 1 is the add button, which gets the add-photo background on top of the shared item
        // layout.
        if (viewType == 1) {
            View view = mLayoutInflater.inflate(
                    R.layout.item_post_photo, parent, false);
            view.setBackgroundResource(R.drawable.shape_bg_add_photo);
            holder = new PostPhotoAdapterViewHolder(view);
        } else {
            holder = new PostPhotoAdapterViewHolder(mLayoutInflater.inflate(
                    R.layout.item_post_photo, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (isPhotoListTail(position)) {
            Glide.with(context)
                    .load(R.drawable.ic_add_photo)
                    .asBitmap()
                    .into(((PostPhotoAdapterViewHolder) holder).imageView);
        } else {
            Glide.with(context)
                    .load(photos.get(position).getPath())
                    .centerCrop()
                    .into(((PostPhotoAdapterViewHolder) holder).imageView);
        }
    }

    @Override
    public int getItemViewType(int position) {


        // The last entry is the add button; with an empty list no position matches.
        if (position == photos.size() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void addData(List<Photo> data) {
        // Drops the old add entry first; on the first call the list is empty and nothing is
        // removed. Example: 2 photos plus the button, then adding 3 photos, gives 5 photos plus a
        // new button, 6 entries in all.
        if (photos.size() > 0) {
            photos.remove(photos.size() - 1);
        }
        photos.addAll(putAddBtnOnPhotosTail(data));
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        photos.clear();
        notifyDataSetChanged();
    }

    public List<FormImage> getPhotos() {
        //生成压缩后图片bitmap列表

        List<FormImage> photos = new ArrayList<>();

        // Stops one short of the end to skip the add entry; each photo path is passed to
        // BitmapUtils.compressImage with 50, and the result is wrapped in a FormImage.
        for (int i = 0; i < this.photos.size() - 1; i++) {
            Bitmap bitmap = BitmapUtils.compressImage(this.photos.get(i).getPath(), 50);
            FormImage formImage = new FormImage(bitmap);
            photos.add(formImage);
        }
        return photos;
    }

    public List<String> getSeletedPhotosPath() {

        List<String> path = new ArrayList<>();

        for (int i = 0; i < photos.size() - 1; i++) {
            path.add(photos.get(i).getPath());
        }
        return path;
    }

    private List<Photo> putAddBtnOnPhotosTail(List<Photo> photos) {
        Photo addIconPhoto = new Photo();
        addIconPhoto.setPath(PATH);
        // Appends to the list passed in, so the caller's list also gains the add entry.
        photos.add(addIconPhoto);
        return photos;
    }


    private class PostPhotoAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public PostPhotoAdapterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_post_photo_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getLayoutPosition is read at click time, so the check uses the holder's
                    // current position rather than its position at creation.
                    if (isPhotoListTail(getLayoutPosition())) {
                        OpenPhotoPicker();
                    } else {
                        ViewUtils.DialogCreator dialogCreator =
                                new ViewUtils.DialogCreator(context);
                        dialogCreator.showPickOperationDialog(photos.get(getLayoutPosition()).getPath());
                    }

                }

                private void OpenPhotoPicker() {
                    new PickConfig.Builder((Activity) context)
                            .pickMode(PickConfig.MODE_MULTIP_PICK).maxPickSize(30)
                            .spanCount(3).toolbarColor(R.color.colorToolBar).build();
                }
            });
        }
    }

    private boolean isPhotoListTail(int position) {
        return position == photos.size() - 1;
    }
}
