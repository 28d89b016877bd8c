/*
 * Loads the signed-in user's diary posts and, for each one, its images, like count and comment
 * count, and lets the user mark a post private or public. loadData first adds one placeholder row
 * per post, then runs three chained Bmob relation queries per post and fills that post's row once
 * all three succeed. The user is fixed when the presenter is built, so every request uses that
 * user's object id. lockDiary and unlockDiary are independent single calls to the post service
 * that report the outcome with a toast.
 */
package net.evvera.android.tu.presenter;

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
import net.evvera.android.tu.view.ITUDiaryView;

public class TUDiaryPresenter extends BasePresenter<ITUDiaryView> {

    private final static int REQUEST_DATA_COUNT = 5;
    private UserService mUserService;
    /**
     * Read once in the constructor; loadData needs it non-null, and a later change of signed-in
     * user is not seen by this presenter.
     */
    private _User currentUser;
    private PostService mPostService;

    public TUDiaryPresenter(){
        mUserService = UserServiceImpl.getInstance();
        currentUser = BmobUser.getCurrentUser(TUApplication.getInstance(),_User.class);
        mPostService = PostServiceImpl.getInstance();
    }

    /**
     * Fetches at most 100 posts starting at offset 0; no further pages are requested.
     */
    public void loadData(){
        getView().showLoadingDialog();
        mUserService.getCurrentUserAllDiary(getView().getWeakReference().get(), currentUser.getObjectId(), 100, 0, new BmobDataWrapper.HasDataWrapper<List<Posts>>() {
            @Override
            public void onSuccess(List<Posts> postses) {
                if(isAttached()){
                    final int count = postses.size();
                    // Placeholders for all posts are added first; the per-post queries then fill
                    // rows by index in whatever order they finish.
                    getView().addEmptyData(count);
                    getView().hideLoadingDialog();
                    // With zero posts no query runs and the else branch only hides the dialog.
                    if(count > 0){
                        for (int i = 0; i < count; i++) {
                            // index and diaryData belong to one post and are captured by the
                            // nested listeners, which accumulate fields on diaryData until the
                            // last query hands it to the view.
                            final int index = i;
                            final TUDiaryData diaryData = new TUDiaryData();
                            final Posts post = postses.get(i);
                            diaryData.posts = postses.get(i);
                            // Images, then likers, then comments of the post
                            BmobQuery<MediaFile> query = new BmobQuery<>();
                            // addWhereRelatedTo on the post's Images relation returns the
                            // MediaFile objects linked to this post.
                            query.addWhereRelatedTo("Images", new BmobPointer(post));
                            query.findObjects(getView().getWeakReference().get(), new FindListener<MediaFile>() {
                                @Override
                                public void onSuccess(List<MediaFile> list) {
                                    // The image list is stored even if the view is gone; the next
                                    // query starts only while still attached.
                                    diaryData.imgs = list;
                                    if(isAttached()){
                                        BmobQuery<_User> query1 = new BmobQuery<>();
                                        query1.addWhereRelatedTo("Likers", new BmobPointer(post));
                                        query1.findObjects(getView().getWeakReference().get(), new FindListener<_User>() {
                                            @Override
                                            public void onSuccess(List<_User> list) {
                                                // Only the size of the liker list is kept, not the
                                                // users themselves.
                                                diaryData.likeCount = list.size();
                                                if(isAttached()){
                                                    BmobQuery<PostsComments> query2 = new BmobQuery<>();
                                                    // Comments are counted the same way through the
                                                    // Comments relation; this is the last of the three
                                                    // queries.
                                                    query2.addWhereRelatedTo("Comments", new BmobPointer(post));
                                                    query2.findObjects(getView().getWeakReference().get(), new FindListener<PostsComments>() {
                                                        @Override
                                                        public void onSuccess(List<PostsComments> list) {
                                                            diaryData.commentCount = list.size();
                                                            // A row is filled only after the image, liker and
                                                            // comment queries all succeed. If one of them fails,
                                                            // its onError shows the error and the row keeps its
                                                            // placeholder.
                                                            getView().addSingleData(index, diaryData);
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
                    }else{
                        getView().hideLoadingDialog();
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // When the post list fails no placeholders are added; the dialog is hidden and the
                // message shown.
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });
    }

    /**
     * Marks the post private through the post service and shows a fixed message on success or
     * failure; the view's list is not changed here.
     */
    public void lockDiary(String postId){
        mPostService.lockPost(getView().getWeakReference().get(), postId, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if(isAttached())
                    getView().showToast("设置为隐私照片");
            }

            @Override
            public void onFailure(int i, String s) {
                getView().showToast("设置失败，请重试");
            }
        });
    }

    /**
     * Counterpart of lockDiary that makes the post public; both use the same failure message.
     */
    public void unlockDiary(String postId){
        mPostService.unlockPost(getView().getWeakReference().get(), postId, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if(isAttached())
                    getView().showToast("设置为公开照片");
            }

            @Override
            public void onFailure(int i, String s) {
                getView().showToast("设置失败，请重试");
            }
        });
    }
}
