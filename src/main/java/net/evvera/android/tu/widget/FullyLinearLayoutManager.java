/*
 * Sizes a RecyclerView to fit all of its rows. Because auto-measure is off, RecyclerView calls
 * onMeasure, which takes each row from the Recycler in turn and measures it with no limit along
 * the list. It sums those lengths, keeps the largest cross size, and returns every row to the
 * Recycler before setting the size.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A LinearLayoutManager that measures every row, so a wrap_content RecyclerView inside a scroll
 * view is as long as its whole list and shows all of it.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * The size comes from onMeasure below, not from RecyclerView's own measuring layout pass.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /**
     * Adds up the rows (with margins and item decorations) along the orientation and takes the
     * widest or tallest across it, within what the parent's specs allow.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        // An UNSPECIFIED spec lets a row take its natural length along the list, for example its
        // full height in a vertical list.
        int unlimited = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int length = 0;
        int breadth = 0;
        Rect decor = new Rect();
        for (int i = 0; i < state.getItemCount(); i++) {
            // getViewForPosition binds a view for position i, so every measure pass builds each
            // row once and costs as much as the item count.
            View row = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) row.getLayoutParams();
            // Decorations may look at the attached children, so they count once there are some.
            if (getChildCount() > 0) {
                calculateItemDecorationsForChild(row, decor);
            }
            int extraH = decor.left + decor.right + lp.leftMargin + lp.rightMargin;
            int extraV = decor.top + decor.bottom + lp.topMargin + lp.bottomMargin;
            // Across the list, a row gets the parent's spec minus padding, margins and
            // decorations, so a match_parent row fills the width; along the list it is unbounded.
            row.measure(ViewGroup.getChildMeasureSpec(vertical ? widthSpec : unlimited, paddingH + extraH, lp.width),
                    ViewGroup.getChildMeasureSpec(vertical ? unlimited : heightSpec, paddingV + extraV, lp.height));
            int rowWidth = row.getMeasuredWidth() + extraH;
            int rowHeight = row.getMeasuredHeight() + extraV;
            length += vertical ? rowHeight : rowWidth;
            breadth = Math.max(breadth, vertical ? rowWidth : rowHeight);
            // Returns the view to the Recycler so layout can reuse it.
            recycler.recycleView(row);
        }
        int width = (vertical ? breadth : length) + paddingH;
        int height = (vertical ? length : breadth) + paddingV;
        // Example: a vertical list of 3 rows, each 100 px tall with 5 px top and bottom margins,
        // inside 10 px top and bottom padding, gives 3 × 110 + 20 = 350. resolveSize keeps 350
        // under AT_MOST 1000 but gives 200 under EXACTLY 200 or AT_MOST 200. An empty list
        // measures as its padding alone.
        setMeasuredDimension(View.resolveSize(width, widthSpec), View.resolveSize(height, heightSpec));
    }
}
