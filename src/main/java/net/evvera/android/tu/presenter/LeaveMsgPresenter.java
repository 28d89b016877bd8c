/*
 * Fetches one page of comments on the current user's posts and passes it to the attached
 * leave-message view, or shows the failure message instead.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Comment;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.PostApi;
import net.evvera.android.tu.view.ILeaveMessage;

public class LeaveMsgPresenter extends BasePresenter<ILeaveMessage>{

    PostApi mPostApi = PostApi.getInstance();
    UserDao mUserDao = UserDaoImpl.getInstance();


    /**
     * pageSize and pageIndex pass through unchanged, and refreshDatas receives the page exactly as
     * the wrapper returns it.
     */
    public void getPostComments(int pageSize, int pageIndex) {
        mPostApi.getPostsComments(getCurrentUserId(), pageSize, pageIndex, new WebAccessResponseWrapper<List<Comment>>() {

            @Override
            public void OnSuccess() {
                getView().refreshDatas(getData());
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }




    /**
     * Reads the id from the user info that UserDao holds locally, so that info must already have
     * been saved, for example by a third-party login, before comments are requested.
     */
    private long getCurrentUserId() {
        return mUserDao.getUserInfo().getId();
    }
}
