// Working replacement for the date picker library's DayView; written from the app's calls.
// One day cell of the month grid: its day number, and a schedule mark drawn as an oblique line.
// The setters take colour resource ids; a selected day is styled by the caller's listener.
package me.wildchaos.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class DayView extends TextView {
    private static final int DEFAULT_DAY_COLOR = 0xFF333333;
    private static final int DEFAULT_LINE_COLOR = 0xFF999999;

    private final int day;
    private boolean scheduled;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DayView(Context context, int day) {
        super(context);
        this.day = day;
        setText(String.valueOf(day));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        resetStyle();
    }

    public int getDay() {
        return day;
    }

    public void setDayColor(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setObliqueLineColor(int colorRes) {
        linePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
        invalidate();
    }

    /** Back to the unselected look. */
    void resetStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        setTextColor(DEFAULT_DAY_COLOR);
        linePaint.setColor(DEFAULT_LINE_COLOR);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scheduled) {
            float inset = getHeight() / 5f;
            canvas.drawLine(getWidth() - inset, inset, inset, getHeight() - inset, linePaint);
        }
    }
}
