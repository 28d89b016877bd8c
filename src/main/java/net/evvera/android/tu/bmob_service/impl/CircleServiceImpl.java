/*
 * Wraps the Bmob cloud SDK for circles and their articles behind one shared singleton. Circle
 * membership lives in a JoinedPeople array on a Circle, likes and favorites live in Likers and
 * Favorites arrays, and articles link to a circle through its CircleArticles relation. Most
 * methods are asynchronous and pass the Bmob listener's outcome to a BmobDataWrapper callback, so
 * results arrive later instead of as return values; isLiked and isFavorited answer at once from a
 * list the caller already holds. Many methods read the signed-in user through
 * BmobUser.getCurrentUser, so a user must be logged in first. Writes either send a stub that
 * carries only an objectId and the changed field, or fetch the whole object, edit it locally and
 * write it back.
 */
package net.evvera.android.tu.bmob_service.impl;

import android.content.Context;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleItem;
import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.bmob_model.CircleArticleOrder;
import net.evvera.android.tu.bmob_model.CircleFavorite;
import net.evvera.android.tu.bmob_model.CircleLike;
import net.evvera.android.tu.bmob_model.JoinCirclePeople;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.CircleService;

public class CircleServiceImpl implements CircleService {
    /**
     * Marked volatile so the double-checked locking in getInstance works: another thread cannot
     * see a non-null reference before the constructor has finished.
     */
    private volatile static CircleServiceImpl INSTANCE = null;
    /**
     * Column names passed to addUnique: JOINED_PEOPLE on a Circle, and FAVORITES and LIKERS on
     * whatever object favorite and like receive.
     */
    private static final String JOINED_PEOPLE = "JoinedPeople";
    private static final String FAVORITES = "Favorites";
    private static final String LIKERS = "Likers";

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private CircleServiceImpl() {
    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both passed the first check from each building their
     * own instance.
     */
    public static CircleServiceImpl getInstance() {
        if (null == INSTANCE) {
            synchronized (CircleServiceImpl.class) {
                if (null == INSTANCE) {
                    INSTANCE = new CircleServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Fetches the full Circle and reports how many entries its JoinedPeople array holds. Every
     * entry counts, whatever its isDeleted flag is.
     */
    @Override
    public void hasJoinedPeopleCount(Context context, String circleId, final BmobDataWrapper.HasDataWrapper wrapper) {
        BmobQuery<Circle> query = new BmobQuery<>();
        query.getObject(context, circleId, new GetListener<Circle>() {
            @Override
            public void onSuccess(Circle object) {
                wrapper.onSuccess(object.JoinedPeople.size());
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void isJoinedCircle(Context context, String circleId, final BmobDataWrapper.NoDataWrapper wrapper) {
        // The current user is read once, before the query is sent, and the callback uses it when
        // the response arrives.
        final _User currentUser = BmobUser.getCurrentUser(context, _User.class);
        BmobQuery<Circle> query = new BmobQuery<>();
        query.getObject(context, circleId, new GetListener<Circle>() {
            @Override
            public void onSuccess(Circle object) {
                // Scans JoinedPeople for an entry whose userId equals the current user's objectId.
                // For example, with entries for users a and b and current user b, the match is at
                // index 1 and onSuccess fires. A null or empty array, or no match, gives
                // onFailure(0, "false"), so callers see "not joined" on the failure path and can
                // tell it from a request error only by that code and message.
                boolean isJoined = false;
                if (object.JoinedPeople != null) {
                    int len = object.JoinedPeople.size();
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            if (currentUser.getObjectId().equals(object.JoinedPeople.get(i).userId)) {
                                isJoined = true;
                                break;
                            }
                        }
                    }
                }

                if (isJoined) {
                    wrapper.onSuccess();
                } else {
                    wrapper.onFailure(0, "false");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Does not fetch the circle. It builds a stub with just the objectId and queues an add-unique
     * on JoinedPeople, so the update sends only that array operation and leaves the circle's other
     * fields unchanged on the server.
     */
    @Override
    public void joinCircle(final Context context, String circleId, final BmobDataWrapper.NoDataWrapper wrapper) {
        final _User currentUser = BmobUser.getCurrentUser(context, _User.class);
        Circle circle = new Circle();
        circle.setObjectId(circleId);

        JoinCirclePeople people = new JoinCirclePeople();
        people.userName = currentUser.getUsername();
        people.userId = currentUser.getObjectId();
        // A user without an avatar is stored with a null headUrl; otherwise the stored value is
        // the avatar file's URL.
        people.headUrl = currentUser.avatar == null ? null : currentUser.avatar.getFileUrl(context);
        // Sets the join time to the current device time, taken from a BmobDate.
        people.createTime = new BmobDate(new Date()).getDate();
        people.isDeleted = false;
        circle.addUnique(JOINED_PEOPLE, people);

        circle.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Uses read-modify-write: it fetches the whole circle, removes the current user's entry from
     * the local copy of JoinedPeople, then writes the fetched object back. The update is sent even
     * when no entry matched, and in that case it writes the array back unchanged.
     */
    @Override
    public void exitCircle(final Context context, String circleId, final BmobDataWrapper.NoDataWrapper wrapper) {
        final _User currentUser = BmobUser.getCurrentUser(context, _User.class);
        BmobQuery<Circle> query = new BmobQuery<>();
        query.getObject(context, circleId, new GetListener<Circle>() {
            @Override
            public void onSuccess(Circle object) {
                int jLen = object.JoinedPeople.size();
                for (int i = 0; i < jLen; i++) {
                    if (object.JoinedPeople.get(i).userId.equals(currentUser.getObjectId())) {
                        // The break right after remove matters. The list has shrunk by one while
                        // jLen has not, so going on would read past the new end on the last index.
                        object.JoinedPeople.remove(i);
                        break;
                    }
                }

                object.update(context, new UpdateListener() {
                    @Override
                    public void onSuccess() {
                        wrapper.onSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        wrapper.onFailure(code, msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Accepts any BmobObject whose table has a Likers column. The new CircleLike holds the current
     * user and a timestamp and is appended through addUnique, so only that array operation is
     * sent, with no fetch.
     */
    @Override
    public void like(Context context, BmobObject data, final BmobDataWrapper.NoDataWrapper wrapper) {
        CircleLike circleLike = new CircleLike();
        circleLike.user = BmobUser.getCurrentUser(context, _User.class);
        circleLike.isLike = true;
        circleLike.createTime = new BmobDate(new Date()).getDate();
        data.addUnique(LIKERS, circleLike);
        data.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Removes the like from a copy of the caller's list and then sets the article's whole Likers
     * array to that copy, replacing the array on the server. Removing from the copy while looping
     * over dataList avoids a ConcurrentModificationException and leaves the caller's list as it
     * was. For example, [u1, u2, u1] with current user u1 becomes [u2, u1], because only the first
     * match is removed.
     */
    @Override
    public void cancelLike(CircleArticle mCircleArticle, Context context, List<CircleLike> dataList, final BmobDataWrapper.NoDataWrapper wrapper) {
        String userId = BmobUser.getCurrentUser(context, _User.class).getObjectId();
        List<CircleLike> circleLikeList = new ArrayList<>();
        circleLikeList.addAll(dataList);
        for (CircleLike circleLike : dataList) {
            if (circleLike.user.getObjectId().equals(userId)) {
                circleLikeList.remove(circleLike);
                break;
            }
        }

        mCircleArticle.Likers = circleLikeList;
        mCircleArticle.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Works like like, but the entry is a CircleFavorite appended to the Favorites column. Its
     * user field is named User here rather than user.
     */
    @Override
    public void favorite(Context context, BmobObject data, final BmobDataWrapper.NoDataWrapper wrapper) {
        CircleFavorite circleFavorite = new CircleFavorite();
        circleFavorite.User = BmobUser.getCurrentUser(context, _User.class);
        circleFavorite.createTime = new BmobDate(new Date()).getDate();
        data.addUnique(FAVORITES, circleFavorite);
        data.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Works like cancelLike: it copies the caller's list, drops the first entry whose User has the
     * current user's objectId, and writes the copy over the article's Favorites array.
     */
    @Override
    public void cancelFavorite(CircleArticle mCircleArticle, Context context, List<CircleFavorite> dataList, final BmobDataWrapper.NoDataWrapper wrapper) {
        String userId = BmobUser.getCurrentUser(context, _User.class).getObjectId();
        List<CircleFavorite> circleFavoriteList = new ArrayList<>();
        circleFavoriteList.addAll(dataList);
        for (CircleFavorite circleFavorite : dataList) {
            if (circleFavorite.User.getObjectId().equals(userId)) {
                circleFavoriteList.remove(circleFavorite);
                break;
            }
        }

        mCircleArticle.Favorites = circleFavoriteList;
        mCircleArticle.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Runs only on the given list and makes no network call. It returns true at the first entry
     * whose user objectId equals the signed-in user's, and false for an empty list. The current
     * user is read again on each loop pass.
     */
    @Override
    public boolean isLiked(Context context, List<CircleLike> dataList) {
        boolean isLiked = false;
        for (CircleLike circleLike : dataList) {
            if (circleLike.user.getObjectId().equals(BmobUser.getCurrentUser(context, _User.class).getObjectId())) {
                isLiked = true;
                break;
            }
        }
        return isLiked;
    }

    /**
     * Same test as isLiked, applied to the User field of each favorite entry.
     */
    @Override
    public boolean isFavorited(Context context, List<CircleFavorite> dataList) {
        boolean isFavorited = false;
        for (CircleFavorite circleFavorite : dataList) {
            if (circleFavorite.User.getObjectId().equals(BmobUser.getCurrentUser(context, _User.class).getObjectId())) {
                isFavorited = true;
                break;
            }
        }
        return isFavorited;
    }

    /**
     * Works in two steps: the article is saved first, and only when that succeeds is it added to
     * the circle's CircleArticles relation. The order is needed because the relation references
     * the article by the objectId the save gives it. If the save fails, the circle is not touched.
     * If the later update fails, the article exists but is not in the relation, and the wrapper
     * gets the update's failure.
     */
    @Override
    public void uploadArticle(final Context context, String circleId, String coverImgUrl, String title, _User author, List<ArticleItem> articleItems,
                              final BmobDataWrapper.NoDataWrapper wrapper) {
        final CircleArticle article = new CircleArticle();
        article.CoverImageURL = coverImgUrl;
        article.Title = title;
        article.Author = author;
        // The circle is only an objectId stub. It serves as the article's InWhichCircle pointer
        // and is then updated, so only the relation change is sent.
        final Circle circle = new Circle();
        circle.setObjectId(circleId);
        article.InWhichCircle = circle;
        article.ArticleItems = articleItems;

        article.save(context, new SaveListener() {
            @Override
            public void onSuccess() {
                // A BmobRelation add sends an add-to-relation operation, so the new article joins
                // the circle's existing articles instead of replacing them.
                BmobRelation relation = new BmobRelation();
                relation.add(article);
                circle.CircleArticles = relation;

                circle.update(context, new UpdateListener() {
                    @Override
                    public void onSuccess() {
                        wrapper.onSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        wrapper.onFailure(code, msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * No filter or order is set, so this returns circles exactly as a plain findObjects call
     * delivers them.
     */
    @Override
    public void getCircles(Context context, final BmobDataWrapper.HasDataWrapper<List<Circle>> wrapper) {
        BmobQuery<Circle> query = new BmobQuery<>();
        query.findObjects(context, new FindListener<Circle>() {
            @Override
            public void onSuccess(List<Circle> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getCircle(Context context, String circleId, final BmobDataWrapper.HasDataWrapper<Circle> wrapper) {
        BmobQuery<Circle> query = new BmobQuery<>();
        query.getObject(context, circleId, new GetListener<Circle>() {
            @Override
            public void onSuccess(Circle object) {
                wrapper.onSuccess(object);
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Returns the circle's articles whose createdAt falls within the device's current calendar
     * day, with both ends included. Two subqueries bound createdAt from below and above and are
     * combined with and, together with the relation constraint.
     */
    @Override
    public void getTodayCircles(Context context, String circleId, final BmobDataWrapper.HasDataWrapper<List<CircleArticle>> wrapper) {
        Circle data = new Circle();
        data.setObjectId(circleId);

        BmobQuery<CircleArticle> query = new BmobQuery<>();
        List<BmobQuery<CircleArticle>> and = new ArrayList<>();

        BmobQuery<CircleArticle> q1 = new BmobQuery<>();
        // SimpleDateFormat uses the device's default time zone, so "today" and both bounds below
        // are local time. The day string is then extended with " 00:00:00" and " 23:59:59".
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String start = today + " 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        try {
            // The string was just built with the same pattern, so this parse is expected to
            // succeed. A ParseException is only printed and would leave startDate null.
            startDate = sdf.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        q1.addWhereGreaterThanOrEqualTo("createdAt", new BmobDate(startDate));
        and.add(q1);

        BmobQuery<CircleArticle> q2 = new BmobQuery<>();
        String end = today + " 23:59:59";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = null;
        try {
            endDate = sdf1.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        q2.addWhereLessThanOrEqualTo("createdAt", new BmobDate(endDate));
        and.add(q2);

        // Limits results to articles in this circle's CircleArticles relation. The relation is
        // reached through a pointer to an objectId-only Circle stub.
        query.addWhereRelatedTo("CircleArticles", new BmobPointer(data));
        query.and(and);
        query.findObjects(context, new FindListener<CircleArticle>() {
            @Override
            public void onSuccess(List<CircleArticle> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Returns every article in the circle's relation, newest first ("-createdAt" sorts
     * descending). include("Author") returns each Author as a full user object instead of a bare
     * pointer.
     */
    @Override
    public void getAllCircleArticles(final Context context, String circleId, final BmobDataWrapper.HasDataWrapper<List<CircleArticle>> wrapper) {
        BmobQuery<CircleArticle> query = new BmobQuery<>();
        Circle data = new Circle();
        data.setObjectId(circleId);
        query.addWhereRelatedTo("CircleArticles", new BmobPointer(data));
        query.include("Author");
        query.order("-createdAt");
        query.findObjects(context, new FindListener<CircleArticle>() {
            @Override
            public void onSuccess(List<CircleArticle> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Sorts the related articles newest first and passes on only the first one. An empty relation
     * gives onFailure(0, "false"). Author is not included here, so it arrives as a pointer.
     */
    @Override
    public void getNewestArticle(Context context, String circleId, final BmobDataWrapper.HasDataWrapper<CircleArticle> wrapper) {
        BmobQuery<CircleArticle> query = new BmobQuery<>();
        Circle data = new Circle();
        data.setObjectId(circleId);
        query.addWhereRelatedTo("CircleArticles", new BmobPointer(data));
        query.order("-createdAt");
        query.findObjects(context, new FindListener<CircleArticle>() {
            @Override
            public void onSuccess(List<CircleArticle> list) {
                if (list.size() > 0) {
                    wrapper.onSuccess(list.get(0));
                } else {
                    wrapper.onFailure(0, "false");
                }
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Returns one page of the circle's articles, newest first. setSkip(dataIndex) skips that many
     * results and setLimit caps the page. For example, limit 10 with dataIndex 20 gives the 21st
     * to 30th newest articles, so callers advance dataIndex by the number of items already loaded.
     */
    @Override
    public void getArticlesOrderByCreatedTime(Context context, String circleId, int limit, int dataIndex, final BmobDataWrapper.HasDataWrapper<List<CircleArticle>> wrapper) {
        BmobQuery<CircleArticle> query = new BmobQuery<>();
        Circle data = new Circle();
        data.setObjectId(circleId);
        query.addWhereRelatedTo("CircleArticles", new BmobPointer(data));
        query.order("-createdAt");
        query.include("Author");
        query.setLimit(limit);
        query.setSkip(dataIndex);
        query.findObjects(context, new FindListener<CircleArticle>() {
            @Override
            public void onSuccess(List<CircleArticle> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Image URLs come from one of two sources. If the article holds an ArticleItems array, the
     * urls of its non-text items are returned and the wrapper is called before this method
     * returns, with an empty list when no item is an image. Otherwise the ArticleOrders relation
     * is queried and the wrapper is called later.
     */
    @Override
    public void getPhotosInArticle(final Context context, final CircleArticle article, final BmobDataWrapper.HasDataWrapper<List<String>> wrapper) {
        // Declared final because the asynchronous listener below adds to it.
        final List<String> imgUrls = new ArrayList<>();
        if (article.ArticleItems != null) {
            int len = article.ArticleItems.size();
            for (int i = 0; i < len; i++) {
                if (!article.ArticleItems.get(i).isText) {
                    imgUrls.add(article.ArticleItems.get(i).url);
                }
            }
            wrapper.onSuccess(imgUrls);
        } else {
            BmobQuery<CircleArticleOrder> query = new BmobQuery<>();
            query.addWhereRelatedTo("ArticleOrders", new BmobPointer(article));
            // Sorting by Index in ascending order keeps the returned URLs in the article's display
            // order. Entries without an Image are skipped, so the list can be shorter than the
            // number of orders.
            query.order("Index");
            query.findObjects(context, new FindListener<CircleArticleOrder>() {
                @Override
                public void onSuccess(List<CircleArticleOrder> list) {
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        if (list.get(i).Image != null) {
                            imgUrls.add(list.get(i).Image.getFileUrl(context));
                        }
                    }
                    wrapper.onSuccess(imgUrls);
                }

                @Override
                public void onError(int code, String msg) {
                    wrapper.onFailure(code, msg);
                }
            });
        }
    }

    /**
     * Finds articles whose Author pointer equals a user stub built from userId, then pages with
     * limit and skip just like getArticlesOrderByCreatedTime. No sort order is requested here.
     */
    @Override
    public void getUserAllArticles(Context context, String userId, int limit, int dataIndex, final BmobDataWrapper.HasDataWrapper<List<CircleArticle>> wrapper) {
        BmobQuery<CircleArticle> query = new BmobQuery<>();
        _User user = new _User();
        user.setObjectId(userId);
        query.include("Author");
        query.addWhereEqualTo("Author", user);
        query.setLimit(limit);
        query.setSkip(dataIndex);
        query.findObjects(context, new FindListener<CircleArticle>() {
            @Override
            public void onSuccess(List<CircleArticle> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Looks for circles whose CircleArticles column contains the given article id and passes on
     * the first match. If no circle matches, neither wrapper method is called.
     */
    @Override
    public void getCircleByArticle(Context context, String articleId, final BmobDataWrapper.HasDataWrapper<Circle> wrapper) {
        BmobQuery<Circle> query = new BmobQuery<>();
        List<String> list = new ArrayList<>();
        list.add(articleId);
        query.addWhereContainedIn("CircleArticles", list);
        query.findObjects(context, new FindListener<Circle>() {
            @Override
            public void onSuccess(List<Circle> list) {
                if (list.size() > 0) {
                    wrapper.onSuccess(list.get(0));
                }
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * increment sends a server-side add of 1 to Views on an objectId-only stub. No fetch is
     * needed, and simultaneous calls each count instead of overwriting one another.
     */
    @Override
    public void addArticleViews(Context context, String articleId, final BmobDataWrapper.NoDataWrapper wrapper) {
        CircleArticle mCircleArticle = new CircleArticle();
        mCircleArticle.setObjectId(articleId);
        mCircleArticle.increment("Views", 1);
        mCircleArticle.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Fetches the article and passes its Likers array as stored, without filtering or reordering.
     */
    @Override
    public void getLikers(Context context, String articleId, final BmobDataWrapper.HasDataWrapper<List<CircleLike>> wrapper) {
        BmobQuery<CircleArticle> query = new BmobQuery<>();
        query.getObject(context, articleId, new GetListener<CircleArticle>() {
            @Override
            public void onSuccess(CircleArticle object) {
                wrapper.onSuccess(object.Likers);
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Same as getLikers, for the Favorites array.
     */
    @Override
    public void getFavorites(Context context, String articleId, final BmobDataWrapper.HasDataWrapper<List<CircleFavorite>> wrapper) {
        BmobQuery<CircleArticle> query = new BmobQuery<>();
        query.getObject(context, articleId, new GetListener<CircleArticle>() {
            @Override
            public void onSuccess(CircleArticle object) {
                wrapper.onSuccess(object.Favorites);
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /**
     * Turns each stored CircleLike into its user, keeping the array's order and any repeated
     * users. Each user is whatever object the like entry holds.
     */
    @Override
    public void getLikePeople(Context context, String articleId, final BmobDataWrapper.HasDataWrapper<List<_User>> wrapper) {
        BmobQuery<CircleArticle> query = new BmobQuery<>();
        query.getObject(context, articleId, new GetListener<CircleArticle>() {
            @Override
            public void onSuccess(CircleArticle object) {
                int len = object.Likers.size();
                List<_User> users = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    users.add(object.Likers.get(i).user);
                }
                wrapper.onSuccess(users);
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }
}
