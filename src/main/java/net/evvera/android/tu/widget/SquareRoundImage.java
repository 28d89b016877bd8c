/*
 * Makes the view's height equal its measured width and clips the image to a rounded rectangle. The
 * clip path is rebuilt only when the size changes and is reused on every draw.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as tall as it is wide, its image clipped to round corners.
 */
public class SquareRoundImage extends ImageView {
    private static final float CORNER_RADIUS_DP = 8;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public SquareRoundImage(Context context) {
        this(context, null);
    }

    public SquareRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the 8 dp radius to pixels, for example 16 px at density 2.
        mRadius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both axes makes ImageView measure the height under the
        // width's limits; the height is then set to the width, and the layout's height is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The clip sits between save and restore, so only the image's own drawing is rounded and
        // anything drawn after onDraw is not clipped.
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
