/*
 * Loads the first 10 posts of the signed-in user, whose ID comes from the local user store, and
 * hands them to the page view. On failure it shows the service message.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.IUserPageFragView;

public class UserPageFragPresenter extends BasePresenter<IUserPageFragView> {
    /**
     * Both collaborators are shared singletons fetched when the presenter is created.
     */
    private UserDao mUserDao = UserDaoImpl.getInstance();
    private BUUserApi mBUUserApi = BUUserApi.getInstance();

    public void loadData() {
        getView().showLoadingDialog();
        mBUUserApi.getUserAllPosts(mUserDao.getUserInfo().getId(),
                10, 0, new WebAccessResponseWrapper<List<Post>>() {
                    @Override
                    public void OnSuccess() {
                        getView().hideLoadingDialog();
                        // A successful reply with no data still hides the dialog but leaves the
                        // view's content unchanged.
                        if(getData() != null) {
                            getView().setData((List) getData());
                        }
                    }

                    @Override
                    public void OnFailure() {
                        getView().hideLoadingDialog();
                        getView().showToast(this.getMessage());
                    }
                });
    }
}
