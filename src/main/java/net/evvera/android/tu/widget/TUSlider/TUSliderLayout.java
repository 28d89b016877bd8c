/*
 * Plain FrameLayout that adds only the XML-inflation constructor.
 */
package net.evvera.android.tu.widget.TUSlider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TUSliderLayout extends FrameLayout {
    public TUSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
