/*
 * Receives article content as ArticleOrder items, plus the title, author, post date, view and like
 * counts, favorite state and PostsComments list, and can reset the edit text. Bound to the
 * MVPBaseActivity base type.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleOrder;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface IArticlesView extends IBaseView<MVPBaseActivity> {
    void setContent(List<ArticleOrder> list);

    void setTitle(String title);

    void setAuthorHead(String url);

    void setAuthorName(String username);

    void setPostArticleDate(String date);

    /**
     * View and like counts arrive as strings, while setCommentCount takes an int.
     */
    void setArticleViews(String count);

    void setArticleLikes(String count);

    void setFavoriteState(int state);

    void setCommentCount(int commentCount);

    void setPostCommentList(List<PostsComments> comments);

    void resetEditText();

    void showLoadingDialog();

    void hideLoadingDialog();
}
