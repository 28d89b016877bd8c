/*
 * Article editor view: a presenter reads title, content, cover image path and rich text items from
 * it. It offers circle choices through a dialog that is given names and ids as separate lists.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.widget.RichTextEmojiEditText.RichTextItem;

public interface IWriteCircleArticleView extends IBaseView<MVPBaseActivity> {
    void showLoadingDialog();

    void hideLoadingDialog();

    List<RichTextItem> getRichTextItemList();

    void showCircleDialog(List<String> circleNames, List<String> circleIds);

    String getContent();

    String getCoverImgPath();

    String getArticleTitle();

}
