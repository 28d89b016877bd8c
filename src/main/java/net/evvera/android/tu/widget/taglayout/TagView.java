/*
 * Draws a fixed-size white dot with a translucent halo. Its size comes from 24 dp, and it measures
 * itself in the constructor, so getMeasuredWidth and getMeasuredHeight are valid before any layout
 * pass.
 */
package net.evvera.android.tu.widget.taglayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A round tag marker of fixed size. It is measured on construction, so its layout can centre it
 * on the touch point at once.
 */
public class TagView extends View {
    private static final int SIZE_DP = 24;
    private final int mSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * x and y are the touch point the tag is placed at; its layout sets the position through
     * margins.
     */
    public TagView(Context context, int x, int y) {
        super(context);
        // 24 dp as whole pixels, for example 72 at density 3; the cast rounds down.
        mSize = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are ignored; the view is always mSize square.
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = mSize / 2f;
        mPaint.setAlpha(255);
        // Draws an opaque circle of half the radius, then the full-size circle at alpha 96 of 255
        // over it, so the halo also tints the centre.
        canvas.drawCircle(r, r, r / 2, mPaint);
        mPaint.setAlpha(96);
        canvas.drawCircle(r, r, r, mPaint);
    }
}
