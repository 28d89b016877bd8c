/*
 * Offers a fixed list of three photo operations, shown as text rows, for one image identified by
 * the URI string given to the constructor. Clicking any row starts a square crop of that image
 * with the Crop library. The result is written to a file named cropped in the app's cache
 * directory, and the crop is launched from the context, which must be an Activity.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soundcloud.android.crop.Crop;

import net.evvera.android.tu.R;

import java.io.File;

public class PickPhotoOperationAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Source image for cropping; only the two-argument constructor sets it.
     */
    private String mImgUri;

    public PickPhotoOperationAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public PickPhotoOperationAdapter(Context context,String imgUri) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mImgUri=imgUri;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickPhotoOperationAdapterViewholder(mLayoutInflater.inflate(
                R.layout.item_pick_photo_operation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position fixes the label: 0 is view large image, 1 is replace and 2 is edit image
        // info, matching the count of 3 returned below.
        switch (position) {
            case 0:
                ((PickPhotoOperationAdapterViewholder) holder).operationName.setText("查看大图");
                break;
            case 1:
                ((PickPhotoOperationAdapterViewholder) holder).operationName.setText("替换");
                break;
            case 2:
                ((PickPhotoOperationAdapterViewholder) holder).operationName.setText("编辑图片信息");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    private class PickPhotoOperationAdapterViewholder extends RecyclerView.ViewHolder {
        TextView operationName;

        public PickPhotoOperationAdapterViewholder(View itemView) {
            super(itemView);
            operationName = (TextView) itemView.findViewById(R.id.tv_operation_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every crop uses the same destination, so each new result goes to the same
                    // cache file.
                    Uri destination = Uri.fromFile(new File(context.getCacheDir(), "cropped"));
                    Crop.of(Uri.parse(mImgUri), destination).asSquare().start((Activity) context);
                }
            });
        }
    }
}
