/*
 * Draws a row of white filled triangles standing on the bottom edge to form a sawtooth. Each
 * triangle's base is twice the view height and its apex touches the top, so neighbouring teeth
 * meet at the bottom. measureSize takes the exact spec size when the mode is EXACTLY and 24 px
 * otherwise, separately for width and height.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: 锯齿
 */
public class SawtoothView extends View {
    private Paint mPaint;

    public SawtoothView(Context context) {
        super(context);
        mPaint = new Paint();
    }

    public SawtoothView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int size = getHeight();

        // The number of teeth is the width divided by the height. For example, 240 / 24 gives 10
        // teeth placed at x offsets 0, 48, 96 and so on, each 48 px wide.
        int count = width / size;

        for (int i = 0; i < count; i++) {
            Path path = new Path();
            int delta = size * 2 * i;
            path.moveTo(0 + delta, size);
            path.lineTo(size + delta, 0);
            path.lineTo(size * 2 + delta, size);
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }

    private void init(){
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
    }

    private int measureSize(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);

        switch (mode){
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
            default:
                // A plain 24 has no mode bits set, so MeasureSpec.getSize returns it unchanged as
                // 24 px.
                int defaultSize  = 24;
                result = MeasureSpec.getSize(defaultSize);
                break;
        }

        return result;
    }
}
