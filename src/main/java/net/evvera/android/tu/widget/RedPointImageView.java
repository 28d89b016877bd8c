/*
 * A FrameLayout that shows an icon centered under a TextView badge pinned to the top-right corner,
 * with the badge showing a count. The attribute constructor reads the icon resource and the
 * starting count from styled attributes, then creates both children. onMeasure sizes the children
 * from the measured width in ninths: the icon is 5/9 square, and the badge is 4/9 wide and three
 * quarters of that tall. setRedPointCount updates the badge text, capping it at 99.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.evvera.android.tu.R;

/**
 * Description: 带红点的ImageView
 */
public class RedPointImageView extends FrameLayout {

    private ImageView mIcon;//被包裹的Icon
    private int mIconSize;

    private TextView mRedPoint;//红点
    private int mRedPointSize;

    private int mImgSrcResInt;
    private int mRedPointCount;

    public RedPointImageView(Context context) {
        super(context);
    }

    public RedPointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RedPointImageView);
        // Reads index 0 as a resource id (default -1) and index 1 as an int (default 0). Both
        // values must be read before init, which uses them.
        mImgSrcResInt = ta.getResourceId(0, -1);
        mRedPointCount = ta.getInt(1, 0);
        ta.recycle();
        init();

    }

    private void init() {
        mRedPoint = new TextView(getContext());
        mIcon = new ImageView(getContext());

        mRedPoint.setBackgroundResource(R.drawable.shape_red_point);
        mRedPoint.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        mRedPoint.setGravity(Gravity.CENTER);
        mRedPoint.setText(String.valueOf(mRedPointCount));

        mIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIcon.setImageResource(mImgSrcResInt);

        // The icon is added first so the badge, added second, draws on top of it.
        addView(mIcon);
        addView(mRedPoint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int measureWidth;
        //宽高都未确定时，按图标固有尺寸的9/4测量
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST ){
            Drawable drawable = ContextCompat.getDrawable(getContext(), mImgSrcResInt);
            int iconWidth = drawable.getIntrinsicWidth();
            int iconHeight = drawable.getIntrinsicHeight();
            measureWidth = iconWidth * 9 / 4;
            int measureHeight = iconHeight * 9 / 4;

            int measureWidthSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
            int measureHeightSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
            super.onMeasure(measureWidthSpec, measureHeightSpec);
        }else{
            // The width spec is passed for the height as well, so the height follows the width
            // constraint.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Each division truncates before multiplying. For a width of 100, 100/9 is 11, giving a 44
        // px badge width, a 33 px badge height and a 55 px icon.
        mRedPointSize = (measureWidth / 9) * 4;
        int redPointHeight = (mRedPointSize / 4) * 3;

        mIconSize = (measureWidth / 9) * 5;
        LayoutParams lp = new LayoutParams(mIconSize, mIconSize);
        lp.gravity = Gravity.CENTER;;
        this.mIcon.setLayoutParams(lp);

        lp = new LayoutParams(mRedPointSize, redPointHeight);
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        this.mRedPoint.setLayoutParams(lp);
        // setTextSize(float) takes sp units, so a quarter of the pixel height is applied as sp.
        this.mRedPoint.setTextSize(redPointHeight/4);
    }

    /**
     * desc:   设置红点内容
     * params: [count]*/
    public void setRedPointCount(int count) {
        // Counts above 99 show as 99, which keeps the badge to two digits; zero and negative
        // values pass through unchanged.
        count = count > 99 ? 99 : count;
        this.mRedPoint.setText(String.valueOf(count));
    }
}
