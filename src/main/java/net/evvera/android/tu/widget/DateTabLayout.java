/*
 * RelativeLayout that exposes four children from its XML as public fields found by id: a tab
 * container, a slider and two text labels. Callers can then drive the tabs directly.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.evvera.android.tu.R;

public class DateTabLayout extends RelativeLayout {
    public FrameLayout tabContainer;
    public RelativeLayout tabSlider;
    public TextView tvBeInvited;
    public TextView tvMakeTheDate;

    public DateTabLayout(Context context) {
        super(context);
        // Children are looked up here and again once inflation from XML has finished.
        init();
    }

    public DateTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init(){
        tabContainer = (FrameLayout) findViewById(R.id.tab_container);
        tabSlider = (RelativeLayout) findViewById(R.id.tab_slider);
        tvBeInvited = (TextView) findViewById(R.id.tv_be_invited);
        tvMakeTheDate = (TextView) findViewById(R.id.tv_make_the_date);
    }
}
