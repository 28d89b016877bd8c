/*
 * Publishes a new post through PostService and drives the view's progress dialog and toasts around
 * that single asynchronous call. On success the hosting PostActivity is finished. On failure the
 * server message is shown and the screen stays open.
 */
package net.evvera.android.tu.bmob_presenter;

import java.util.List;

import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.PostService;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.PostActivity;
import net.evvera.android.tu.view.IPostView;

public class PostPresenter extends BasePresenter<IPostView> {

    /**
     * Set once in the constructor from PostServiceImpl.getInstance() and used for every publish
     * call.
     */
    private PostService postService;

    public PostPresenter() {
        postService = PostServiceImpl.getInstance();
    }

    public void publishPost(String title, String Content, List<String> tags, String poiName, final String poiAddress, double latitude, double longitude, List<String> imgPath, boolean isJoinAty) {
        // The dialog is shown before the request starts, and each callback branch hides it again.
        getView().showLoadingProgressDialog();
        postService.post(getView().getWeakReference().get(), Content, tags, poiName, poiAddress, latitude, longitude, imgPath, isJoinAty, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                // The callback can fire after the view has gone, so each branch checks isAttached
                // before touching it.
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    // The cast below holds only while the weak reference still points at a
                    // PostActivity, and finishing it closes the posting screen.
                    getView().showToast("发帖成功");
                    ((PostActivity) getView().getWeakReference().get()).finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    getView().showToast(msg);
                }
            }
        });
    }
}
