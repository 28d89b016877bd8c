/*
 * Drives the circle detail screen. It fetches one circle, then fills the view with the circle's
 * icon, member count and avatars, today's article count, whether the current user has joined, and
 * the first page of articles with their photos. firstLoadDatas must succeed before loadDatas,
 * joinCircle or exitCircle run, because those take the circle's object id from mCircle, which only
 * that call sets. Every network callback rechecks isAttached before touching the view, since the
 * screen can be detached while a request is in flight. Join and exit re-query the member count
 * afterwards instead of adjusting the shown number locally.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.bmob_model.JoinCirclePeople;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.CircleService;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.CircleServiceImpl;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.ICircleDetailView;

public class CircleDetailPresenter extends BasePresenter<ICircleDetailView> {

    private Circle mCircle;

    private UserService userService = UserServiceImpl.getInstance();
    private CircleService mCircleService = CircleServiceImpl.getInstance();


    /**
     * The circle lookup comes first and every other request starts inside its success callback, so
     * they all run after it returns. The first page of articles is fetched by the circleId
     * argument, while the membership check uses the id of the circle stored in mCircle.
     */
    public void firstLoadDatas(final String circleId){

        // The failure branch of this lookup is empty, so a failed lookup shows nothing and issues
        // no follow-up requests.
        mCircleService.getCircle(getView().getWeakReference().get(), circleId, new BmobDataWrapper.HasDataWrapper<Circle>(){
            @Override
            public void onSuccess(final Circle data) {
                if(data != null){
                    mCircle = data;
                    if (isAttached()){
                        if(data.Icon != null)
                            getView().setCircleIcon(data.Icon.getFileUrl(getView().getWeakReference().get()));
                        // The member count shown is the size of the circle's JoinedPeople list, so
                        // a list with three entries shows "3".
                        getView().setCircleMemberCount(String.valueOf(data.JoinedPeople.size()));
                        getView().setJoinCirclePeopleAvatarList(data.JoinedPeople);
                    }
                }
                //查询今日话题
                BmobQuery<CircleArticle> queryTodayTopicCount = new BmobQuery<>();
                // Holds two single-condition queries, a lower and an upper bound on createdAt,
                // which are combined with and further down.
                List<BmobQuery<CircleArticle>> createdAts = new ArrayList<>();
                //时间
                BmobQuery<CircleArticle> startCreatedAt = new BmobQuery<>();
//                1.构造当天起始时间
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                // The day's bounds come from formatting today's date and reparsing it with fixed
                // times. Both formats use the device's default time zone, so the range covers the
                // local calendar day, from 00:00:00 to 23:59:59 of the same local date.
                String timezero = today + " 00:00:00";
                SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = null;
                try {
                    // The string comes from the same pattern, so it is expected to parse. On a
                    // ParseException only the stack trace is printed and date1 stays null.
                    date1 = format1.parse(timezero);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Lower bound, inclusive: articles created exactly at local midnight are counted.
                startCreatedAt.addWhereGreaterThanOrEqualTo("createdAt", new BmobDate(date1));
                createdAts.add(startCreatedAt);
                //时间
                BmobQuery<CircleArticle> endCreatedAt = new BmobQuery<>();
//                2.构造结束时间
                String timeNow = today + " 23:59:59";
                SimpleDateFormat format2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date2 = null;
                try {
                    date2 = format2.parse(timeNow);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Upper bound, inclusive, at the last whole second of the local day.
                endCreatedAt.addWhereLessThanOrEqualTo("createdAt",new BmobDate(date2));
                createdAts.add(endCreatedAt);

                //添加多个查询条件
                queryTodayTopicCount.addWhereRelatedTo("CircleArticles", new BmobPointer(data));
                // Both time conditions must hold together, and the relation condition restricts
                // matches to articles in this circle's CircleArticles relation.
                queryTodayTopicCount.and(createdAts);

                //统计查询的数量
                if (isAttached()) {
                    // Only the size of the returned list is used, so the whole matching set is
                    // downloaded just to count it.
                    queryTodayTopicCount.findObjects(getView().getWeakReference().get(), new FindListener<CircleArticle>() {
                        @Override
                        public void onSuccess(List<CircleArticle> list) {
                            if (isAttached()) {
                                getView().setCircleTodayTopic(String.valueOf(list.size()));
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

                if (isAttached()) {
                    // A successful check sets state 1 (joined). A "not joined" result arrives as a
                    // failure whose message is exactly "false"; see the onFailure branch below.
                    mCircleService.isJoinedCircle(getView().getWeakReference().get(), mCircle.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
                        @Override
                        public void onSuccess() {
                            if (isAttached()) {
                                getView().setCircleState(1);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (isAttached()) {
                                // Only the literal message "false" maps to state 0. Any other
                                // failure message is treated as a real error and shown as a toast,
                                // and the state is left as it was.
                                if (msg.equals("false")) {
                                    getView().setCircleState(0);
                                } else {
                                    getView().showToast(msg);
                                }
                            }
                        }
                    });
                }

                if(isAttached()){
                    // The dialog is hidden in both callbacks below, on success and on failure, so
                    // it does not stay on screen after the page request finishes.
                    getView().showLoadingDialog();
                    // First page: a limit of 10 articles at offset 0. Later pages come through
                    // loadDatas.
                    mCircleService.getArticlesOrderByCreatedTime(getView().getWeakReference().get(), circleId, 10, 0, new BmobDataWrapper.HasDataWrapper<List<CircleArticle>>(){
                        @Override
                        public void onSuccess(final List<CircleArticle> data) {
                            if (isAttached()) {
                                int size = data.size();
                                getView().hideLoadingDialog();
                                // The view receives the page size before any photo arrives. Each
                                // article is then handed over one at a time via updateSingleData
                                // once its photo URLs are attached.
                                getView().setEmptyDatas(size);
                                for (int i = 0; i < size; i++) {
                                    final int index = i;
                                    final CircleArticle article = data.get(i);
                                    if (isAttached()) {
                                        // One photo request is made per article. The captured
                                        // index ties each reply to its article's position, so
                                        // replies can return in any order.
                                        mCircleService.getPhotosInArticle(getView().getWeakReference().get(), article, new BmobDataWrapper.HasDataWrapper<List<String>>(){
                                            @Override
                                            public void onSuccess(List<String> data) {
                                                if (isAttached()) {
                                                    // The article object is updated in place with its
                                                    // URL list before it is passed to the view.
                                                    article.articleImgUrls = data;
                                                    getView().updateSingleData(index, article);
                                                }
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                if (isAttached()) {
                                                    getView().showToast(msg);
                                                }
                                            }
                                        });
                                    }
                                }
                            }                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (isAttached()) {
                                getView().hideLoadingDialog();
                                getView().showToast(msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Loads the next page of up to limit articles, starting at offset dataIndex, for the circle
     * held in mCircle. View positions are shifted by dataIndex: with limit 10 and dataIndex 10,
     * the third article of this page is written to position 12.
     */
    public void loadDatas(int limit, final int dataIndex) {
        mCircleService.getArticlesOrderByCreatedTime(getView().getWeakReference().get(), mCircle.getObjectId(), limit, dataIndex, new BmobDataWrapper.HasDataWrapper<List<CircleArticle>>() {
            @Override
            public void onSuccess(final List<CircleArticle> data) {
                if (isAttached()) {
                    int size = data.size();
                    getView().hideLoadingDialog();
                    getView().setEmptyDatas(size);
                    for (int i = 0; i < size; i++) {
                        final int index = i;
                        final CircleArticle article = data.get(i);
                        if (isAttached()) {
                            mCircleService.getPhotosInArticle(getView().getWeakReference().get(), article, new BmobDataWrapper.HasDataWrapper<List<String>>() {
                                @Override
                                public void onSuccess(List<String> data) {
                                    if (isAttached()) {
                                        article.articleImgUrls = data;
                                        // Adding dataIndex turns the page-local index into the
                                        // article's position across all pages loaded so far.
                                        getView().updateSingleData(index + dataIndex, article);
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    if (isAttached()) {
                                        getView().showToast(msg);
                                    }
                                }
                            });
                        }
                    }
                }                        }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached()) {
                    getView().showToast(msg);
                }
            }
        });
    }

    /**
     * After a successful join, the member count is fetched from the server again instead of being
     * incremented. The current user is then appended to the avatar list locally rather than by
     * reloading the circle.
     */
    public void joinCircle(){
        mCircleService.joinCircle(getView().getWeakReference().get(), mCircle.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if (!isAttached()) return;
                getView().showToast("成功加入");
                mCircleService.hasJoinedPeopleCount(getView().getWeakReference().get(), mCircle.getObjectId(), new BmobDataWrapper.HasDataWrapper() {
                    @Override
                    public void onSuccess(Object data) {
                        if (isAttached()) {
                            // The untyped wrapper returns an Object, which is cast to Integer and
                            // unboxed before formatting. For example, a count of 12 shows as "12".
                            getView().setCircleMemberCount(String.valueOf((int) (Integer) data));
                            // This entry is built from the current user's object id and avatar
                            // URL, so the avatar list matches the new member count.
                            JoinCirclePeople me = new JoinCirclePeople();
                            _User currentUser = userService.getCurrentUser(getView().getWeakReference().get());
                            me.userId = currentUser.getObjectId();
                            // A user without an avatar file gets no head URL.
                            me.headUrl = currentUser.avatar == null ? null : currentUser.avatar.getFileUrl(getView().getWeakReference().get());
                            getView().addToJoinCirclePeopleList(me);
                            // State 1 marks the user as a member, the same value the membership
                            // check in firstLoadDatas sets.
                            getView().setCircleState(1);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(isAttached()){
                            getView().showToast(msg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached()) {
                    getView().showToast(msg);
                }
            }
        });
    }

    /**
     * Mirrors joinCircle. After a successful exit, the count is re-fetched, the view removes the
     * user from its avatar list, and the state drops to 0 (not joined).
     */
    public void exitCircle(){
        mCircleService.exitCircle(getView().getWeakReference().get(), mCircle.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if (!isAttached()) return;
                getView().showToast("成功退出");
                // The count is queried only after the exit succeeds, so the shown number reflects
                // the server state after the removal.
                mCircleService.hasJoinedPeopleCount(getView().getWeakReference().get(), mCircle.getObjectId(), new BmobDataWrapper.HasDataWrapper() {
                    @Override
                    public void onSuccess(Object data) {
                        if (isAttached()) {
                            getView().setCircleMemberCount(String.valueOf((int) (Integer) data));
                            getView().exitJoinCirclePeopleList();
                            getView().setCircleState(0);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isAttached()) {
                            getView().showToast(msg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached()) {
                    getView().showToast(msg);
                }
            }
        });


    }

    /**
     * Increments the opened article's view counter. Success and failure both leave the view
     * unchanged.
     */
    public void incrementViews(String articleId){
        mCircleService.addArticleViews(getView().getWeakReference().get(), articleId, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if(isAttached()){
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
