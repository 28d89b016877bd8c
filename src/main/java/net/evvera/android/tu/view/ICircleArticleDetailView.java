/*
 * Receives the parts of a circle article page: title, author name, avatar, location and baby info,
 * post date, views, content, comments, the people who liked it, and the like, favorite and follow
 * button states as ints. Content can arrive either as CircleArticleOrder items or as ArticleItem
 * entries. Bound to MVPBaseActivity.
 */
package net.evvera.android.tu.view;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleItem;
import net.evvera.android.tu.bmob_model.CircleArticleOrder;
import net.evvera.android.tu.bmob_model.CircleComment;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface ICircleArticleDetailView extends IBaseView<MVPBaseActivity> {
    void showLoadingDialog();

    void hideLoadingDialog();

    void setTitle(String title);

    void setAuthorName(String name);

    void setAuthorAvatar(String url);

    void setAuthorLocation(String location);

    void setPostDate(String date);

    void setViews(String views);

    /**
     * Takes an ArrayList rather than a List, so callers must pass that concrete type.
     */
    void setContent(ArrayList<CircleArticleOrder> articleOrders);

    void setContentByArray(List<ArticleItem> articleItems);

    void setComment(ArrayList<CircleComment> list);

    void setLikePeople(ArrayList<_User> list);

    void setAuthorBabyInfo(String info);

    void setCommentCount(int count);

    /**
     * Adds a single comment, unlike setComment, which takes the whole list.
     */
    void insertComment(CircleComment circleComment);

    void resetEditText();

    void setLikeBtnState(int state);

    void setFavoriteBtnState(int state);

    void setFollowBtnState(int state);
}
