/*
 * ImageView that shows a cropped part of a cloud drawable, with the crop and the displayed width
 * chosen by a cloud type from 0 to 3. The attribute constructor decodes the bitmap and crops it
 * once. onMeasure then sets the width to a fraction of the parent's width and derives the height
 * from the crop's aspect ratio.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.evvera.android.tu.R;

public class CloudImageView extends ImageView{

    private int mParentHeight;
    private int mResId;
    private int mWhichCloud;

    private int mScaleHeight;
    private int mScaleWidth;
    private int mCoordinateX;
    private int mCoordinateY;
    private Bitmap mResBitmap;

    private int mParentWidth;

    public CloudImageView(Context context) {
        super(context);
    }

    public CloudImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CloudImageView);
        // Attribute 0 is the drawable and attribute 1 the cloud type. init runs only in this
        // constructor, so the one-argument constructor leaves the crop fields at zero.
        mResId = ta.getResourceId(0, -1);
        mWhichCloud = ta.getInt(1, -1);
        ta.recycle();
        init();
    }

    private void init(){
        mResBitmap = BitmapFactory.decodeResource(getResources(),mResId);
            /*
            按云朵的种类决定从原图中裁出的区域
             */
            int originWidth = mResBitmap.getWidth();
            int originHeight = mResBitmap.getHeight();
            switch (mWhichCloud){
                case 0:
                        // Integer division runs before the multiply. Example: a 300 by 120 source
                        // gives a 200 by 120 crop starting at x 100, which is the right two
                        // thirds.
                        mScaleWidth = originWidth/3*2;
                        mScaleHeight = originHeight;
                        mCoordinateX = originWidth/3;
                        mCoordinateY = 0;
                        break;
                // Type 1 keeps the right two thirds of the top two thirds, type 2 the top half,
                // and type 3 the left two thirds.
                case 1:
                        mScaleWidth = originWidth/3*2;
                        mScaleHeight = originHeight/3*2;
                        mCoordinateX = originWidth/3;
                        mCoordinateY = 0;
                        break;
                case 2:
                        mScaleWidth = originWidth;
                        mScaleHeight = originHeight/2;
                        mCoordinateX = 0;
                        mCoordinateY = 0;
                        break;
                case 3:
                        mScaleWidth = originWidth/3*2;
                        mScaleHeight = originHeight;
                        mCoordinateX = 0;
                        mCoordinateY = 0;
                        break;
            }

            Bitmap newBitmap = Bitmap.createBitmap(mResBitmap,mCoordinateX,mCoordinateY,mScaleWidth,mScaleHeight);

            // FIT_CENTER scales the crop to fit the measured box without changing its aspect
            // ratio.
            setScaleType(ScaleType.FIT_CENTER);

            setImageBitmap(newBitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                mParentWidth = MeasureSpec.getSize(widthMeasureSpec);
                mParentHeight = MeasureSpec.getSize(heightMeasureSpec);

                int layoutWidth = 0;


                // 宽度按父布局的比例决定，高度按裁出图片的宽高比算出
                switch (mWhichCloud){
                    case 0:
                        // Example: a parent 1080 wide gives 1080 / 40 * 19 = 513.
                        layoutWidth = mParentWidth/40*19;
                        break;
                    case 1:
                        layoutWidth = mParentWidth/6*2;
                        break;
                    case 2:
                        layoutWidth = mParentWidth/4*3;
                        break;
                    case 3:
                        layoutWidth = mParentWidth/5*2;
                        break;
                }

                // The height keeps the crop's ratio: a 513-wide view with a 200 by 120 crop gets
                // 513 * 120 / 200 = 307. The parent's height is read but takes no part.
                int layoutHeight = layoutWidth*mScaleHeight/mScaleWidth;

                super.onMeasure(MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY));
    }
}
