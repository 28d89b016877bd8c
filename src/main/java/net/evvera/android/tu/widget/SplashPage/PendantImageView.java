/*
 * An ImageView that shows a drawable named in its XML attributes and sizes itself to keep that
 * bitmap's aspect ratio. The two-argument constructor reads the resource id, decodes the bitmap
 * once to record its pixel width and height, and shows it. onMeasure then picks a width from the
 * parent's spec and derives the height from the stored ratio, passing both to ImageView as exact
 * sizes.
 */
package net.evvera.android.tu.widget.SplashPage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.evvera.android.tu.R;

/** 根据图片的宽高比例展示图片 */
public class PendantImageView extends ImageView {
    /**
     * A width of 0 means no bitmap was decoded, and onMeasure then falls back to default
     * measuring.
     */
    private int mResId, mResWidth, mResHeight;

    public PendantImageView(Context context) {
        super(context);
    }

    public PendantImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PendantImageView);
        // Index 0 is the first attribute in the PendantImageView styleable; -1 is returned when it
        // is not set.
        mResId = ta.getResourceId(0, -1);
        ta.recycle();
        // Only this constructor decodes the bitmap; the one-argument constructor leaves mResWidth
        // at 0, which onMeasure checks before dividing.
        init();
    }

    private void init() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mResId);
        // A null result leaves both dimensions at 0.
        if (bitmap == null) {
            return;
        }
        mResWidth = bitmap.getWidth();
        mResHeight = bitmap.getHeight();
        this.setImageBitmap(bitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mResWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int newMeasureWidth;
        int newMeasureHeight;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            // Under AT_MOST only half the available width is used; for example AT_MOST 1080 gives
            // 540.
            newMeasureWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
        } else {
            newMeasureWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Multiplying before dividing keeps integer precision; a 400x300 bitmap at width 540 gives
        // 300 * 540 / 400 = 405.
        newMeasureHeight = (mResHeight * newMeasureWidth) / mResWidth;

        // EXACTLY specs make ImageView take these sizes as they are.
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(newMeasureWidth, MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(newMeasureHeight, MeasureSpec.EXACTLY);

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}
