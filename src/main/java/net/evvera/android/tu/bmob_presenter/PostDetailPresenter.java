/*
 * Drives a post detail screen on top of the Bmob backend. loadData fetches one post and then runs
 * a chain of nested queries, one per stage: related media files, rating info for promoted posts,
 * tags, comments, likers and the current user's follow state. Each stage pushes its result into
 * the IPostDetailView, and callbacks check isAttached before updating the view. The fields mPosts,
 * postOwner, mFirstImgUrl and mPostContent are filled by loadData and read by follow, unFollow,
 * like, unLike, goToUserPage, wechatShare, setScore and the comment refresh, so those methods
 * assume loadData has already found the post. Comments are added through finishWriteComment,
 * ratings through setScore, and sharing goes through the WeChat and Weibo SDKs.
 */
package net.evvera.android.tu.bmob_presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.bmob_model.Baby;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model.PostsTags;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.UserPageActivity;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.BitmapUtils;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IPostDetailView;

public class PostDetailPresenter extends BasePresenter<IPostDetailView> {

    /**
     * Post text cached by loadData. wechatShare uses it as both the title and the description of
     * the share message.
     */
    private String mPostContent;

    /**
     * Post loaded by loadData, with its Place and Author pointers included. It stays null until
     * the first query returns a match. like, unLike, goToUserPage, wechatShare, setScore and the
     * comment refresh all dereference it.
     */
    private Posts mPosts;
    /**
     * Author of the loaded post, copied from mPosts.Author. follow and unFollow send its objectId,
     * and the follow-state check in loadData compares each followed user against it.
     */
    private _User postOwner;
    /**
     * Logged-in user, read once when the presenter is constructed. It is used for the like and
     * unlike relation edits, the likers check and the follow query, so a login change made after
     * construction is not reflected in these calls.
     */
    private _User currentUser = BmobUser.getCurrentUser(TUApplication.getInstance(), _User.class);

    /**
     * URL of the first related MediaFile, set in loadData. wechatShare loads it as the share
     * thumbnail. It stays null when the post has no related media files.
     */
    private String mFirstImgUrl;

    /**
     * Service used by follow and unFollow to change the follow relation between the current user
     * and the post owner.
     */
    private UserService userService = UserServiceImpl.getInstance();

    /**
     * WeChat API handle, created lazily by initIWXAPI on the first share and reused for later
     * shares.
     */
    private IWXAPI mIWXAPI;

    /**
     * Fills the view through nested callbacks: post, then media files, then tags, then comments,
     * then likers and follow state in parallel. Each stage starts only inside the success callback
     * of the previous one, so an error shows a toast and stops every later stage. The progress
     * dialog opened here is closed when the comments arrive or when the post, file, tag or comment
     * query fails.
     */
    public void loadData(String objectId){
        getView().showLoadingProgressDialog();
        BmobQuery<Posts> queryPosts = new BmobQuery<>();
        queryPosts.addWhereEqualTo("objectId", objectId);
        // Including Place and Author returns those pointers as full objects. This lets the header
        // code read the author's username and avatar and the place name without extra queries.
        queryPosts.include("Place,Author");
        queryPosts.findObjects(getView().getWeakReference().get(), new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> object) {
                // objectId is unique, so the query matches at most one post. An empty result
                // leaves the presenter state and the view untouched.
                if(object.size() > 0){
                    mPosts = object.get(0);
                    // postOwner and, below, mPostContent are stored outside the isAttached checks.
                    // follow, unFollow and sharing therefore still have them even if the view was
                    // briefly detached.
                    postOwner = mPosts.Author;
                    if (isAttached()){
                        if (mPosts.Author != null) {
                            getView().setUserName(mPosts.Author.getUsername());
                            if (mPosts.Author.avatar != null) {
                                getView().setUserHead(mPosts.Author.avatar.getFileUrl(getView().getWeakReference().get()));
                            }
                        }
                        // The Bmob creation-date string is reformatted by DateUtils before
                        // display.
                        getView().setPostDate(DateUtils.fuckBmobDate(mPosts.getCreatedAt()));
                        getView().setPostDescription(mPosts.Content);
                    }
                    mPostContent = mPosts.Content;
                    BmobQuery<MediaFile> queryFile = new BmobQuery<>();
                    // addWhereRelatedTo selects the MediaFile rows held in the post's Images
                    // relation, not rows that point to the post.
                    queryFile.addWhereRelatedTo("Images", new BmobPointer(mPosts));
                    if (isAttached()) {
                        queryFile.findObjects(getView().getWeakReference().get(), new FindListener<MediaFile>() {
                            @Override
                            public void onSuccess(List<MediaFile> list) {
                                if (isAttached()) {
                                    int fileCount = list.size();
                                    // Each MediaFile's Media file is turned into a URL. If the
                                    // first URL is non-null, it becomes the share thumbnail. With
                                    // zero files, setPhotoList is not called here.
                                    if (fileCount > 0) {
                                        List<String> photoList = new ArrayList<>();
                                        for (int i = 0; i < fileCount; i++) {
                                            photoList.add(list.get(i).Media.getFileUrl(getView().getWeakReference().get()));
                                        }
                                        if (photoList.get(0) != null) {
                                            mFirstImgUrl = photoList.get(0);
                                        }
                                        getView().setPhotoList(photoList);
                                    }
                                    // When the post also carries an imageArray, its URLs are sent
                                    // in a second setPhotoList call. The view therefore receives
                                    // the imageArray list last, after any media-file list.
                                    if (mPosts.imageArray != null && isAttached()) {
                                        List<String> imgs = new ArrayList<>();
                                        int count = mPosts.imageArray.size();
                                        for (int i = 0; i < count; i++) {
                                            imgs.add(mPosts.imageArray.get(i).url);
                                        }
                                        getView().setPhotoList(imgs);
                                    }
                                    // The place is shown only when both the Place pointer and its
                                    // Name are present.
                                    if (mPosts.Place != null && mPosts.Place.Name != null) {
                                        getView().setPostPlace(mPosts.Place.Name);
                                    }
                                    int count;
                                    // Only promoted posts get the rating section. Raters is a list
                                    // of single-entry maps from a user objectId to a score, so its
                                    // size is the number of ratings. A null Raters counts as 0.
                                    if (mPosts.IsPromote) {
                                        if (mPosts.Raters != null) {
                                            count = mPosts.Raters.size();
                                        } else {
                                            count = 0;
                                        }
                                        final int finalCount = count;

                                        // The current user's objectId is read from the Bmob
                                        // session. The rater scan below uses it to decide whether
                                        // this user has already rated.
                                        final String userID = BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class).getObjectId();
                                        if (isAttached()) {
                                            BmobQuery<Baby> babyQuery = new BmobQuery<>();
                                            // Looks up the babies relation of the post author. The
                                            // first baby's NickName, if any, personalises the
                                            // rating prompt.
                                            babyQuery.addWhereRelatedTo("babies", new BmobPointer(mPosts.Author));
                                            babyQuery.findObjects(getView().getWeakReference().get(), new FindListener<Baby>() {
                                                @Override
                                                public void onSuccess(List<Baby> list) {
                                                    boolean showRankLayout = true;
                                                    // A rater map that contains the current user's id
                                                    // hides the rating input. Example: Raters
                                                    // [{A:3},{B:5}] with userID B gives finalCount 2,
                                                    // and the second map sets showRankLayout to false.
                                                    for (int i = 0; i < finalCount; i++) {
                                                        if (mPosts.Raters.get(i).containsKey(userID)) {
                                                            showRankLayout = false;
                                                        }
                                                    }
                                                    if (isAttached()) {
                                                        getView().showOrNotShowRankLayout(showRankLayout);
                                                        if (showRankLayout) {
                                                            // Chooses one of four texts: named with the first
                                                            // baby's NickName or generic, and an invitation to
                                                            // rate or an already-rated notice. Each text embeds
                                                            // LikeCount, the running total of all scores given.
                                                            if (list.size() > 0) {
                                                                getView().setCurrentRankScore(String.format("%s 当前的童颜分为：%s，请为 %s 打分吧", list.get(0).NickName, String.valueOf(mPosts.LikeCount), list.get(0).NickName));
                                                            } else {
                                                                getView().setCurrentRankScore(String.format("Ta当前的童颜分为：%s，请为Ta打分吧", mPosts.LikeCount));
                                                            }
                                                        } else {
                                                            if (list.size() > 0) {
                                                                getView().setCurrentRankScore(String.format("%s 当前的童颜分为：%s，您已为 %s 打过分啦~", list.get(0).NickName, String.valueOf(mPosts.LikeCount), list.get(0).NickName));
                                                            } else {
                                                                getView().setCurrentRankScore(String.format("您已为Ta打过分啦，：Ta当前的童颜分为：%s", mPosts.LikeCount));
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(int i, String s) {

                                                }
                                            });
                                        }
                                    } else {
                                        // Posts that are not promoted never show the rating
                                        // layout.
                                        if (isAttached()) {
                                            getView().showOrNotShowRankLayout(false);
                                        }
                                    }
                                }
                                // The tag query is built after the media-file handling. It is
                                // issued only while the view is attached, and its results come
                                // from the post's Tags relation.
                                BmobQuery<PostsTags> queryTags = new BmobQuery<>();
                                queryTags.addWhereRelatedTo("Tags", new BmobPointer(mPosts));
                                if (isAttached()) {
                                    queryTags.findObjects(getView().getWeakReference().get(), new FindListener<PostsTags>() {
                                        @Override
                                        public void onSuccess(List<PostsTags> object) {
                                            if (isAttached()) {
                                                getView().setPostTag(object);
                                            }
                                            // Comments come from the post's Comments relation.
                                            // Author is included so each comment carries its
                                            // writer's data for the list.
                                            BmobQuery<PostsComments> queryComments = new BmobQuery<>();
                                            queryComments.addWhereRelatedTo("Comments", new BmobPointer(mPosts));
                                            queryComments.include("Author");
                                            if (isAttached()) {
                                                queryComments.findObjects(getView().getWeakReference().get(), new FindListener<PostsComments>() {
                                                    @Override
                                                    public void onSuccess(List<PostsComments> object) {
                                                        if (isAttached()) {
                                                            // The dialog closes at the comments stage. The
                                                            // likers and follow queries that follow update the
                                                            // view without a spinner.
                                                            getView().hideLoadingProgressDialog();
                                                            getView().setCommentCount(object.size());
                                                            getView().setPostCommentList(object);
                                                        }
                                                        if (isAttached()) {
                                                            BmobQuery<_User> userQuery = new BmobQuery<>();
                                                            // Users in the post's Likers relation supply the
                                                            // liker count, the avatar row and the current user's
                                                            // like state.
                                                            userQuery.addWhereRelatedTo("Likers", new BmobPointer(mPosts));
                                                            userQuery.include("Author");
                                                            userQuery.findObjects(getView().getWeakReference().get(), new FindListener<_User>() {
                                                                @Override
                                                                public void onSuccess(List<_User> user) {
                                                                    if (isAttached()) {
                                                                        List<String> likesHeadImgList = new ArrayList<>();

                                                                        // In state, 1 means not liked and 0 means liked,
                                                                        // matching like setting 0 and unLike setting 1.
                                                                        // Example: three likers, one without an avatar, with
                                                                        // the current user among them, give a count of 3,
                                                                        // two avatar URLs and state 0.
                                                                        int state = 1;
                                                                        for (_User item : user) {
                                                                            if (item.avatar != null) {
                                                                                likesHeadImgList.add(item.avatar.getFileUrl(getView().getWeakReference().get()));
                                                                            }
                                                                            if (TextUtils.equals(item.getObjectId(), currentUser.getObjectId())) {
                                                                                state = 0;
                                                                            }
                                                                        }

                                                                        // The count uses every liker, including those
                                                                        // without an avatar, so it can exceed the length of
                                                                        // the avatar list.
                                                                        getView().setNumberOfLover(user.size());
                                                                        getView().setPostLoverList(likesHeadImgList);
                                                                        getView().setLikeOrUnLike(state);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(int i, String s) {
                                                                    getView().showToast(s);
                                                                }
                                                            });
                                                        }
                                                        if (isAttached()) {
                                                            BmobQuery<UserFollow> followQuery = new BmobQuery<>();
                                                            // Finds UserFollow rows whose Follower is the
                                                            // current user. Only the first row is used, and its
                                                            // Followings relation lists the users being
                                                            // followed.
                                                            followQuery.addWhereEqualTo("Follower", new BmobPointer(currentUser));
                                                            followQuery.findObjects(getView().getWeakReference().get(), new FindListener<UserFollow>() {
                                                                @Override
                                                                public void onSuccess(List<UserFollow> list) {
                                                                    if (isAttached() && list.size() > 0) {
                                                                        BmobQuery<_User> userQuery = new BmobQuery<>();
                                                                        userQuery.addWhereRelatedTo("Followings", new BmobPointer(list.get(0)));
                                                                        userQuery.findObjects(getView().getWeakReference().get(), new FindListener<_User>() {
                                                                            @Override
                                                                            public void onSuccess(List<_User> list) {
                                                                                if (isAttached()) {
                                                                                    // In state, 0 means the current user follows the
                                                                                    // post owner and 1 means not, the same codes that
                                                                                    // follow and unFollow set on success.
                                                                                    int state = 1;
                                                                                    if (list.size() > 0) {
                                                                                        for (_User item : list) {
                                                                                            if (TextUtils.equals(item.getObjectId(), postOwner.getObjectId())) {
                                                                                                state = 0;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // With an empty Followings list, the loop is skipped
                                                                                    // and state stays 1, so the not-following button is
                                                                                    // shown.
                                                                                    getView().setFollowOrUnFollow(state);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onError(int i, String s) {
                                                                                if (isAttached()) {
                                                                                    getView().showToast(s);
                                                                                }
                                                                            }
                                                                        });
                                                                    } else if (isAttached()) {
                                                                        // With no UserFollow row for the current user, the
                                                                        // owner cannot be followed yet, so the not-following
                                                                        // state is shown.
                                                                        getView().setFollowOrUnFollow(1);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(int i, String s) {
                                                                    if (isAttached()) {
                                                                        getView().showToast(s);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(int i, String s) {
                                                        if (isAttached()) {
                                                            getView().hideLoadingProgressDialog();
                                                            getView().showToast(s);
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            if (isAttached()) {
                                                getView().hideLoadingProgressDialog();
                                                getView().showToast(s);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                if (isAttached()) {
                                    getView().hideLoadingProgressDialog();
                                    getView().showToast(s);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    getView().showToast(s);
                }
            }
        });
    }

    public void setUserInfoProviderForRongIM(){}
    public void privateChat(){}

    /**
     * Asks UserService to follow the post owner. postOwner must have been set by loadData, because
     * its objectId is read before the request is sent. On success the button switches to the
     * following state 0. On failure the service's message is shown.
     */
    public void follow(){
        getView().showLoadingProgressDialog();
        userService.followUser(getView().getWeakReference().get(), postOwner.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    getView().setFollowOrUnFollow(0);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    getView().showToast(message);
                }
            }
        });
    }
    /**
     * Mirror of follow. It removes the post owner from the current user's followings and, on
     * success, shows the not-following state 1.
     */
    public void unFollow(){
        getView().showLoadingProgressDialog();
        userService.cancelFollowingUser(getView().getWeakReference().get(), postOwner.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    getView().setFollowOrUnFollow(1);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    getView().showToast(message);
                }
            }
        });
    }
    /**
     * Adds the current user to the post's Likers relation, then re-reads the likers to rebuild the
     * avatar row. mPosts must already be loaded, because the relation is set on it and it is the
     * object updated.
     */
    public void like(){
        getView().showLoadingProgressDialog();
        // The new BmobRelation carries one add operation for the current user. Assigning it to
        // Likers and calling update sends that operation for the relation.
        BmobRelation relation = new BmobRelation();
        relation.add(currentUser);
        mPosts.Likers = relation;
        mPosts.update(getView().getWeakReference().get(), new UpdateListener() {
            @Override
            public void onSuccess() {
                    // The liked state is shown as soon as the update succeeds, before the
                    // refreshed liker list comes back.
                    getView().setLikeOrUnLike(0);
                    BmobQuery<_User> userQuery = new BmobQuery<>();
                    userQuery.addWhereRelatedTo("Likers", new BmobPointer(mPosts));
                    // The liker query is rebuilt against mPosts so the avatar list reflects the
                    // relation after the add.
                    userQuery.include("Author");
                    userQuery.findObjects(getView().getWeakReference().get(), new FindListener<_User>() {
                        @Override
                        public void onSuccess(List<_User> list) {
                            if (isAttached()) {
                                getView().hideLoadingProgressDialog();
                                List<String> likesHeadImgList = new ArrayList<>();
                                for (_User item : list) {
                                    if (item.avatar != null) {
                                        likesHeadImgList.add(item.avatar.getFileUrl(getView().getWeakReference().get()));
                                    }
                                    if (TextUtils.equals(item.getObjectId(), mPosts.Author.getObjectId())) {
                                        getView().setLikeOrUnLike(0);
                                    }
                                }
                                // The avatar list is rebuilt from scratch on each refresh, so it
                                // replaces whatever setPostLoverList showed before.
                                getView().setPostLoverList(likesHeadImgList);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            if (isAttached()) {
                                getView().hideLoadingProgressDialog();
                                getView().showToast(s);
                            }
                        }
                    });
            }

            @Override
            public void onFailure(int i, String s) {
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    getView().showToast(s);
                }
            }
        });
    }
    /**
     * Mirror of like. A relation holding a single remove operation takes the current user out of
     * Likers, the unliked state 1 is shown, and the likers are re-read to rebuild the avatar row.
     */
    public void unLike(){
        getView().showLoadingProgressDialog();
        BmobRelation relation = new BmobRelation();
        // remove, unlike add, queues a delete of the current user from the relation. The rest of
        // the Likers relation is not sent.
        relation.remove(currentUser);
        mPosts.Likers = relation;
        mPosts.update(getView().getWeakReference().get(), new UpdateListener() {
            @Override
            public void onSuccess() {
                // The unliked state appears as soon as the update succeeds, before the liker list
                // refresh returns.
                getView().setLikeOrUnLike(1);
                BmobQuery<_User> userQuery = new BmobQuery<>();
                userQuery.addWhereRelatedTo("Likers", new BmobPointer(mPosts));
                userQuery.include("Author");
                userQuery.findObjects(getView().getWeakReference().get(), new FindListener<_User>() {
                    @Override
                    public void onSuccess(List<_User> list) {
                        if (isAttached()) {
                            getView().hideLoadingProgressDialog();
                            List<String> likesHeadImgList = new ArrayList<>();
                            for (_User item : list) {
                                if (item.avatar != null) {
                                    likesHeadImgList.add(item.avatar.getFileUrl(getView().getWeakReference().get()));
                                }
                                if (TextUtils.equals(item.getObjectId(), mPosts.Author.getObjectId())) {
                                    getView().setLikeOrUnLike(1);
                                }
                            }
                            getView().setPostLoverList(likesHeadImgList);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (isAttached()) {
                            getView().hideLoadingProgressDialog();
                            getView().showToast(s);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int i, String s) {
                if (isAttached()) {
                    getView().hideLoadingProgressDialog();
                    getView().showToast(s);
                }
            }
        });
    }

    /**
     * Opens UserPageActivity for the post author, passing the author's objectId under the "userID"
     * extra. The view's referenced context is cast to MVPBaseActivity to start it, so the view
     * must be backed by such an activity.
     */
    public void goToUserPage(){
        Intent intent = new Intent(getView().getWeakReference().get(), UserPageActivity.class);
        intent.putExtra("userID", mPosts.Author.getObjectId());
        ((MVPBaseActivity) getView().getWeakReference().get()).startActivity(intent);
    }
    public void askMe(){}

    /**
     * Shares the post as a web page to WeChat. A shareWhere of 0 targets the timeline, and any
     * other value targets a chat session. The request is sent from inside the Glide callback, so
     * the share happens only after the thumbnail load finishes or fails.
     */
    public void wechatShare(final int shareWhere){
        initIWXAPI();

        final WXWebpageObject webPage = new WXWebpageObject();
        // The share link identifies the post by appending its objectId as the oid query parameter.
        webPage.webpageUrl = "http://share.example/posts?oid=" + mPosts.getObjectId();

        String imgUrl = mFirstImgUrl;
        // The first image is decoded as a 40 by 40 bitmap, which keeps the thumbnail small before
        // BitmapUtils turns it into the byte array for thumbData. The cast requires the view to be
        // backed by a FragmentActivity.
        Glide.with((FragmentActivity) getView().getWeakReference().get()).load(imgUrl).asBitmap().override(40, 40).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = mPostContent;
                msg.description = mPostContent;
                // On the failure path resource is null, so the message is sent without thumbData.
                if (resource != null) {
                    msg.thumbData = BitmapUtils.bmpToArray(resource);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // The scene is chosen here, after the image has loaded, from the shareWhere value
                // captured when the method was called.
                req.scene = shareWhere == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                mIWXAPI.sendReq(req);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed image load reuses the success path with a null bitmap, so the share
                // still goes out, just without a thumbnail.
                onResourceReady(null, null);
            }
        });
    }
    /**
     * Sends a text-only Weibo message through the caller's API instance. The text is a fixed
     * string, not the post content. The view's context is cast to Activity for sendRequest, so the
     * view must be backed by an Activity.
     */
    public void weiboShare(IWeiboShareAPI weiboShareAPI){
        TextObject textObject = new TextObject();
        textObject.text = "测试";
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.textObject = textObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMultiMessage;

        weiboShareAPI.sendRequest((Activity) getView().getWeakReference().get(), request);
    }

    /**
     * Creates the WeChat API once, from the application context of the view's referenced context,
     * and keeps it in mIWXAPI. When WeChat is not installed, it shows a short toast. The caller,
     * wechatShare, then continues with the share request anyway.
     */
    private void initIWXAPI() {
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(getView().getWeakReference().get().getApplicationContext(), "YOUR_WECHAT_APP_ID",false);
        }
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信，无法分享。");
        }
    }

    /**
     * Adds a comment to the post with id postID. comment must be non-null, because trim is called
     * on it first. Blank or whitespace-only text only shows a toast. Otherwise the post is
     * fetched, the comment is saved, the comment is linked into the post's Comments relation, and
     * the list is refreshed.
     */
    public void finishWriteComment(String postID, final String comment){
        boolean isEmpty = TextUtils.isEmpty(comment.trim());

        if (!isEmpty) {
            BmobQuery<Posts> queryPosts = new BmobQuery<>();
            queryPosts.addWhereEqualTo("objectId", postID);
            queryPosts.include("Author");

            queryPosts.findObjects(getView().getWeakReference().get(), new FindListener<Posts>() {
                @Override
                public void onSuccess(final List<Posts> list) {
                    // When no post matches postID, nothing is saved and no message is shown.
                    if (list.size() > 0) {
                        final PostsComments comments = new PostsComments();
                        comments.Comment = comment;
                        // The new comment's author is the logged-in user from the Bmob session at
                        // the moment the post query returns.
                        comments.Author = BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class);

                        // The comment is saved before it is linked, because a relation can only
                        // reference an object that already has an objectId.
                        comments.save(getView().getWeakReference().get(), new SaveListener() {
                            @Override
                            public void onSuccess() {
                                BmobRelation relation = new BmobRelation();
                                relation.add(comments);
                                // A relation holding one add operation links the new comment into
                                // the fetched post's Comments without resending the other
                                // comments.
                                list.get(0).Comments = relation;

                                list.get(0).update(getView().getWeakReference().get(), new UpdateListener() {
                                    @Override
                                    public void onSuccess() {
                                        if (isAttached()) {
                                            getView().showToast("评论成功");

                                            BmobQuery<PostsComments> queryComments = new BmobQuery<>();
                                            // The refresh reads the Comments relation of mPosts,
                                            // not of the post fetched by postID. The list
                                            // therefore shows the new comment only when postID is
                                            // the id of the loaded post.
                                            queryComments.addWhereRelatedTo("Comments", new BmobPointer(mPosts));
                                            queryComments.include("Author");

                                            queryComments.findObjects(getView().getWeakReference().get(), new FindListener<PostsComments>() {
                                                @Override
                                                public void onSuccess(List<PostsComments> object) {
                                                    if (isAttached()) {
                                                        // 刷新评论列表，清空输入框
                                                        getView().setPostCommentList(object);
                                                        getView().resetEditText();
                                                    }
                                                }

                                                @Override
                                                public void onError(int i, String s) {
                                                    if (isAttached()) {
                                                        getView().showToast(s);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        if (isAttached()) {
                                            getView().showToast(s);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                if (isAttached()) {
                                    getView().showToast(s);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(int i, String s) {
                    if (isAttached()) {
                        getView().showToast(s);
                    }
                }
            });
        } else {
            if (isAttached()) {
                getView().showToast("评论不能为空哦");
            }
        }
    }

    /**
     * Records the current user's score both locally and on the server, then redraws the rating
     * section. The local changes to Raters and LikeCount let the prompt text use the new total
     * straight away. Example: a LikeCount of 12 and a score of 4 give 16 locally, and the server
     * total goes up by 4.
     */
    public void setScore(int score){
        Map<String, Integer> rater = new HashMap<>();
        rater.put(BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class).getObjectId(), score);
        if (mPosts.Raters == null) {
            mPosts.Raters = new ArrayList<>();
        }
        // The local Raters list gains this user's single-entry map. The later scan finds it, so
        // the rating input stays hidden.
        mPosts.Raters.add(rater);
        // This local total is the number embedded in the prompt after a successful update.
        mPosts.LikeCount += score;
        // The cloud adds the rater and the score to the stored post, so ratings made meanwhile stay.
        mPosts.add("Raters", rater);
        mPosts.increment("LikeCount", score);
        mPosts.update(getView().getWeakReference().get(), new UpdateListener() {
            @Override
            public void onSuccess() {
                // If the view is detached when the update returns, the method stops here and
                // nothing else runs.
                if (!isAttached()) {
                    return;
                }
                // The rating input is hidden at once, before the babies query decides the final
                // prompt text.
                getView().showOrNotShowRankLayout(false);
                getView().showToast("评分成功");
                // count includes the map just added, so the loop below reaches the current user's
                // entry.
                final int count = mPosts.Raters.size();
                final String userID = BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class).getObjectId();
                if (isAttached()) {
                    BmobQuery<Baby> babyQuery = new BmobQuery<>();
                    babyQuery.addWhereRelatedTo("babies", new BmobPointer(mPosts.Author));
                    babyQuery.findObjects(getView().getWeakReference().get(), new FindListener<Baby>() {
                        @Override
                        public void onSuccess(List<Baby> list) {
                            boolean showRankLayout = true;
                            // Because this user's rater map was added before the update, the scan
                            // always finds userID and showRankLayout ends false. The already-rated
                            // text is chosen, named with the first baby's NickName when the author
                            // has one.
                            for (int i = 0; i < count; i++) {
                                if (mPosts.Raters.get(i).containsKey(userID)) {
                                    showRankLayout = false;
                                }
                            }
                            if (isAttached()) {
                                getView().showOrNotShowRankLayout(showRankLayout);
                                if (showRankLayout) {
                                    if (list.size() > 0) {
                                        getView().setCurrentRankScore(String.format("%s 当前的童颜分为：%s，请为 %s 打分吧", list.get(0).NickName, String.valueOf(mPosts.LikeCount), list.get(0).NickName));
                                    } else {
                                        getView().setCurrentRankScore(String.format("Ta当前的童颜分为：%s，请为Ta打分吧", mPosts.LikeCount));
                                    }
                                } else {
                                    if (list.size() > 0) {
                                        getView().setCurrentRankScore(String.format("%s 当前的童颜分为：%s，您已为 %s 打过分啦~", list.get(0).NickName, String.valueOf(mPosts.LikeCount), list.get(0).NickName));
                                    } else {
                                        getView().setCurrentRankScore(String.format("您已为Ta打过分啦，：Ta当前的童颜分为：%s", mPosts.LikeCount));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // A failed update shows only a failure toast. The rating layout is left as it was.
                if (isAttached()) {
                    getView().showToast("评分失败");
                }
            }
        });
    }
}
