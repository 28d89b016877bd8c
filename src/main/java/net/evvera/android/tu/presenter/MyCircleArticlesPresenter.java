/*
 * Loads one page of the current user's circle articles and then enriches each article
 * asynchronously. After the page arrives, the view gets the count, and each article gets a summary
 * and counters. Each article then starts a two-step chain: its photos give the cover image, and
 * its owning circle is looked up after that. Only at the end of that chain is the article pushed
 * to the view at its absolute position. Articles therefore reach the view in completion order, and
 * a failure inside the chain means that article is never pushed.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;

import java.util.List;

import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.CircleService;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.CircleServiceImpl;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMyCircleArticlesView;

public class MyCircleArticlesPresenter extends BasePresenter<IMyCircleArticlesView> {
    private CircleService circleService;
    private UserService userService;

    public MyCircleArticlesPresenter() {
        circleService = CircleServiceImpl.getInstance();
        userService = UserServiceImpl.getInstance();
    }

    /**
     * limit is passed to the query as the page size. dataIndex is passed to the query and also
     * added to each item's index when updating the view.
     */
    public void loadDatas(int limit, final int dataIndex) {
        getView().showLoadingDialog();
        circleService.getUserAllArticles((Context) getView().getWeakReference().get(),
                userService.getCurrentUser((Context) getView().getWeakReference().get()).getObjectId(), limit, dataIndex, new BmobDataWrapper.HasDataWrapper<List<CircleArticle>>() {
                    @Override
                    public void onSuccess(final List<CircleArticle> data) {
                        if (!isAttached()) return;
                        getView().hideLoadingDialog();
                        int count = data.size();
                        // The view learns the page size before any article has been enriched.
                        getView().setEmptyDatas(count);
                        for (int i = 0; i < count; i++) {
                            // These final copies let the nested anonymous callbacks capture the
                            // loop index and the article.
                            final int index = i;
                            final CircleArticle e = data.get(i);
                            // The first text item serves as the article's summary
                            if (e.ArticleItems != null) {
                                int itemCount = e.ArticleItems.size();
                                for (int k = 0; k < itemCount; k++) {
                                    if (e.ArticleItems.get(k).isText) {
                                        e.SimpleText = e.ArticleItems.get(k).text;
                                        break;
                                    }
                                }
                            }

                            // Likers and Comments can be null, which counts as 0.
                            e.LikeCount = e.Likers != null ? e.Likers.size() : 0;
                            e.CommentCount = e.Comments != null ? e.Comments.size() : 0;
                            // Once the view has detached, no further chains are started for the
                            // remaining articles.
                            if (!isAttached()) continue;
                            circleService.getPhotosInArticle((Context) getView().getWeakReference().get(), e, new BmobDataWrapper.HasDataWrapper<List<String>>() {
                                @Override
                                public void onSuccess(List<String> data) {
                                    // The first photo URL becomes the cover. An empty list leaves
                                    // CoverImageURL as it was.
                                    if (data.size() > 0) e.CoverImageURL = data.get(0);
                                    if (!isAttached()) return;
                                    circleService.getCircleByArticle((Context) getView().getWeakReference().get(), e.getObjectId(), new BmobDataWrapper.HasDataWrapper<Circle>() {
                                                @Override
                                                public void onSuccess(Circle data) {
                                                    e.InWhichCircle = data;
                                                    if (!isAttached()) return;
                                                    // This is the absolute position: for example,
                                                    // dataIndex 20 and i 3 update position 23.
                                                    getView().updateSingleData(index + dataIndex, e);

                                                }

                                                // The empty handler means this article is never sent
                                                // to the view.
                                                @Override
                                                public void onFailure(int i, String s) {

                                                }
                                            }
                                    );
                                }

                                // A photo lookup failure also stops the chain, so the circle is
                                // not fetched and the view is not updated.
                                @Override
                                public void onFailure(int errorNumber, String errorMessage) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int errorNumber, String errorMessage) {
                        // Failure of the page load itself hides the dialog and shows the message.
                        if (!isAttached()) return;
                        getView().hideLoadingDialog();
                        getView().showToast(errorMessage);
                    }
                }
        );
    }
}
