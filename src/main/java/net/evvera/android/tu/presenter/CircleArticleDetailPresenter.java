/*
 * Drives a detail screen for one circle article on the Bmob backend, pushing every result into an
 * ICircleArticleDetailView. loadData fetches the article and stores it in mArticle, then fires
 * follow, content and like/favorite/comment lookups. follow, like, favorite, shareToWx and
 * writeComment all read mArticle, so loadData must have succeeded first or they fail on a null
 * article. Button states use 0 for off and 1 for on, and each action method takes the current
 * state and switches to the other. Most callbacks check isAttached because the view can be gone by
 * the time a network reply arrives.
 */
package net.evvera.android.tu.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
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
import java.util.Date;
import java.util.List;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.bmob_model.ArticleItem;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.bmob_model.CircleArticleOrder;
import net.evvera.android.tu.bmob_model.CircleComment;
import net.evvera.android.tu.bmob_model.CircleFavorite;
import net.evvera.android.tu.bmob_model.CircleLike;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.impl.CircleServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.util.BitmapUtils;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.ICircleArticleDetailView;

/**
 * Presenter whose callbacks all reach the screen through getView() and its weak reference to the
 * context.
 */
public class CircleArticleDetailPresenter extends BasePresenter<ICircleArticleDetailView> {

    /**
     * Shared service instance that performs the like and favorite reads and writes used below.
     */
    private CircleServiceImpl mCircleService = CircleServiceImpl.getInstance();
    /**
     * Built lazily by initIWXAPI on the first WeChat share, then reused for later shares from this
     * presenter.
     */
    private IWXAPI mIWXAPI;
    /**
     * Assigned only in loadData's success callback; every other action method dereferences it
     * without a null check.
     */
    private CircleArticle mArticle;

    /**
     * Read once, when the presenter is constructed, and used only by writeComment; follow fetches
     * its own current user instead.
     */
    private _User currentUser = BmobUser.getCurrentUser(TUApplication.getInstance(),_User.class);

    /**
     * Shows the loading dialog, fetches the article by id, fills the header, then starts the
     * follow, content, like, favorite and comment updates from the returned object.
     */
    public void loadData(String articleId) {
        getView().showLoadingDialog();

        BmobQuery<CircleArticle> query = new BmobQuery<>();
        // Pulls in the Author and InWhichCircle pointers so that the author's name and avatar are
        // filled in without a second fetch.
        query.include("Author,InWhichCircle");
        query.getObject(getView().getWeakReference().get(), articleId, new GetListener<CircleArticle>() {
            @Override
            public void onSuccess(CircleArticle data) {
                mArticle = data;
                getView().setTitle(data.Title);
                getView().setViews(String.valueOf(data.Views));
                // The author or their avatar may be missing, and in that case the matching view
                // fields are simply not set.
                if (data.Author != null) {
                    if (data.Author.avatar != null) {
                        getView().setAuthorAvatar(data.Author.avatar.getFileUrl(getView().getWeakReference().get()));
                    }
                    getView().setAuthorName(data.Author.getUsername());
                }
                // Baby info and location are always cleared, since nothing in the article supplies
                // them.
                getView().setAuthorBabyInfo("");
                getView().setAuthorLocation("");
                getView().setPostDate(DateUtils.fuckBmobDate(data.getCreatedAt()));
                // The follow button starts as "not following" and switches to 1 only if the
                // asynchronous lookup below finds the author.
                getView().setFollowBtnState(0);

                BmobQuery<UserFollow> followBmobQuery = new BmobQuery<>();
                // Finds the UserFollow records whose Follower is the logged-in user; only the
                // first record is consulted.
                followBmobQuery.addWhereEqualTo("Follower", new BmobPointer(BmobUser.getCurrentUser(getView().getWeakReference().get(),_User.class)));
                followBmobQuery.findObjects(getView().getWeakReference().get(), new FindListener<UserFollow>() {
                    @Override
                    public void onSuccess(List<UserFollow> list) {
                        if(list.size()>0){
                            BmobQuery<_User> followingQuery = new BmobQuery<>();
                            // Lists the users held in that record's Followings relation, which is
                            // the set of people the current user follows.
                            followingQuery.addWhereRelatedTo("Followings",new BmobPointer(list.get(0)));
                            followingQuery.findObjects(getView().getWeakReference().get(), new FindListener<_User>() {
                                @Override
                                public void onSuccess(List<_User> list) {
                                    if(list.size()>0){
                                        for(_User user:list){
                                            // Matches by object id; for example, if the followings
                                            // hold ids A and B and the author's id is B, the
                                            // button goes to state 1.
                                            if(TextUtils.equals(user.getObjectId(),mArticle.Author.getObjectId())){
                                                getView().setFollowBtnState(1);
                                            }
                                        }
                                    }
                                    // This dismissal runs only when a UserFollow record exists and
                                    // the followings query succeeds.
                                    getView().hideLoadingDialog();
                                }

                                @Override
                                public void onError(int i, String s) {
                                    getView().showToast(s);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        getView().showToast(s);
                    }
                });

                // The body comes in one of two forms: an inline ArticleItems array, or
                // CircleArticleOrder rows related through ArticleOrders and sorted by their Index
                // field.
                if (data.ArticleItems != null) {
                    getView().setContentByArray(data.ArticleItems);
                } else {
                    BmobQuery<CircleArticleOrder> orderQuery = new BmobQuery<>();
                    orderQuery.addWhereRelatedTo("ArticleOrders",new BmobPointer(data));
                    orderQuery.order("Index");
                    orderQuery.findObjects(getView().getWeakReference().get(), new FindListener<CircleArticleOrder>() {
                        @Override
                        public void onSuccess(List<CircleArticleOrder> list) {
                            getView().hideLoadingDialog();
                            // The found list is cast to ArrayList because the view setter takes
                            // that type.
                            getView().setContent((ArrayList<CircleArticleOrder>) list);
                        }

                        @Override
                        public void onError(int i, String s) {
                            getView().hideLoadingDialog();
                            getView().showToast(s);
                        }
                    });

                }

                // Gathers the user from each CircleLike for the liker list, then asks the service
                // whether the current user is among the likers.
                if (data.Likers != null) {
                    ArrayList<_User> likeUsers = new ArrayList<_User>();
                    for (CircleLike like : data.Likers) {
                        likeUsers.add(like.user);
                    }
                    getView().setLikePeople(likeUsers);
                    boolean b = mCircleService.isLiked(getView().getWeakReference().get(), data.Likers);
                    if (b) {
                        getView().setLikeBtnState(1);
                    } else {
                        getView().setLikeBtnState(0);
                    }
                } else {
                    getView().setLikeBtnState(0);
                }

                // A missing Favorites list counts as not favorited, the same as when the service
                // reports no match.
                if (data.Favorites != null) {
                    boolean b = mCircleService.isFavorited(getView().getWeakReference().get(), data.Favorites);
                    if (b) {
                        getView().setFavoriteBtnState(1);
                    } else {
                        getView().setFavoriteBtnState(0);
                    }
                } else {
                    getView().setFavoriteBtnState(0);
                }

                // Comments are shown with their count only when the array is present; otherwise
                // the comment section is left untouched.
                if (data.Comments != null) {
                    getView().setComment((ArrayList<CircleComment>) data.Comments);
                    getView().setCommentCount(data.Comments == null ? 0 : data.Comments.size());
                }
                // Runs as soon as the synchronous part ends, while the follow and ordered-content
                // queries may still be pending; those hide the dialog again when they finish.
                getView().hideLoadingDialog();
            }

            @Override
            public void onFailure(int i, String s) {
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });

    }

    /**
     * State 0 adds the article's author to the user's Followings relation; any other value removes
     * the author from it.
     */
    public void follow(int state){
        _User currentUser = BmobUser.getCurrentUser(getView().getWeakReference().get().getApplicationContext(),_User.class);

        if(state==0){


            BmobQuery<UserFollow> followBmobQuery = new BmobQuery<>();
            followBmobQuery.addWhereEqualTo("Follower", new BmobPointer(currentUser));
            followBmobQuery.findObjects(getView().getWeakReference().get(), new FindListener<UserFollow>() {
                @Override
                public void onSuccess(List<UserFollow> list) {
                    // The first existing UserFollow record is reused, and its Followings is set to
                    // a relation holding only the add operation, which the update sends.
                    if(list.size()>0) {
                        BmobRelation mRelation = new BmobRelation();
                        mRelation.add(mArticle.Author); // add followee to relation
                        list.get(0).Followings = mRelation;
                        list.get(0).update(getView().getWeakReference().get(), new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                getView().setFollowBtnState(1);
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                getView().showToast(s);
                            }
                        });
                    }else {
                        // create a user follow
                        final UserFollow userFollow = new UserFollow();
                        // With no record yet, a new UserFollow is saved first, so that the later
                        // update that adds the relation targets a stored object.
                        userFollow.Follower = currentUser; // current user is the follower
                        userFollow.save(getView().getWeakReference().get(), new SaveListener() {
                            @Override
                            public void onSuccess() {

                                BmobRelation mRelation = new BmobRelation();
                                mRelation.add(mArticle.Author); // add followee to relation
                                userFollow.Followings = mRelation;

                                userFollow.update(getView().getWeakReference().get(), new UpdateListener() {
                                    @Override
                                    public void onSuccess() {
                                        getView().setFollowBtnState(1);
                                    }
                                    @Override
                                    public void onFailure(int i, String s) {
                                        getView().showToast(s);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                getView().showToast(s);
                            }
                        });
                    }
                }

                @Override
                public void onError(int i, String s) {
                    getView().showToast(s);
                }
            });

        }else{
            // The unfollow path changes nothing when the user has no UserFollow record, and the
            // button keeps its state.
            BmobQuery<UserFollow> followBmobQuery = new BmobQuery<>();
            followBmobQuery.addWhereEqualTo("Follower", new BmobPointer(currentUser));
            followBmobQuery.findObjects(getView().getWeakReference().get(), new FindListener<UserFollow>() {
                @Override
                public void onSuccess(List<UserFollow> list) {
                    if(list.size()>0) {
                        BmobRelation mRelation = new BmobRelation();
                        mRelation.remove(mArticle.Author); // remove followee from relation
                        list.get(0).Followings = mRelation;
                        list.get(0).update(getView().getWeakReference().get(), new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                getView().setFollowBtnState(0);
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                getView().showToast(s);
                            }
                        });
                    }
                }

                @Override
                public void onError(int i, String s) {
                    getView().showToast(s);
                }
            });
        }
    }

    /**
     * State 0 likes the article; any other value fetches the article's CircleLike rows and passes
     * them to cancelLike.
     */
    public void like(int state) {
        if (state == 0) {
            mCircleService.like(getView().getWeakReference().get(), mArticle, new BmobDataWrapper.NoDataWrapper() {
                @Override
                public void onSuccess() {
                    // Stops here if the view was detached while the request was in flight.
                    if (!isAttached()) return;
                    getView().showToast("点赞成功");
                    getView().setLikeBtnState(1);
                    // After a like succeeds, the liker list is fetched again from the server
                    // instead of being patched locally.
                    mCircleService.getLikePeople(getView().getWeakReference().get(), mArticle.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                        @Override
                        public void onSuccess(List<_User> data) {
                            if (!isAttached()) return;
                            getView().setLikePeople((ArrayList<_User>) data);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            getView().showToast(message);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    getView().showToast(message);
                }
            });
        } else {
            // Cancelling needs the current like records, so they are fetched first and then handed
            // to the service call that removes the user's like.
            mCircleService.getLikers(getView().getWeakReference().get(), mArticle.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<CircleLike>>() {
                @Override
                public void onSuccess(List<CircleLike> data) {
                    if (!isAttached()) return;
                    mCircleService.cancelLike(mArticle, getView().getWeakReference().get(), data, new BmobDataWrapper.NoDataWrapper() {
                        @Override
                        public void onSuccess() {
                            if (!isAttached()) return;
                            getView().showToast("取消点赞");
                            getView().setLikeBtnState(0);
                            // Refreshes the liker list after the like is removed, just as the like
                            // path does.
                            mCircleService.getLikePeople(getView().getWeakReference().get(), mArticle.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                                @Override
                                public void onSuccess(List<_User> data) {
                                    if (!isAttached()) return;
                                    getView().setLikePeople((ArrayList<_User>) data);
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    if (!isAttached()) return;
                                    getView().showToast(message);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            if (!isAttached()) return;
                            getView().showToast(message);
                        }
                    });

                }

                @Override
                public void onFailure(int code, String message) {
                    if (!isAttached()) return;
                    getView().showToast(message);
                }
            });
        }
    }

    /**
     * Mirrors like: state 0 favorites the article, and any other value loads the CircleFavorite
     * rows and passes them to cancelFavorite.
     */
    public void favorite(int state) {
        if (state == 0) {
            mCircleService.favorite(getView().getWeakReference().get(), mArticle, new BmobDataWrapper.NoDataWrapper() {
                @Override
                public void onSuccess() {
                    if (!isAttached()) return;
                    getView().showToast("收藏成功");
                    getView().setFavoriteBtnState(1);
                }

                @Override
                public void onFailure(int code, String message) {
                    getView().showToast(message);
                }
            });
        } else {
            // The favorite records for this article are fetched first because cancelFavorite works
            // from that list.
            mCircleService.getFavorites(getView().getWeakReference().get(), mArticle.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<CircleFavorite>>() {
                @Override
                public void onSuccess(List<CircleFavorite> data) {
                    if (!isAttached()) return;
                    mCircleService.cancelFavorite(mArticle, getView().getWeakReference().get(), data, new BmobDataWrapper.NoDataWrapper() {
                        @Override
                        public void onSuccess() {
                            if (!isAttached()) return;
                            getView().showToast("取消收藏");
                            getView().setFavoriteBtnState(0);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            if (!isAttached()) return;
                            getView().showToast(message);
                        }
                    });

                }

                @Override
                public void onFailure(int code, String message) {
                    if (!isAttached()) return;
                    getView().showToast(message);
                }
            });
        }
    }

    /**
     * Builds a WeChat web-page message for the article and sends it once a thumbnail load attempt
     * finishes; shareWhere 0 posts to the timeline, and any other value to a chat session.
     */
    public void shareToWx(int shareWhere) {
        initIWXAPI();

        final WXWebpageObject webPage = new WXWebpageObject();
        // The shared page is keyed by the article's object id.
        webPage.webpageUrl = "http://share.example/node/tu_share/article.njs/?oid=" + mArticle.getObjectId();

        // The thumbnail source is the url of the first non-text item, if there is one.
        String imgUrl = "";
        // ArticleItems may be null. The first non-text item supplies the thumbnail URL,
        // and if there is none imgUrl is left unchanged.
        if (mArticle.ArticleItems != null && mArticle.ArticleItems.size() > 0) {
            for (ArticleItem articleItem : mArticle.ArticleItems) {
                if (!articleItem.isText) {
                    imgUrl = articleItem.url;
                    break;
                }
            }
        }

        // Loads the image scaled to 40 by 40 for the thumbnail; the view's context must be a
        // FragmentActivity for this cast to succeed.
        Glide.with((FragmentActivity)getView().getWeakReference().get()).load(imgUrl).asBitmap().override(40, 40).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed load still sends the message, only without thumbnail data.
                onResourceReady(null, null);
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = mArticle.Title;
                // The description is the text of the first text item; with no text item it stays
                // unset.
                if (mArticle.ArticleItems != null) {
                    for (ArticleItem articleItem : mArticle.ArticleItems) {
                        if (articleItem.isText) {
                            msg.description = articleItem.text;
                            break;
                        }
                    }
                }
                if (resource != null) {
                    msg.thumbData = BitmapUtils.bmpToArray(resource);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = shareWhere == 0 ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession;
                // Sent even when initIWXAPI has just reported that WeChat is missing.
                mIWXAPI.sendReq(req);
            }
        });
    }

    /**
     * Sends a Weibo request with only a fixed text object, with no article link or image.
     */
    public void shareToWeibo(IWeiboShareAPI weiboShareAPI) {

        TextObject textObject = new TextObject();
        textObject.text = "说点什么吧";

        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.textObject = textObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMultiMessage;

        weiboShareAPI.sendRequest(getView().getWeakReference().get(),request);
    }

    /**
     * 初始化微信分享api.
     */
    private void initIWXAPI() {
        // Creates the API once and keeps it in mIWXAPI for later shares.
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(getView().getWeakReference().get().getApplicationContext(),
                    "YOUR_WX_APP_ID", false);
        }
        // Only shows a toast; it does not stop shareToWx from going on to send.
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信，无法分享。");
        }
    }

    /**
     * content must not be null, because trim is called on it before the emptiness check, so input
     * made only of whitespace is rejected.
     */
    public void writeComment(String content) {
        boolean isEmpty = TextUtils.isEmpty(content.trim());
        if (!isEmpty){
            final CircleComment comment = new CircleComment();
            // Author details are copied from the currentUser field captured at construction time.
            comment.userName = currentUser.getUsername();
            comment.userId = currentUser.getObjectId();
            comment.headUrl = currentUser.avatar != null
                    ? currentUser.avatar.getFileUrl(getView().getWeakReference().get()) : null;
            comment.Content = content;
            // The creation time is formatted through BmobDate and stored on the comment as a
            // string.
            comment.createTime = new BmobDate(new Date()).getDate();
            comment.isDeleted = false;
            // Queues an append to the Comments array, which the update below sends to the server.
            mArticle.add("Comments", comment);
            mArticle.update(getView().getWeakReference().get(), new UpdateListener() {
                @Override
                public void onSuccess() {
                    if (!isAttached()) return;
                    getView().showToast("评论成功");
                    // After saving, only the Comments key is re-read, so the count shown matches
                    // what the server now holds.
                    BmobQuery<CircleArticle> circleArticleBmobQuery = new BmobQuery<>();
                    circleArticleBmobQuery.addQueryKeys("Comments");
                    circleArticleBmobQuery.getObject(getView().getWeakReference().get(), mArticle.getObjectId(), new GetListener<CircleArticle>() {
                        @Override
                        public void onSuccess(CircleArticle circleArticle) {
                            if (!isAttached()) return;
                            // The comment built here is the one inserted, not a copy from the
                            // server response.
                            getView().insertComment(comment);
                            getView().setCommentCount(circleArticle.Comments.size());

                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (!isAttached()) return;
                            getView().showToast(s);
                        }
                    });


                    // The input is cleared right after the count query starts, without waiting for
                    // its reply.
                    if (!isAttached()) return;
                    getView().resetEditText();
                }

                @Override
                public void onFailure(int i, String s) {
                    if (!isAttached()) return;
                    getView().showToast(s);
                }
            });
        }else{
            // An empty or blank comment is never sent; the user only sees a toast.
            if (!isAttached()) return;
            getView().showToast("评论不能为空哦");
        }

    }
}
