/*
 * Loads one article for display and handles what the reader does with it: favoriting,
 * unfavoriting, commenting and sharing to WeChat or Weibo. firstLoadData fetches the article with
 * its author and stores it in mArticles. It then starts separate Bmob queries for the favorite
 * state, the ordered content segments, the likers and the comments, and each query pushes its own
 * result to the IArticlesView. favorite, cancelFavorite and sendComment all read mArticles, so
 * they rely on firstLoadData having succeeded first. wechatShare uses the image URL and text taken
 * from the first content segment.
 */
package net.evvera.android.tu.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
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
import java.util.Collections;
import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleOrder;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_model.Favorite;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.BitmapUtils;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IArticlesView;

public class ArticlesPresenter extends BasePresenter<IArticlesView> {

    /**
     * Created the first time initIWXAPI runs and reused for every later WeChat share.
     */
    private   IWXAPI mIWXAPI;

    /**
     * Set by checkFavoriteState when the user already has a Favorite, or by favorite() when it
     * saves the user's first one. cancelFavorite edits this record.
     */
    private Favorite mFavorite;
    /**
     * Holds the loaded article. It is assigned only in firstLoadData's success callback and stays
     * null until then, yet favorite, cancelFavorite, sendComment and checkFavoriteState's inner
     * callback all dereference it.
     */
    private Articles mArticles;
    /**
     * Set to true by checkFavoriteState once the loaded article is found among the user's
     * favorited articles.
     */
    private boolean flag = false;

    /**
     * Both share fields are filled from the segment at index 0 when the content loads. Until then
     * they are null, and the image URL also stays null when that segment has no Image.
     */
    private String msShareImgUrl;
    private String mShareContent;

    /**
     * 分段获取这篇article
     */
    public void firstLoadData(String articleId){

        // The dialog opened here is closed by the segment query's callbacks or by a failed article
        // fetch. The likes and comments queries never close it.
        getView().showLoadingDialog();

        BmobQuery<Articles> query = new BmobQuery<>();
        // Including "Author" makes the returned article carry a filled-in user, so the avatar and
        // username can be read below without another request.
        query.include("Author");
        query.getObject(getView().getWeakReference().get(), articleId, new GetListener<Articles>() {
            @Override
            public void onSuccess(Articles articles) {
                if (articles!=null){
                    mArticles = articles;

                    // The call comes right after mArticles is assigned because
                    // checkFavoriteState's callback compares favorited articles against mArticles.
                    checkFavoriteState();

                    _User author = articles.Author;
                    if (author!=null){
                        // The avatar is optional, so the head image is set only when one exists.
                        // The name is set whenever the article has an author.
                        if (author.avatar != null){
                            getView().setAuthorHead(author.avatar.getFileUrl(getView().getWeakReference().get()));
                        }

                        getView().setAuthorName(author.getUsername());
                    }
                    getView().setPostArticleDate(DateUtils.fuckBmobDate(articles.getCreatedAt()));
                    getView().setArticleViews(String.valueOf(articles.Views));

                    // The article body is stored as ArticleOrder segments in the article's
                    // "Orders" relation. The query does not guarantee their order, so each
                    // segment's index field decides its position below.
                    BmobQuery<ArticleOrder> query = new BmobQuery<ArticleOrder>();
                    query.addWhereRelatedTo("Orders", new BmobPointer(articles));
                    query.findObjects(getView().getWeakReference().get(), new FindListener<ArticleOrder>() {
                        @Override
                        public void onSuccess(List<ArticleOrder> content) {
                            getView().hideLoadingDialog();
                            int length = content.size();
                            if (length > 0) {
                                // nCopies fills the list with length null slots, so set() can
                                // write to any position from 0 to length-1; on an empty ArrayList
                                // set() would throw. Example: three segments returned with indexes
                                // 2, 0 and 1 end up at positions 2, 0 and 1, which gives the order
                                // 0, 1, 2.
                                List<ArticleOrder> tmp = new ArrayList<ArticleOrder>(Collections.nCopies(length, (ArticleOrder) null));
                                for (int i = 0; i < length; i++) {
                                    // Each segment lands at its own 0-based index in a list
                                    // pre-sized to the result count, so results may arrive in
                                    // any order.
                                    tmp.set(content.get(i).index, content.get(i));
                                }
                                // The title and content are set only when at least one segment
                                // exists, so an article with no segments shows neither.
                                getView().setTitle(articles.Title);
                                getView().setContent(tmp);
                                // Sharing uses segment 0 after reordering, which is the first
                                // segment of the article: its image becomes the share thumbnail
                                // source and its text becomes the share title and description.
                                if (tmp.get(0).Image != null) {
                                    msShareImgUrl = tmp.get(0).Image.getFileUrl(getView().getWeakReference().get());
                                }
                                mShareContent = tmp.get(0).Content;
                            }
                        }
                        @Override
                        public void onError(int i, String s) {
                            getView().hideLoadingDialog();
                            getView().showToast(s);
                        }
                    });

                    // The like count is the size of the "Likers" relation. It is shown only when
                    // it is above zero, so an article with no likers keeps whatever the view shows
                    // by default.
                    BmobQuery<_User> queryLikes = new BmobQuery<_User>();
                    queryLikes.addWhereRelatedTo("Likers", new BmobPointer(articles));
                    queryLikes.findObjects(getView().getWeakReference().get(), new FindListener<_User>() {
                        @Override
                        public void onSuccess(List<_User> likers) {
                            if (likers.size()>0) {
                                getView().setArticleLikes(String.valueOf(likers.size()));
                            }
                        }
                        @Override
                        public void onError(int i, String s) {
                            getView().showToast(s);
                        }
                    });

                    // Comments are loaded with "Author" included so each entry can show who wrote
                    // it. The count and the list are pushed only when there is at least one
                    // comment.
                    BmobQuery<PostsComments> query2 = new BmobQuery<PostsComments>();
                    query2.addWhereRelatedTo("Comments", new BmobPointer(articles));
                    query2.include("Author");
                    query2.findObjects(getView().getWeakReference().get(), new FindListener<PostsComments>() {
                        @Override
                        public void onSuccess(List<PostsComments> comments) {
                            if (comments.size()>0) {
                                getView().setCommentCount(comments.size());
                                getView().setPostCommentList(comments);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            getView().showToast(s);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // A failed article fetch closes the dialog and shows the SDK's error message. None
                // of the follow-up queries run in that case.
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });

    }

    /**
     * shareWhere 0 posts to the WeChat timeline, and any other value sends the message to a chat
     * session. The link is a fixed web page that does not depend on the article. Title and
     * description both carry mShareContent, and the request goes out only from the Glide callback
     * once the thumbnail has loaded or failed.
     */
    public void wechatShare(final int shareWhere){
        initIWXAPI();

        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = "http://app.example/";

        String imgUrl = msShareImgUrl;
        // The view's referent must be a FragmentActivity. The image is downscaled to 40x40 to keep
        // thumbData small; if the image is missing or fails to load, the request is sent without
        // a thumbnail.
        Glide.with((FragmentActivity) getView().getWeakReference().get()).load(imgUrl).asBitmap().override(40, 40).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = mShareContent;
                msg.description = mShareContent;
                if (resource != null) {
                    msg.thumbData = BitmapUtils.bmpToArray(resource);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction identifier.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = shareWhere == 0 ? SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
                mIWXAPI.sendReq(req);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                onResourceReady(null, null);
            }
        });
    }

    /**
     * Sends a text-only message to Weibo through the API object the caller supplies. The text is a
     * fixed literal rather than the article content. The view's referent must be an Activity for
     * the cast in the send call.
     */
    public void weiboShare(IWeiboShareAPI weiboShareAPI){
        // 1. 初始化微博的分享消息
        TextObject textObject = new TextObject();
        textObject.text = "测试";
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.textObject = textObject;

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMultiMessage;

        weiboShareAPI.sendRequest((Activity) getView().getWeakReference().get(),request);
    }

    /**
     * Creates the WeChat API object once, using the application context of the view's referent,
     * which must be an MVPBaseActivity. The installed check runs on every call and only shows a
     * short toast; it returns nothing, so the caller carries on either way.
     */
    private void initIWXAPI() {
        if (mIWXAPI==null){
            mIWXAPI = WXAPIFactory.createWXAPI(((MVPBaseActivity) getView().getWeakReference().get()).getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        }
        if (!mIWXAPI.isWXAppInstalled()){
            ToastUtils.showShort("未安装微信，无法分享。");
        }
    }
    /**
     * Looks up the current user's Favorite records and keeps the first one in mFavorite. It then
     * lists the articles in that record's "Articles" relation and sets the view state to 1 when
     * the loaded article is among them, and to 0 otherwise. A user with no Favorite gets state 0.
     * A Favorite whose relation is empty leaves the state unchanged.
     */
    private void checkFavoriteState() {
        BmobQuery<Favorite> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("Collector", BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class));
        bmobQuery.findObjects(getView().getWeakReference().get(), new FindListener<Favorite>() {
            @Override
            public void onSuccess(List<Favorite> list) {
                if (list.size() > 0) {
                    // Only the first match is used. favorite() also adds to the first record, and
                    // cancelFavorite edits the one stored here, so every operation works on the
                    // same Favorite.
                    mFavorite = list.get(0);
                    BmobQuery<Articles> agencyQuery = new BmobQuery<>();
                    agencyQuery.addWhereRelatedTo("Articles", new BmobPointer(list.get(0)));
                    agencyQuery.findObjects(getView().getWeakReference().get(), new FindListener<Articles>() {
                        @Override
                        public void onSuccess(List<Articles> list) {
                            if (list.size() > 0) {
                                //收藏过至少一篇article
                                if (isAttached()) {
                                    for (Articles a : list) {
                                        // Articles are matched by objectId because the relation
                                        // query returns new object instances, not the one held in
                                        // mArticles.
                                        if (TextUtils.equals(a.getObjectId(), mArticles.getObjectId())) {
                                            //收藏过正在浏览的这篇article
                                            getView().setFavoriteState(1);
                                            flag = true;
                                            return;
                                        }
                                    }
                                    // This line is reached only when no article matched, because a
                                    // match returns from the loop.
                                    if (!flag) {
                                        getView().setFavoriteState(0);
                                    }
                                } else {
                                    //界面已被销毁
                                    getView().setFavoriteState(0);
                                }
                            }
                        }
                        @Override
                        public void onError(int i, String s) {
                            if (isAttached()) {
                                getView().hideLoadingDialog();
                                getView().showToast(s);
                            }
                        }
                    });
                } else {
                    if (isAttached()) {
                        getView().setFavoriteState(0);
                    }
                }
            }
            @Override
            public void onError(int i, String s) {
                if (isAttached()) {
                    getView().hideLoadingDialog();
                    getView().showToast(s);
                }
            }
        });
    }

    /**
     * 收藏(准确来说既可以添加收藏，也可重新添加收藏(如果之前取消收藏的话)
     */
    public void favorite(){
        // When the user already has a Favorite, the loaded article is added to its "Articles"
        // relation. Otherwise a new Favorite is created for the current user and the article is
        // attached afterwards. Either path ends by setting the view state to 1 and showing a
        // toast.
        getView().showLoadingDialog();

        final BmobQuery<Favorite> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("Collector", BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class));
        bmobQuery.findObjects(getView().getWeakReference().get(), new FindListener<Favorite>() {
            @Override
            public void onSuccess(List<Favorite> list) {
                if (list.size() > 0) {
                    //已经拥有一个Favorite,只需要再添加一个Article进来即可
                    BmobRelation articles = new BmobRelation();
                    articles.add(mArticles);
                    list.get(0).Articles = articles;
                    list.get(0).update(getView().getWeakReference().get(), new UpdateListener() {
                        @Override
                        public void onSuccess() {
                            if (isAttached()) {
                                getView().hideLoadingDialog();
                                getView().setFavoriteState(1);
                                getView().showToast("收藏成功");
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (isAttached()) {
                                getView().hideLoadingDialog();
                                getView().showToast(s);
                            }
                        }
                    });
                } else {
                    // The new Favorite is saved first. The article relation is attached in a
                    // second update inside the save callback, and mFavorite is set there so
                    // cancelFavorite can later edit this same record.
                    final Favorite favorite = new Favorite();
                    favorite.Collector = BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class);
                    favorite.save(getView().getWeakReference().get(), new SaveListener() {
                        @Override
                        public void onSuccess() {
                            BmobRelation articles = new BmobRelation();
                            articles.add(mArticles);
                            favorite.Articles = articles;
                            mFavorite = favorite;
                            favorite.update(getView().getWeakReference().get(), new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    if (isAttached()) {
                                        getView().hideLoadingDialog();
                                        getView().setFavoriteState(1);
                                        getView().showToast("收藏成功");
                                    }
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    if (isAttached()) {
                                        getView().hideLoadingDialog();
                                        getView().showToast(s);
                                    }
                                }
                            });
                        }
                        @Override
                        public void onFailure(int i, String s) {
                            if (isAttached()) {
                                getView().hideLoadingDialog();
                                getView().showToast(s);
                            }
                        }
                    });
                }
            }
            @Override
            public void onError(int i, String s) {
                if (isAttached()) {
                    getView().hideLoadingDialog();
                    getView().showToast(s);
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    public void cancelFavorite() {
        // mFavorite and mArticles must already be set, by checkFavoriteState or favorite and by
        // firstLoadData. remove() on the relation unlinks only this article on update, so the
        // Favorite record and its other articles remain.
        getView().showLoadingDialog();
        BmobRelation articles = new BmobRelation();
        articles.remove(mArticles);
        mFavorite.Articles = articles;
        mFavorite.update(getView().getWeakReference().get(), new UpdateListener() {
            @Override
            public void onSuccess() {
                if (isAttached()) {
                    getView().hideLoadingDialog();
                    getView().setFavoriteState(0);
                    getView().showToast("取消收藏");
                }
            }
            @Override
            public void onFailure(int i, String s) {
                if (isAttached()) {
                    getView().hideLoadingDialog();
                    getView().showToast(s);
                }
            }
        });
    }

    /**
     * The comment is trimmed only to test whether it is empty; the untrimmed text is what gets
     * saved. An empty or whitespace-only comment produces only a toast and no request, and a null
     * argument would throw at trim(). Otherwise the comment is saved, added to the article's
     * "Comments" relation, and the whole comment list is reloaded.
     */
    public void sendComment(String comment){

        boolean isEmpty = TextUtils.isEmpty(comment.trim());
        if (isEmpty == false) {
            getView().showLoadingDialog();
            final PostsComments comments = new PostsComments();
            // The author is taken from UserServiceImpl, whereas the favorite methods read
            // BmobUser.getCurrentUser directly.
            comments.Author = UserServiceImpl.getInstance().getCurrentUser(getView().getWeakReference().get());

            comments.Comment = comment;
            comments.save(getView().getWeakReference().get(), new SaveListener() {

                @Override
                public void onSuccess() {
                    // The comment is linked to the article only after its own save has succeeded.
                    // A failure at either step closes the dialog and shows the error message.
                    BmobRelation commentsBmobRelation = new BmobRelation();
                    commentsBmobRelation.add(comments);
                    mArticles.Comments = commentsBmobRelation;
                    mArticles.update(getView().getWeakReference().get(), new UpdateListener() {
                        @Override
                        public void onSuccess() {
                            if (isAttached()) {
                                getView().hideLoadingDialog();
                                getView().showToast("评论成功");
                                // After linking, the full list is queried again with authors
                                // included, rather than the new comment being appended locally.
                                BmobQuery<PostsComments> query2 = new BmobQuery<PostsComments>();
                                query2.addWhereRelatedTo("Comments", new BmobPointer(mArticles));
                                query2.include("Author");
                                query2.findObjects(getView().getWeakReference().get(), new FindListener<PostsComments>() {
                                    @Override
                                    public void onSuccess(List<PostsComments> list) {
                                        // The input box is cleared only when the reload returns at
                                        // least one comment and the view is still attached.
                                        if (list.size() > 0 && isAttached()) {
                                            getView().setCommentCount(list.size());
                                            getView().setPostCommentList(list);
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
                                getView().hideLoadingDialog();
                                getView().showToast(s);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int i, String s) {
                    if (isAttached()) {
                        getView().hideLoadingDialog();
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
}
