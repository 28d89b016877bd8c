/*
 * Backs the add-tag screen: it loads hot tags from the server and passes their display text to the
 * view, appends a tapped tag to the view's edit text, and sends that text back to the calling
 * activity. The edit text held by the view is the only tag state, and each method reads it again
 * through getView().
 */
package net.evvera.android.tu.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.Tag;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.TagsApi;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IAddTagView;

public class AddTagPresenter extends BasePresenter<IAddTagView> {

    private TagsApi mTagsApi = TagsApi.getInstance();

    /**
     * 从服务器加载热门标签
     */
    public void initTagFromServer() {
        mTagsApi.getHotTags(new WebAccessResponseWrapper<List<Tag>>() {
            @Override
            public void OnSuccess() {
                // Only the display content of each tag is passed on, so the view receives plain
                // strings in server order.
                List<Tag> data = getData();
                List<String> result = new ArrayList<String>();
                for(Tag item : data) {
                    result.add(item.getDisplayContent());
                }
                getView().initTags(result);
            }

            @Override
            public void OnFailure() {
                // On failure, the wrapper's message is shown as a short toast, using the context
                // held by the view's weak reference.
                ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
            }
        });
    }


    /**
     * 完成标签
     */
    public void finishAddTag() {
        // The view's weak reference must hold a live Activity here, because both the cast and
        // finish() depend on it.
        Activity activity = (Activity) getView().getWeakReference().get();
        Intent data = new Intent();
        // The raw edit text, full-width commas included, goes back under the key "tags" with
        // RESULT_OK, and then the screen closes.
        data.putExtra("tags", getView().getTagOnEditText());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * 通过标签布局 添加标签
     * @param tag 标签
     */
    public void setTagByTagLayout(String tag) {
        // Tags are joined with a full-width comma. For example, edit text "cat" plus tag "dog"
        // gives "cat，dog", and an empty edit text gives just "dog".
        String result = TextUtils.isEmpty(getView().getTagOnEditText())
                ?
                tag
                :
                (getView().getTagOnEditText() + "，" + tag);
        getView().setTagByTagLayout(result);
    }

    /**
     * Walks the edit text by advancing index past each full-width comma. It returns null, not an
     * empty list, when there is no text.
     */
    private ArrayList<String> parseTagStringToArray() {
        ArrayList<String> tags;
        int index = 0;
        int count = 0;
        String tagStr = getView().getTagOnEditText();
        // 没有标签
        if (TextUtils.isEmpty(tagStr)) {
            tags = null;
        } else {  // 有标签
            tags = new ArrayList<String>();
            while (index < tagStr.length()) {
                int tmp = tagStr.indexOf("，", index);
                if (tmp != -1) {
                    String tag = tagStr.substring(index, tmp);
                    index = tmp + 1;
                    tags.add(tag);
                    count++;
                } else {
                    if (count > 1) {
                        tags.add(tagStr.substring(index, tagStr.length()));
                    }
                    break;
                }
            }
        }
        return tags;
    }
}
