/*
 * Lays out circular avatar images in a FrameLayout so they overlap horizontally. Each avatar is
 * 144 px with a 6 px white border, and the second and third are shifted right by 96 and 192 px.
 * createImgList builds the views and starts their Glide loads, but they appear only after
 * fillInLayout attaches them. fillInLayout skips any view that already has a parent, so calling it
 * twice does not add a view twice.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;

public class UserListLayout extends FrameLayout {
    private List<CircleImageView> mUserHeadContainer = new ArrayList<>(3);
    private Context mContext;

    public UserListLayout(Context context) {
        super(context);
        mContext = context;
    }

    public UserListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UserListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void createImgList(List<String> imgPath){
        int count = imgPath.size();
        for(int i = 0; i < count; i++){
            CircleImageView circleImageView = new CircleImageView(mContext);
            circleImageView.setBorderColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            circleImageView.setBorderWidth(6);
            circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            mUserHeadContainer.add(circleImageView);
            LayoutParams layoutParams = new LayoutParams(144, 144);
            // The 96 px step leaves 48 px of each 144 px avatar covered by the next one. Any index
            // from 3 upward keeps a left margin of 0 and sits at the left edge.
            if(i==1){
                layoutParams.leftMargin = 96;
            }else if(i==2){
                layoutParams.leftMargin = 192;
            }
            circleImageView.setLayoutParams(layoutParams);
            Glide.with(mContext).load(imgPath.get(i)).centerCrop().into(circleImageView);
        }
    }

    public void fillInLayout(){
        for (CircleImageView item : mUserHeadContainer){
            if (item.getParent() == null) {
                this.addView(item);
            }
        }
    }
}
