/*
 * Loads the article feed for the feature view and fills each row in several asynchronous steps.
 * Both entry points first get a list of Articles and pass its size to setEmptyDatas. Then, for
 * every article, they chain two ArticleService calls: the cover image lookup first, then the like
 * list. After both, the filled article is pushed to the view at its row position. firstLoadData
 * queries Bmob directly behind a loading dialog, while loadData pages through ArticleService with
 * a limit and an offset. Every callback checks isAttached first, because replies can arrive after
 * the view has gone.
 */
package net.evvera.android.tu.bmob_presenter;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleOrder;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.ArticleService;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.impl.ArticleServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IFeatureView;

public class FeaturePresenter extends BasePresenter<IFeatureView> {

    /**
     * Taken from ArticleServiceImpl.getInstance when the presenter is built; it serves the paging,
     * cover and like calls of both loaders.
     */
    private ArticleService articleService = ArticleServiceImpl.getInstance();

    public void firstLoadData() {

        // The dialog is hidden in the query's onSuccess or onError, not after the per-article
        // lookups, so rows may still be filling after it closes.
        getView().showLoadingDialog();

        BmobQuery<Articles> discoveryChannelBmobQuery = new BmobQuery<>();
        // Sorts by Priority ascending, then by createdAt descending (the minus sign), so among
        // equal priorities the newest article comes first.
        discoveryChannelBmobQuery.order("Priority,-createdAt");
        // Fills the Author pointer of each returned article within the same query.
        discoveryChannelBmobQuery.include("Author");
        discoveryChannelBmobQuery.findObjects(getView().getParentActivity(), new FindListener<Articles>() {
            @Override
            public void onSuccess(List<Articles> list) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoadingDialog();
                final int articleCount = list.size();
                // The count reaches the view before any row data, so later updateSingleData calls
                // can address positions 0 to count-1; with an empty list it is 0 and no lookups
                // start.
                getView().setEmptyDatas(articleCount);
                for (int i = 0; i < articleCount; i++) {
                    // Captured per iteration because lookups for different articles finish in any
                    // order; each reply still updates its own row, e.g. the third article always
                    // lands at index 2.
                    final int index = i;
                    final Articles articles = list.get(i);
                    articleService.getArticleCoverImage(getView().getParentActivity(),
                            articles.getObjectId(), new BmobDataWrapper.HasDataWrapper<ArticleOrder>() {
                        @Override
                        public void onSuccess(ArticleOrder data) {
                            if (!isAttached()) {
                                return;
                            }
                            // A null order means there is no cover record, so CoverImgUrl stays as
                            // it was and the like lookup still runs.
                            if (data != null)
                                articles.CoverImgUrl = data.Image.getFileUrl(getView().getParentActivity());
                            articleService.getLikePeople(getView().getParentActivity(),
                                    articles.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                                @Override
                                public void onSuccess(List<_User> data) {
                                    if (!isAttached()) {
                                        return;
                                    }
                                    // Only the number of users who liked the article is kept, not
                                    // the users themselves.
                                    articles.LikePeoples = data.size();
                                    getView().updateSingleData(index, articles);
                                }

                                @Override
                                public void onFailure(int errorCode, String message) {
                                    if (!isAttached()) {
                                        return;
                                    }
                                    getView().showToast(message);
                                }
                            });
                        }

                        // A failed cover lookup ends the chain for this article: the like lookup
                        // is not started and its row receives no update.
                        @Override
                        public void onFailure(int errorCode, String message) {

                        }
                    });
                }
            }

            @Override
            public void onError(int i, String message) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().showToast(message);
            }
        });
    }

    /**
     * Fetches one page of limit articles starting at offset skipTo and fills each one the same way
     * as firstLoadData, but without a loading dialog.
     */
    public void loadData(final int limit, final int skipTo) {
        articleService.getArticles(getView().getParentActivity(), limit, skipTo,
                new BmobDataWrapper.HasDataWrapper<List<Articles>>() {
            @Override
            public void onSuccess(List<Articles> data) {
                if (!isAttached()) {
                    return;
                }
                final int articleCount = data.size();
                getView().setEmptyDatas(articleCount);
                for (int i = 0; i < articleCount; i++) {
                    final int index = i;
                    final Articles articles = data.get(i);
                    articleService.getArticleCoverImage(getView().getParentActivity(),
                            articles.getObjectId(), new BmobDataWrapper.HasDataWrapper<ArticleOrder>() {
                        @Override
                        public void onSuccess(ArticleOrder data) {
                            if (!isAttached()) {
                                return;
                            }
                            if (data != null)
                                articles.CoverImgUrl = data.Image.getFileUrl(getView().getParentActivity());
                            articleService.getLikePeople(getView().getParentActivity(),
                                    articles.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                                @Override
                                public void onSuccess(List<_User> data) {
                                    if (!isAttached()) {
                                        return;
                                    }
                                    articles.LikePeoples = data.size();
                                    // Rows are offset by skipTo so this page lands after the rows
                                    // already loaded; with skipTo 20, the first article of the
                                    // page updates position 20.
                                    getView().updateSingleData(index + skipTo, articles);
                                }

                                @Override
                                public void onFailure(int errorCode, String message) {
                                    if (!isAttached()) {
                                        return;
                                    }
                                    getView().showToast(message);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {

                        }
                    });
                }
            }

            // Only the page request's own failure is shown; per-article cover failures are dropped
            // as in firstLoadData.
            @Override
            public void onFailure(int errorCode, String message) {
                if (!isAttached()) {
                    return;
                }
                getView().showToast(message);
            }
        });
    }
}
