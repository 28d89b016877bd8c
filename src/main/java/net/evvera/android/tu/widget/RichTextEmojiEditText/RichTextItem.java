/*
 * One parsed segment: isText tells whether content or imgPath holds its value.
 */
package net.evvera.android.tu.widget.RichTextEmojiEditText;

/** 富文本数据实体类 */
public class RichTextItem {

    public int index;
    public String content;
    public String imgPath;
    public boolean isText;
}
