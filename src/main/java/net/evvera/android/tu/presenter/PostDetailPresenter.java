/*
 * Loads one post by id through PostApi, keeps it in mPost along with the author's id, and pushes
 * author, photos, place, liker avatars, comment count and like/follow flags to the attached view.
 * Chat, follow, unfollow, the RongIM lookup, the user page and the ask dialog all act on that
 * cached post or author id, so loadData(long) must succeed first. After a successful follow or
 * like, the no-argument loadData fetches the stored post id again so the screen refreshes. Most
 * callbacks check isAttached before touching the view.
 */
package net.evvera.android.tu.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Comment;
import net.evvera.android.tu.model.Like;
import net.evvera.android.tu.model.MediaFile;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.service.IMApi;
import net.evvera.android.tu.service.PostApi;
import net.evvera.android.tu.ui.activity.UserPageActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IPostDetailView;

public class PostDetailPresenter extends BasePresenter<IPostDetailView> {

    private Post mPost;

    private PostApi postApi = PostApi.getInstance();

    private BUUserApi userApi = BUUserApi.getInstance();

    private IMApi mIMApi = IMApi.getInstance();

    private UserDao mUserDao = UserDaoImpl.getInstance();

    /**
     * Stays 0 until loadData(long) runs; the no-argument loadData treats 0 as nothing loaded yet
     * and does nothing.
     */
    private long postID;

    /**
     * Author id read by privateChat, follow, unFollow and the RongIM provider; it is 0 until the
     * first successful load.
     */
    private long postOwnerID;

    public void loadData(long postId) {
        postID = postId;
        getView().showLoadingProgressDialog();
        postApi.getPostDetail(postId, new WebAccessResponseWrapper<Post>() {
            @Override
            public void OnSuccess() {
                mPost = getData();//将post持有，便于后面获取用户信息
                // These assignments run before the isAttached check, so the post is cached even if
                // the view has already detached.
                postOwnerID = mPost.getAuthor().getID();
                if (isAttached()) {
                    getView().setUserHead(mPost.getAuthor().getAvatar());
                    getView().setUserName(mPost.getAuthor().getNickName());
                    getView().setPostDate(mPost.getDateCreatedDescription());
                    getView().setPostDescription(mPost.getContent());

                    // The view gets only the file paths, in the post's media order.
                    List<String> photoUrlList = new ArrayList<>(mPost.getMediaFiles().size());
                    for (MediaFile item : mPost.getMediaFiles()) {
                        photoUrlList.add(item.getFilePath());
                    }

                    getView().setPhotoList(photoUrlList);

                    // Place is optional; when the place or its name is null, setPostPlace is
                    // skipped and the view keeps what it already shows.
                    if (mPost.getPlace() != null && mPost.getPlace().getName() != null) {
                        getView().setPostPlace(mPost.getPlace().getName());
                    }
                    // Each like is reduced to its author's avatar, and the count comes from this
                    // list, e.g. 3 likes give 3 avatars and a count of 3.
                    List<String> likeList = new ArrayList<>(mPost.getLikeList().size());
                    for (Like item : mPost.getLikeList()) {
                        likeList.add(item.getAuthor().getAvatar());
                    }
                    getView().setPostLoverList(likeList);
                    getView().setNumberOfLover(likeList.size());
                    List<Comment> commentList = new ArrayList<>(mPost.getCommentList().size());
                    for (Comment item : mPost.getCommentList()) {
                        commentList.add(item);
                    }
                    // Only the number of comments reaches the view here.
                    getView().setCommentCount(mPost.getCommentList().size());

                    getView().hideLoadingProgressDialog();

                    // canLike true maps to 1 and false to 0; like() later sets 0 and unLike() sets
                    // 1, so the same codes are used throughout.
                    if (getData().isCanLike()) {
                        getView().setLikeOrUnLike(1);
                    } else {
                        getView().setLikeOrUnLike(0);
                    }
                    // Followed maps to 0 and not followed to 1, matching what follow() (0) and
                    // unFollow() (1) set after a server reply.
                    if (getData().getAuthor().isFollowed()) {
                        getView().setFollowOrUnFollow(0);
                    } else {
                        getView().setFollowOrUnFollow(1);
                    }
                }
            }

            @Override
            public void OnFailure() {
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    // The toast uses the application context of the activity held in the view's
                    // weak reference, with the server's message.
                    ToastUtils.showShort(getView().getWeakReference().get().getApplicationContext(), getMessage());
                }
            }
        });
    }

    public void setUserInfoProviderForRongIM() {
        // The current user's id is captured as a string once, when the provider is registered.
        final String userId = String.valueOf(mUserDao.getUserInfo().getId());
        // The second argument, true, asks RongIM to cache the user info this provider returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(String targetId) {
                // Ids are compared as strings: with owner 42, targetId "42" matches the second
                // branch. Any other id gets null, and if the current user is the author, the first
                // branch wins.
                if (TextUtils.equals(userId, targetId)) {
                    return new io.rong.imlib.model.UserInfo(targetId, mUserDao.getUserInfo().getNickName(),
                            Uri.parse(mUserDao.getUserInfo().getAvatar()));
                } else if (TextUtils.equals(String.valueOf(postOwnerID), targetId)) {
                    return new io.rong.imlib.model.UserInfo(targetId, mPost.getAuthor().getNickName(),
                            Uri.parse(mPost.getAuthor().getAvatar()));
                } else {
                    return null;
                }
            }
        }, true);
    }

    public void privateChat() {
        mIMApi.canTalkTo(postOwnerID, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                // The chat opens only when the server answers 200; any other code reaching
                // OnSuccess produces no feedback.
                if (getCode() == 200) {
                    RongIM.getInstance().startPrivateChat(getView().getWeakReference().get(), String.valueOf(postOwnerID), "");
                }
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }

    public void follow() {
        userApi.follow(postOwnerID, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                // On 200 the post is reloaded and the follow state is also set to 0 right away, so
                // the button changes before the reload returns.
                if (getCode() == 200 && isAttached()) {
                    loadData();
                    ToastUtils.showShort(getView().getWeakReference().get(), "关注成功");
                    getView().setFollowOrUnFollow(0);
                }
            }

            @Override
            public void OnFailure() {
                if (isAttached()) {
                    // Only this exact server message ("cannot perform this operation") produces a
                    // toast ("cannot follow yourself"); other failure messages are not shown.
                    if (TextUtils.equals(getMessage(), "不能执行此操作")) {
                        ToastUtils.showShort(getView().getWeakReference().get(), "不能关注自己哦");
                    }
                }
            }
        });
    }

    public void unFollow() {
        userApi.unFollow(postOwnerID, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                // OnFailure below shows the same toast and sets the same state 1 as this success
                // path.
                if (getCode() == 200) {
                    ToastUtils.showShort(getView().getWeakReference().get(), "取消关注");
                    getView().setFollowOrUnFollow(1);
                }
            }

            @Override
            public void OnFailure() {
                ToastUtils.showShort(getView().getWeakReference().get(), "取消关注");
                getView().setFollowOrUnFollow(1);
            }
        });
    }

    /**
     * Fetches the post again using the stored id; it is a no-op before any load.
     */
    protected void loadData() {
        if (postID != 0) {
            loadData(postID);
        }
    }

    public void like(long postId) {
        postApi.like(postId, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                if (isAttached()) {
                    // Success reloads the post and sets state 0 at once; OnFailure is empty, so
                    // the view keeps its current state.
                    loadData();
                    getView().setLikeOrUnLike(0);
                }
            }

            @Override
            public void OnFailure() {
            }
        });
    }

    public void unLike(long postId) {
        postApi.unLike(postId, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                if (isAttached()) {
                    // State 1 is set on both success and failure, and no reload follows.
                    getView().setLikeOrUnLike(1);
                }
            }

            @Override
            public void OnFailure() {
                getView().setLikeOrUnLike(1);
            }
        });
    }

    public void goToUserPage() {
        // mPost must already be loaded; the author's id travels as the "userID" extra to
        // UserPageActivity.
        Intent intent = new Intent(getView().getWeakReference().get(), UserPageActivity.class);
        intent.putExtra("userID", mPost.getAuthor().getID());
        getView().getWeakReference().get().startActivity(intent);
    }

    public void askMe() {
        // The dialog is built on the view's activity with the author's id, avatar and nickname.
        ViewUtils.DialogCreator creator = new ViewUtils.DialogCreator(getView().getWeakReference().get());
        creator.showAskMeDialog(mPost.getAuthor().getID(), mPost.getAuthor().getAvatar(), mPost.getAuthor().getNickName());
    }

}
