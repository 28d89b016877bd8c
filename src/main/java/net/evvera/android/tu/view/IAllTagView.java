/*
 * View contract for AllTagTopicActivity that receives a title, an int reference count and a list
 * of head-image URL strings.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.ui.activity.AllTagTopicActivity;

public interface IAllTagView extends IBaseView<AllTagTopicActivity> {
    void setTitle(String tagName);
    void setRefCount(int refCount);
    void setUserHeadList(List<String> urlList);
}
