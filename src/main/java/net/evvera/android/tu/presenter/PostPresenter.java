/*
 * Sends a new post (title, content, tags, place id, coordinates and images) through PostApi. On
 * success it hides the loading dialog, toasts and finishes the hosting activity, which must be a
 * PostActivity for the cast to work; on failure it hides the dialog and shows the server message.
 * It never shows the dialog itself, so the caller does that before publishing.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.FormImage;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.PostApi;
import net.evvera.android.tu.ui.activity.PostActivity;
import net.evvera.android.tu.view.IPostView;

public class PostPresenter extends BasePresenter<IPostView> {

    private PostApi mPostApi = PostApi.getInstance();

    public void publishPost(String title, String Content, String tags, String poiID,
                            double latitude, double longitude, List<FormImage> images) {
        mPostApi.post(title, Content, tags, poiID, latitude, longitude, images, new WebAccessResponseWrapper() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingProgressDialog();
                getView().showToast("发帖成功");
                ((PostActivity) getView().getWeakReference().get()).finish();
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingProgressDialog();
                getView().showToast(getMessage());
            }
        });
    }
}
