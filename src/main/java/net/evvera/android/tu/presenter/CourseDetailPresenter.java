/*
 * Drives the course detail screen: loads one course record and its related images from Bmob,
 * pushes formatted text into the view, and lets the current user add the course to or remove it
 * from their favorites and share it to WeChat or Weibo. loadData must succeed first. It fills
 * mClasses, mPostContent and mFirstImgUrl, which favorite, cancelFavorite and wechatShare read,
 * and it starts checkFavoriteState, which sets mFavorite. Each Bmob call is asynchronous and
 * reports back through a listener that updates the view, usually hiding the progress indicator and
 * toasting the server's message on failure. The view's weak reference is dereferenced each time a
 * Context or Activity is needed.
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
import java.util.List;

import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.bmob_model.Favorite;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.CourseDetailActivity;
import net.evvera.android.tu.util.BitmapUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.ICourseDetailView;

public class CourseDetailPresenter extends BasePresenter<ICourseDetailView> {
    /**
     * Course loaded by loadData; its object id identifies it in the favorite relation and in the
     * share link, so the other actions assume it is non-null.
     */
    private Classes mClasses;
    /**
     * Course name, reused as both the WeChat share title and its description.
     */
    private String mPostContent;
    /**
     * The current user's Favorite record; the first match of the Collector query is used, so if
     * several exist only that one is read or changed.
     */
    private Favorite mFavorite;
    /**
     * URL of the first related image, used as the WeChat thumbnail source; it stays null until a
     * course with images has been loaded.
     */
    private String mFirstImgUrl;
    /**
     * Set once checkFavoriteState finds this course among the favorite's classes; while it is true
     * the not-favorited state is not pushed to the view.
     */
    private boolean flag = false;
    //微信
    private IWXAPI mIWXAPI;


    /**
     * Shows the progress indicator, then fetches the course by id. On success it fills the view's
     * text fields and chains a second query for the related images, which is where the indicator
     * is hidden.
     */
    public void loadData(String courseId) {
        getView().showProgressLoading();
        BmobQuery<Classes> classesBmobQuery = new BmobQuery<>();
        classesBmobQuery.getObject(getView().getWeakReference().get(), courseId,
                new GetListener<Classes>() {
                    @Override
                    public void onSuccess(Classes classes) {
                        if (classes != null) {
                            mClasses = classes;
                            // Kept for sharing; checkFavoriteState runs here because it compares
                            // against mClasses, which must be assigned first.
                            mPostContent = mClasses.Name;
                            checkFavoriteState();
                            getView().setToolBarTitle(classes.Name);
                            getView().setCourseName(classes.Name);
                            // The fee shows the total (lessons times per-lesson price) followed by
                            // the lesson count; for example, 10 lessons at 50 each show a total of
                            // 500 for 10 lessons.
                            getView().setCoursePrice("课程费用：" + String.format("%s元/%s课时", classes.Lesson * classes.PricePerLesson, classes.Lesson));
                            String courseRange;
                            // Casting to int truncates, so for positive ages the cast is smaller
                            // only when the value has a fractional part. Fractional ages are
                            // printed as they are, and whole ones go through the int cast, which
                            // drops a trailing .0; for example, MinAge 3.0 and MaxAge 6.5 take the
                            // third branch and print 3-6.5.
                            if ((int) classes.MinAge < classes.MinAge) {
                                if ((int) classes.MaxAge < classes.MaxAge) {
                                    courseRange = "适合学员：" + String.format("%s-%s岁的儿童", classes.MinAge, classes.MaxAge);
                                } else {
                                    courseRange = "适合学员：" + String.format("%s-%s岁的儿童", classes.MinAge, (int) classes.MaxAge);
                                }
                            } else {
                                if ((int) classes.MaxAge < classes.MaxAge) {
                                    courseRange = "适合学员：" + String.format("%s-%s岁的儿童", (int) classes.MinAge, classes.MaxAge);
                                } else {
                                    courseRange = "适合学员：" + String.format("%s-%s岁的儿童", (int) classes.MinAge, (int) classes.MaxAge);
                                }
                            }
                                getView().setCourseRange(courseRange);
                                getView().setCourseFeature("课程特色：" + classes.Character);
                                getView().setCourseContent("授课内容：" + classes.Content);
                                BmobQuery<MediaFile> mediaFileBmobQuery = new BmobQuery<>();
                                // Finds the MediaFile rows linked to this course through its Stuff
                                // relation field.
                                mediaFileBmobQuery.addWhereRelatedTo("Stuff", new BmobPointer(classes));
                                mediaFileBmobQuery.findObjects(getView().getWeakReference().get(), new FindListener<MediaFile>() {
                                    @Override
                                    public void onSuccess(List<MediaFile> list) {
                                        // The indicator is hidden here rather than after the
                                        // course query, so it stays up until the images have been
                                        // looked up.
                                        getView().hideProgressLoading();
                                        // With no images, setCourseImage is not called and
                                        // mFirstImgUrl keeps its previous value.
                                        if (list.size() > 0) {
                                            List<String> imgUrls = new ArrayList<>();
                                            // The first image's URL is kept separately as the
                                            // share thumbnail; the loop then collects every URL in
                                            // the order the server returned them.
                                            mFirstImgUrl = list.get(0).Media.getFileUrl(getView().getWeakReference().get());
                                            for (MediaFile mediaFile : list) {
                                                imgUrls.add(mediaFile.Media.getFileUrl(getView().getWeakReference().get()));
                                            }
                                            getView().setCourseImage(imgUrls);
                                        }
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        getView().hideProgressLoading();
                                        getView().showToast(s);
                                    }
                                });
                            }



                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // Checks isAttached so that a failure arriving after the view has detached
                        // is ignored instead of calling into it.
                        if (isAttached()) {
                            getView().hideProgressLoading();
                            getView().showToast(s);
                        }
                    }
                });
    }

    /**
     * Adds this course and the given agency to the current user's favorite. It looks up the user's
     * Favorite record, creating and saving one with the user as Collector if none exists, then
     * fetches the agency by id and updates the record's Classes and Agencies relations. Both
     * branches end in the same update, which on success sets favorite state 1. Requires mClasses
     * from loadData.
     */
    public void favorite(final String agencyId) {
        getView().showProgressLoading();
        BmobQuery<Favorite> query = new BmobQuery<>();
        // Favorites are keyed by the logged-in user in the Collector field.
        query.addWhereEqualTo("Collector", BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class));
        query.findObjects(getView().getWeakReference().get(), new FindListener<Favorite>() {
            @Override
            public void onSuccess(List<Favorite> list) {

                if (list.size() > 0) {
                    // An existing record is reused, and only the first match is changed.
                    mFavorite = list.get(0);
                    BmobQuery<Agency> agencyQuery = new BmobQuery<>();
                    agencyQuery.getObject(getView().getWeakReference().get(), agencyId, new GetListener<Agency>() {
                        @Override
                        public void onSuccess(Agency agency) {
                            if (agency != null) {
                                // Each relation holds a single add, so the update attaches just
                                // this course and this agency to the record.
                                BmobRelation classesBmobRelation = new BmobRelation();
                                classesBmobRelation.add(mClasses);
                                BmobRelation agencyBmobRelation = new BmobRelation();
                                agencyBmobRelation.add(agency);
                                mFavorite.Agencies = agencyBmobRelation;
                                mFavorite.Classes = classesBmobRelation;
                                mFavorite.update(getView().getWeakReference().get(), new UpdateListener() {
                                    @Override
                                    public void onSuccess() {
                                        getView().hideProgressLoading();
                                        getView().showToast("收藏成功");
                                        getView().setFavoriteState(1);
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        getView().hideProgressLoading();
                                        getView().showToast(s);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailure(int i, String s) {
                            getView().hideProgressLoading();
                            getView().showToast(s);
                        }
                    });
                } else {
                    //创建
                    final Favorite favorite = new Favorite();
                    // The new record is saved first so that the later update call has a stored
                    // record to change.
                    favorite.Collector = BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class);
                    favorite.save(getView().getWeakReference().get(), new SaveListener() {
                        @Override
                        public void onSuccess() {
                            // The new record is kept in mFavorite only after a successful save, so
                            // a failed save leaves the earlier value in place.
                            mFavorite = favorite;
                            BmobQuery<Agency> agencyQuery = new BmobQuery<>();
                            agencyQuery.getObject(getView().getWeakReference().get(), agencyId, new GetListener<Agency>() {
                                @Override
                                public void onSuccess(Agency agency) {
                                    if (agency != null) {
                                        BmobRelation classesBmobRelation = new BmobRelation();
                                        classesBmobRelation.add(mClasses);
                                        BmobRelation agencyBmobRelation = new BmobRelation();
                                        agencyBmobRelation.add(agency);
                                        mFavorite.Agencies = agencyBmobRelation;
                                        mFavorite.Classes = classesBmobRelation;
                                        mFavorite.update(getView().getWeakReference().get(), new UpdateListener() {
                                            @Override
                                            public void onSuccess() {
                                                getView().hideProgressLoading();
                                                getView().showToast("收藏成功");
                                                getView().setFavoriteState(1);
                                            }

                                            @Override
                                            public void onFailure(int i, String s) {
                                                getView().hideProgressLoading();
                                                getView().showToast(s);
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    getView().hideProgressLoading();
                                    getView().showToast(s);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            getView().hideProgressLoading();
                            getView().showToast(s);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                getView().hideProgressLoading();
                getView().showToast(s);
            }
        });
    }


    /**
     * 检查收藏状态
     */
    private void checkFavoriteState() {
        // Decides the favorite state: finds the user's Favorite, lists the classes in its Classes
        // relation and compares their object ids with mClasses. A match sets state 1; a non-empty
        // list without a match sets 0 unless flag is already true; no Favorite or an empty
        // relation sets nothing.
        BmobQuery<Favorite> query = new BmobQuery<>();
        query.addWhereEqualTo("Collector", BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class));
        query.findObjects(getView().getWeakReference().get(), new FindListener<Favorite>() {
            @Override
            public void onSuccess(List<Favorite> list) {
                if (list.size() > 0) {
                    mFavorite = list.get(0);
                    BmobQuery<Classes> agencyQuery = new BmobQuery<>();
                    // Queries the Classes rows linked through the favorite's Classes relation
                    // field.
                    agencyQuery.addWhereRelatedTo("Classes", new BmobPointer(list.get(0)));
                    agencyQuery.findObjects(getView().getWeakReference().get(), new FindListener<Classes>() {
                        @Override
                        public void onSuccess(List<Classes> list) {
                            if (list.size() > 0) {
                                for (Classes classes : list) {
                                    // Object ids are compared because the relation query returns
                                    // separate instances; TextUtils.equals also counts two nulls
                                    // as equal.
                                    if (TextUtils.equals(classes.getObjectId(), mClasses.getObjectId())) {
                                        getView().setFavoriteState(1);
                                        flag = true;
                                        break;
                                    }
                                }
                                if(!flag){
                                    getView().setFavoriteState(0);
                                }
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            getView().hideProgressLoading();
                            getView().showToast(s);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                getView().hideProgressLoading();
                getView().showToast(s);
            }
        });
    }


    /**
     * Removes this course from mFavorite's Classes relation and saves the change, then shows state
     * 0. mFavorite must already have been set by checkFavoriteState or favorite, and mClasses by
     * loadData; the Agencies relation is not touched.
     */
    public void cancelFavorite() {
        getView().showProgressLoading();
        BmobRelation bmobRelation = new BmobRelation();
        bmobRelation.remove(mClasses);
        mFavorite.Classes = bmobRelation;
        mFavorite.update(getView().getWeakReference().get(), new UpdateListener() {
            @Override
            public void onSuccess() {
                getView().hideProgressLoading();
                getView().showToast("取消收藏");
                getView().setFavoriteState(0);
            }

            @Override
            public void onFailure(int i, String s) {
                getView().hideProgressLoading();
                getView().showToast(s);
            }
        });
    }

    /**
     * Shares the course link to WeChat: shareWhere 0 targets the timeline, and any other value
     * targets a chat session. The first course image is loaded as a small bitmap for the
     * thumbnail, and the request is sent from the Glide callback, so sending waits until the image
     * load completes or fails.
     */
    public void wechatShare(int shareWhere) {
        initIWXAPI();
        final WXWebpageObject webPage = new WXWebpageObject();
        // The link carries the course object id as its oid parameter.
        webPage.webpageUrl = "http://share.example/node/tu_share/course.njs/?oid=" + mClasses.getObjectId();
        String imgUrl = mFirstImgUrl;
        // The view's referent must be a FragmentActivity, or this cast fails.
        Glide.with((FragmentActivity) getView().getWeakReference().get())
                .load(imgUrl)
                .asBitmap()
                .override(40, 40)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        WXMediaMessage msg = new WXMediaMessage(webPage);
                        msg.title = mPostContent;
                        msg.description = mPostContent;
                        if (resource != null) {
                            msg.thumbData = BitmapUtils.bmpToArray(resource);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the transaction id for this
                        // request.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = shareWhere == 0 ? SendMessageToWX.Req.WXSceneTimeline :
                                SendMessageToWX.Req.WXSceneSession;
                        mIWXAPI.sendReq(req);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed image load reuses the success path with a null bitmap, so the
                        // share is still sent, just without thumbnail data.
                        onResourceReady(null, null);
                    }
                });
    }


    /**
     * Builds a Weibo message that carries only a fixed text object and sends it through the API
     * object the caller supplies. The transaction id is the current time in milliseconds, and the
     * view must be an Activity for the cast.
     */
    public void weiboShare(IWeiboShareAPI weiboShareAPI) {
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
     * 初始化微信
     */
    private void initIWXAPI() {
        // The WeChat API object is created once, from the application context rather than the
        // activity, and then reused.
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(((CourseDetailActivity)getView().getWeakReference().get()).getApplicationContext(),
                    "YOUR_WECHAT_APP_ID", false);
        }
        // The toast only informs the user: initIWXAPI returns normally, and wechatShare goes on to
        // build and send the request.
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信，无法分享。");
        }
    }
}
