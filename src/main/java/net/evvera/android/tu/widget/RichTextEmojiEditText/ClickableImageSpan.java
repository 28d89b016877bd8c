/*
 * An ImageSpan base type whose subclasses must supply the click handling for the view that shows
 * the image.
 */
package net.evvera.android.tu.widget.RichTextEmojiEditText;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/** 自定义的可点击图片类 */
public abstract class ClickableImageSpan extends ImageSpan {

    public ClickableImageSpan(Drawable b) {
        super(b);
    }
    public abstract void onClick(View view);
}
