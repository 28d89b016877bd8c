/*
 * Loads a user's page in one of two ways. The long-ID initData chains two web API calls, user info
 * and then the first 10 posts, into one page model. It hands that model to the view only when both
 * calls succeed. The String-ID initData queries Bmob directly for that user's posts, newest first,
 * and shows the author taken from the first post. It then fetches each post's images separately
 * and passes each post to the view with its position.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.UserPageData;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.model.UserInfo;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.service.PostApi;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IUserPageView;

public class UserPagePresenter extends BasePresenter<IUserPageView> {

    /**
     * Page model built by the long-ID initData; each call replaces it.
     */
    private net.evvera.android.tu.model.UserPageData mData;
    private BUUserApi mBuUserApi;
    private PostApi mPostApi;
    private UserPageData data;

    public UserPagePresenter() {
        mBuUserApi = BUUserApi.getInstance();
        mPostApi = PostApi.getInstance();
        data = new UserPageData();
    }

    public void initData(final long userId) {
        getView().showLoadingDialog();
        mData = new net.evvera.android.tu.model.UserPageData();
        mBuUserApi.getBUUser(userId, new WebAccessResponseWrapper<UserInfo>() {
            @Override
            public void OnSuccess() {
                // User info is stored before the posts request, which starts only after this step
                // succeeds. If the posts step fails, the view never receives mData.
                mData.userInfo = this.getData();

                mBuUserApi.getUserAllPosts(userId, 10, 0, new WebAccessResponseWrapper<List<Post>>() {
                    @Override
                    public void OnSuccess() {
                        getView().hideLoadingDialog();
                        mData.postList = (List) this.getData();

                        getView().setData(mData);
                    }

                    @Override
                    public void OnFailure() {
                        getView().hideLoadingDialog();
                        getView().showToast(this.getMessage());
                    }
                });
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(this.getMessage());
            }
        });
    }

    public void initData(String userId) {

        getView().showLoadingDialog();

        BmobQuery<Posts> postsBmobQuery = new BmobQuery<>();
        _User _user = new _User();
        _user.setObjectId(userId);
        // Matches posts whose Author points at a user object that carries only the given object
        // ID. The include call makes the reply carry the full Author, so list.get(0).Author below
        // holds the user's data.
        postsBmobQuery.addWhereEqualTo("Author", new BmobPointer(_user));
        postsBmobQuery.include("Author");
        postsBmobQuery.order("-createdAt");
        postsBmobQuery.findObjects((Context) getView().getWeakReference().get(), new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                getView().hideLoadingDialog();
                // With no posts the author is never shown, since it is read from the first post.
                // The dialog is hidden either way.
                if (list.size() > 0) {
                    getView().setUserData(list.get(0).Author);
                    int count = list.size();
                    for (int i = 0; i < count; i++) {
                        BmobQuery<MediaFile> mediaFileQuery = new BmobQuery<>();
                        final Posts posts = list.get(i);
                        // Finds the MediaFile objects in this post's Images relation, with one
                        // query per post.
                        mediaFileQuery.addWhereRelatedTo("Images", new BmobPointer(posts));
                        // The position is captured so each reply, in whatever order it arrives,
                        // reaches setPostsData with its post's place in the newest-first list.
                        final int j = i;
                        mediaFileQuery.findObjects((Context) getView().getWeakReference().get(), new FindListener<MediaFile>() {
                            @Override
                            public void onSuccess(List<MediaFile> list) {

                                List<String> imgUrls = new ArrayList<String>();
                                for (MediaFile item : list) {
                                    // Files with an empty URL are skipped, so a post can end up
                                    // with fewer URLs than media files.
                                    if (!TextUtils.isEmpty(item.Media.getFileUrl((Context) getView().getWeakReference().get())))
                                        imgUrls.add(item.Media.getFileUrl((Context) getView().getWeakReference().get()));
                                }
                                posts.ImageUrls = imgUrls;

                                getView().setPostsData(posts, j);

                            }

                            @Override
                            public void onError(int i, String s) {
                                ToastUtils.showShort(s);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });
    }

}
