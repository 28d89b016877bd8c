/*
 * Loads the first page of posts for either a tag or a topic, sorted by the caller's order type,
 * and gives them to the view to fill its list. The type argument picks which PostApi call is made,
 * and orderType is passed straight through. A failure shows a short toast through the hosting
 * fragment's activity.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.PostApi;
import net.evvera.android.tu.ui.fragment.NewestHotTagTopicFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.INewestHotTagTopicView;

public class NewestHotTagTopicPresenter extends BasePresenter<INewestHotTagTopicView> {

    /**
     * Values for initData's type argument. Any other value matches neither case, so no request is
     * sent and the view gets no callback.
     */
    public static final int IS_TAG = 0;
    public static final int IS_TOPIC = 1;

    PostApi mPostApi;

    /**
     * Every call asks for page index 0 with 10 items. No later page is requested from this class.
     */
    private static final int DEFAULT_PAGE_INDEX = 0;
    private static final int PAGE_SIZE = 10;

    /**
     * Named values for orderType, which initData forwards unchanged to PostApi.
     */
    public static final int NEWEST = 0;
    public static final int HOT = 1;

    public NewestHotTagTopicPresenter() {
        mPostApi = PostApi.getInstance();
    }

    public void initData(int type, long id, int orderType) {
        switch (type) {
            case IS_TAG:
                mPostApi.getPostsOnTag(id, PAGE_SIZE, DEFAULT_PAGE_INDEX, "", orderType, new WebAccessResponseWrapper<List<Post>>() {
                    @Override
                    public void OnSuccess() {
                        // The list from the wrapper goes straight to the view as its initial data.
                        getView().initRecyclerData(getData());
                    }

                    @Override
                    public void OnFailure() {
                        // The view's weak-reference target is cast to NewestHotTagTopicFragment to
                        // get an Activity for the toast. So the view must be that fragment and
                        // must still be referenced when the failure arrives.
                        ToastUtils.showShort(((NewestHotTagTopicFragment) getView().getWeakReference().get()).getActivity(), getMessage());
                    }
                });
                break;

            case IS_TOPIC:
                mPostApi.getPostOnTopic(id, PAGE_SIZE, DEFAULT_PAGE_INDEX, "", orderType, new WebAccessResponseWrapper<List<Post>>() {
                    @Override
                    public void OnSuccess() {
                        getView().initRecyclerData(getData());
                    }

                    @Override
                    public void OnFailure() {
                        ToastUtils.showShort(((NewestHotTagTopicFragment) getView().getWeakReference().get()).getActivity(), getMessage());
                    }
                });
                break;
        }
    }
}
