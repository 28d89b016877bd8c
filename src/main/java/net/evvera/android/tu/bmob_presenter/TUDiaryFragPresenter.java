/*
 * Loads the current user's diary posts and fills each list slot asynchronously, and also switches
 * a post between locked and unlocked. loadData fetches the post list, asks the view for one empty
 * placeholder per post, then runs a chain of three queries for each post: its Images, Likers and
 * Comments relations. Only the last query hands the assembled TUDiaryData to the view at that
 * post's index, so slots can fill in any order. lockDiary and unlockDiary each make one service
 * call and report the outcome by toast.
 */
package net.evvera.android.tu.bmob_presenter;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model.TUDiaryData;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.PostService;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.ITUDiaryFragView;

public class TUDiaryFragPresenter extends BasePresenter<ITUDiaryFragView> {

    private UserService mUserService;
    /**
     * Read once when the presenter is built, using the application instance as context. A user who
     * logs in later is not picked up by this presenter.
     */
    private _User currentUser;
    private PostService mPostService;

    public TUDiaryFragPresenter() {
        mUserService = UserServiceImpl.getInstance();
        currentUser = BmobUser.getCurrentUser(TUApplication.getInstance(), _User.class);
        mPostService = PostServiceImpl.getInstance();
    }

    public void loadData() {
        getView().showLoadingDialog();
        // The size of the returned list decides the slot count. The numbers 100 and 0 are passed
        // to the service as they stand.
        mUserService.getCurrentUserAllDiary(getView().getParentActivity(), currentUser.getObjectId(), 100, 0, new BmobDataWrapper.HasDataWrapper<List<Posts>>() {
            @Override
            public void onSuccess(final List<Posts> data) {
                if (isAttached()) {
                    final int count = data.size();
                    // Placeholders are added before any detail query starts, so addSingleData(j,
                    // ...) always has a slot to fill. For example, 3 posts give slots 0 to 2, each
                    // replaced when its own chain finishes.
                    getView().addEmptyData(count);
                    // The dialog closes once the post list arrives, not when the per-post queries
                    // finish, so slots may still be filling after it is gone.
                    getView().hideLoadingDialog();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            // Anonymous callbacks can only capture effectively final locals, so
                            // the loop index is copied to j and the post to post for use in later
                            // replies.
                            final int j = i;
                            final TUDiaryData diaryData = new TUDiaryData();
                            final Posts post = data.get(i);
                            diaryData.posts = data.get(i);
                            BmobQuery<MediaFile> queryMedia = new BmobQuery<>();
                            // Reads the Images relation of this post. An empty result is still a
                            // success and leaves imgs as an empty list.
                            queryMedia.addWhereRelatedTo("Images", new BmobPointer(diaryData.posts));
                            queryMedia.findObjects(getView().getParentActivity(), new FindListener<MediaFile>() {
                                @Override
                                public void onSuccess(List<MediaFile> list) {
                                    diaryData.imgs = list;
                                    // Each step re-checks isAttached because the view may detach
                                    // between network replies. A detached view stops the chain,
                                    // and that slot is never filled.
                                    if (isAttached()) {
                                        BmobQuery<_User> queryLike = new BmobQuery<>();
                                        queryLike.addWhereRelatedTo("Likers", new BmobPointer(post));
                                        queryLike.findObjects(getView().getParentActivity(), new FindListener<_User>() {
                                            @Override
                                            public void onSuccess(List<_User> list) {
                                                // Only the number of liking users is kept, not the
                                                // users themselves.
                                                diaryData.likeCount = list.size();
                                                if (isAttached()) {
                                                    BmobQuery<PostsComments> queryComment = new BmobQuery<>();
                                                    queryComment.addWhereRelatedTo("Comments", new BmobPointer(post));
                                                    queryComment.findObjects(getView().getParentActivity(), new FindListener<PostsComments>() {
                                                        @Override
                                                        public void onSuccess(List<PostsComments> list) {
                                                            // As with likes, only the number of related comment
                                                            // rows is stored.
                                                            diaryData.commentCount = list.size();
                                                            // Only reached when all three queries succeed. Any
                                                            // error in the chain shows the error and leaves slot
                                                            // j as its empty placeholder.
                                                            getView().addSingleData(j, diaryData);
                                                        }

                                                        @Override
                                                        public void onError(int i, String s) {
                                                            if(isAttached())
                                                                getView().showToast(s);
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                                if(isAttached())
                                                    getView().showToast(s);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    if(isAttached())
                                        getView().showToast(s);
                                }
                            });
                        }
                    } else {
                        // With no posts, no detail queries run, and addEmptyData(0) has already
                        // been called above.
                        getView().hideLoadingDialog();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed post list leaves the view with no placeholders added.
                getView().hideLoadingDialog();
                getView().showToast(msg);
            }
        });
    }

    /**
     * Asks PostService to lock the post with the given id. It shows a fixed success text only
     * while the view is attached, and a fixed retry prompt on failure.
     */
    public void lockDiary(String postId) {
        mPostService.lockPost(getView().getParentActivity(), postId, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if (isAttached()) {
                    getView().showToast("设置为隐私照片");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showToast("设置失败，请重试");
            }
        });
    }

    /**
     * Mirrors lockDiary, using unlockPost with its own success text and the same failure prompt.
     */
    public void unlockDiary(String postId) {
        mPostService.unlockPost(getView().getParentActivity(), postId, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if (isAttached()) {
                    getView().showToast("设置为公开照片");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showToast("设置失败，请重试");
            }
        });
    }
}
