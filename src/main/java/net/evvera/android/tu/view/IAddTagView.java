/*
 * View contract bound to AddTagActivity: read the entered tag, set a single tag, and load a list
 * of tag names.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.ui.activity.AddTagActivity;

public interface IAddTagView extends IBaseView<AddTagActivity> {
    String getTagOnEditText();

    void setTagByTagLayout(String tagName);

    void initTags(List<String> tagCategoryName);
}
