package net.evvera.android.tu.ui.adapter.CommonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.evvera.android.tu.ui.adapter.BaseAdapter;

/**
 * The holder of CommonAdapter's rows: BaseAdapter's holder, with a plain Glide image load.
 */
public class CommonViewHolder extends BaseAdapter.BaseViewHolder {

    public CommonViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public static CommonViewHolder getViewHolder(Context context, ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, view);
    }

    /**
     * Loads url into the ImageView with that id, shown at once without a fade so round image
     * views draw it too.
     */
    public void setImageByGlide(int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(mContext).load(url).dontAnimate().into(imageView);
    }
}
