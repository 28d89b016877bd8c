/*
 * An EmojiconEditText subclass that only adds an XML-inflation constructor and keeps the context
 * it was given.
 */
package net.evvera.android.tu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rockerhieu.emojicon.EmojiconEditText;

public class GetBackEmojiEditText extends EmojiconEditText {
    private Context mContext;
    public GetBackEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

}
