/*
 * View contract bound to ArticleListActivity that shows or hides a loading dialog and receives a
 * list of ArticleListItem entries.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleListItem;
import net.evvera.android.tu.ui.activity.ArticleListActivity;

public interface IArticleListView extends IBaseView<ArticleListActivity> {
    void showLoadingDialog();

    void hideLoadingDialog();

    void setListDatas(List<ArticleListItem> list);
}
