/*
 * An emoji-capable EditText that mixes plain text with local images, then splits its content back
 * into an ordered list of text and image items. putPhotos decodes each image file, wraps the
 * bitmap in an ImageSpan laid over a placeholder string of the form "#_b" + path + "h_#", and
 * posts its insertion at the cursor. Only the placeholder characters live in the Editable, so
 * getRichTextItemList can later find the markers in the plain string and recover each path. The
 * item list is a shared field that each parse clears and refills.
 */
package net.evvera.android.tu.widget.RichTextEmojiEditText;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;

import net.evvera.android.tu.util.BitmapUtils;

/** 图文混排的自定义支持表情 的 EditText */
public class RichTextEmojiEditText extends EmojiconEditText {

    /**
     * putPhotos assigns the caller's list object itself here, not a copy.
     */
    private ArrayList<String> mImgPaths = new ArrayList<>();
    /**
     * getRichTextItemList clears and refills this same list and returns it, so a list returned
     * earlier changes on the next call.
     */
    private ArrayList<RichTextItem> mItems = new ArrayList<>();

    public RichTextEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setSingleLine(false);
        setHorizontallyScrolling(false);
    }

    public void putPhotos(ArrayList<String> imgPaths) {
        mImgPaths = imgPaths;

        for (int i = 0, count = mImgPaths.size(); i < count; i++) {
            // Each path schedules its own insertion, and the posted insertions run in the order
            // they were posted.
            getBitmapSpannableStringFromLocal(imgPaths.get(i));
        }
    }


    /** 根据 本地图片地址 获取 图片  */
    private void getBitmapSpannableStringFromLocal(String imgPath) {
        // The three-character markers around the path let getRichTextItemList strip them off with
        // substring(start + 3, end) to get the path back.
        String placeHolder = "#_b" + imgPath + "h_#";
        final SpannableString ss = new SpannableString(placeHolder);

        // The decoder is given the content width, which is the view width minus left and right
        // padding.
        Bitmap result = BitmapUtils.decodeScaleHeightBitmapFromFile(imgPath, getWidth() - getPaddingLeft() - getPaddingRight());
        ImageSpan span = new ImageSpan(getContext(), result);
        // The span covers every placeholder character, so the marker text is drawn as the image;
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from joining the span.
        ss.setSpan(span, 0, placeHolder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Insertion is queued on the view's message queue and runs on the UI thread after the
        // current work finishes.
        post(new Runnable() {
            @Override
            public void run() {
                insertPhotoIntoEditText(ss);
            }
        });
    }


    /** 插入图片到富文本框里面 */
    private void insertPhotoIntoEditText(SpannableString ss) {
        Editable text = getEditableText();
        int index = getSelectionStart();
        text.insert(index, ss);
        // setText resets the selection, so the cursor is then placed explicitly just after the
        // inserted placeholder.
        setText(text);
        setSelection(index + ss.length());
        // append adds the newline at the end of the whole text, which sits right after the image
        // only when the image went in at the end.
        append("\n");
    }

    public ArrayList<RichTextItem> getRichTextItemList() {

        RichTextItem item;
        int item_index = 0;
        boolean has_bitmap = false;

        if (mItems.size() > 0) {
            mItems.clear();
        }

        // Newlines are removed before parsing, so text items never contain line breaks.
        String orginText = getText().toString().replace("\n", "");

        // Parsing by markers happens only when both the opening and closing marker appear
        // somewhere in the text.
        if (orginText.contains("#_b") && orginText.contains("h_#")) {
            has_bitmap = true;
        }

        int bitmap_start_index;
        // text中有图片
        if (has_bitmap) {
            int text_start_index = 0;

            // text中图片标识符的索引
            int temp_start_index = orginText.indexOf("#_b");

            // Example: "ab#_bXh_#cd" yields text "ab" (index 0), image "X" (index 1), then after
            // the loop text "cd" (index 2); the closing marker is found at 6 and text_start_index
            // moves to 9.
            while (temp_start_index != -1) {

                item = new RichTextItem();

                // 图片文字连接中 文字无字符
                if (text_start_index == temp_start_index) {

                    // 图片在开头
                    if (temp_start_index == 0) {
                        bitmap_start_index = orginText.indexOf("h_#", text_start_index);

                        item.index = item_index;
                        item.imgPath = orginText.substring(temp_start_index + 3, bitmap_start_index);
                        item.isText = false;
                        // item.index equals the list's current size here, so this inserts at the
                        // end like a plain add.
                        mItems.add(item.index, item);

                        // Skips past the three-character closing marker so the next search starts
                        // after this image.
                        text_start_index = bitmap_start_index + 3;
                    } else {

                        bitmap_start_index = orginText.indexOf("h_#", text_start_index);

                        item.index = item_index;
                        item.imgPath = orginText.substring(temp_start_index + 3, bitmap_start_index);
                        item.isText = false;
                        mItems.add(item.index, item);

                        text_start_index = bitmap_start_index + 3;
                    }

                } else {
                    item.index = item_index;
                    item.content = orginText.substring(text_start_index, temp_start_index);
                    item.isText = true;
                    mItems.add(item);
                    // Resting on the marker start makes the next pass take the image branch for
                    // this same marker.
                    text_start_index = temp_start_index;
                }
                // item_index counts every emitted item, text or image, giving each its position in
                // the list.
                item_index++;
                temp_start_index = orginText.indexOf("#_b", text_start_index);
            }

            // 最后一张图片之后的文字
            if (text_start_index < orginText.length()) {
                item = new RichTextItem();
                item.index = item_index;
                item.content = orginText.substring(text_start_index);
                item.isText = true;
                mItems.add(item);
            }
        } else {
            // Without markers the whole text becomes one text item, even when it is empty.
            item = new RichTextItem();
            item.index = 0;
            item.content = orginText;
            item.isText = true;
            mItems.add(item);
        }

        return mItems;
    }
}
