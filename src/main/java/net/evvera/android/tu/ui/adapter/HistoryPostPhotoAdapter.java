/*
 * Shows one centre-cropped image per MediaFile in a RecyclerView, loading each file path with
 * Glide into a single-ImageView row. addDatas appends to the list and redraws every row, so
 * repeated calls add images to those already shown rather than replacing them.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.MediaFile;

public class HistoryPostPhotoAdapter extends RecyclerView.Adapter {

    private List<MediaFile> mImgList;
    private Context mContext;
    private LayoutInflater mInflater;

    public HistoryPostPhotoAdapter(Context context){
        mImgList = new ArrayList<>();
        mContext = context;
        //创建一个inflater来绑定到相应的item_layout
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryPostPhotoViewHolder(mInflater.inflate(R.layout.item_history_post_photo,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryPostPhotoViewHolder historyPostPhotoViewHolder = (HistoryPostPhotoViewHolder)holder;
        Glide.with(mContext)
                .load(mImgList.get(position).getFilePath())
                .centerCrop()
                .into(historyPostPhotoViewHolder.photoInPost);
    }

    @Override
    public int getItemCount() {
        return mImgList.size();
    }

    /**
     * Appends rather than replaces: passing the same three-file list twice gives six rows, each
     * image shown twice.
     */
    public void addDatas(List<MediaFile> imgList){

        mImgList.addAll(imgList);
        notifyDataSetChanged();
    }

    private class HistoryPostPhotoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per holder so binding only has to start the Glide load.
         */
        ImageView photoInPost;

        public HistoryPostPhotoViewHolder(View itemView) {
            super(itemView);
            photoInPost = (ImageView)itemView.findViewById(R.id.img_history_post_photo);

        }
    }
}
