/*
 * Fetches the Name of each HotTags row the query returns into the view's tag list, and appends a
 * tapped tag to the edit-text content. It then returns that text to the calling activity under the
 * "tags" extra. The view's weak reference supplies both the Context for the query and the Activity
 * that is finished.
 */
package net.evvera.android.tu.bmob_presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.HotTags;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IAddTagView;

public class AddTagPresenter extends BasePresenter<IAddTagView> {


    public void initTagFromServer() {
        new HotTags();
        BmobQuery<HotTags> bmobBmobQuery = new BmobQuery<>();
        // No where clause is added, so the HotTags rows come back unfiltered, and their order is
        // the order of the tag list; server errors go to a toast.
        bmobBmobQuery.findObjects((Context) getView().getWeakReference().get(), new FindListener<HotTags>() {
            @Override
            public void onSuccess(List<HotTags> list) {
                List<String> tags = new ArrayList<String>();
                for (HotTags hotTags : list) {
                    tags.add(hotTags.Name);
                }
                getView().initTags(tags);
            }

            @Override
            public void onError(int i, String s) {
                getView().showToast(s);
            }
        });
    }

    public void finishAddTag() {
        Activity at = (Activity) getView().getWeakReference().get();
        Intent intent = new Intent();
        intent.putExtra("tags", getView().getTagOnEditText());
        at.setResult(Activity.RESULT_OK, intent);
        at.finish();
    }

    /**
     * Joins with a full-width comma only when the field already has text: empty plus "art" gives
     * "art", while "music" plus "art" gives "music，art".
     */
    public void setTagByTagLayout(String tag) {
        String content;
        if(TextUtils.isEmpty(getView().getTagOnEditText())){
            content = tag;
        }else content = getView().getTagOnEditText()+"，"+tag;
        getView().setTagByTagLayout(content);
    }

}
