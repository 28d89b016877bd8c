/*
 * Lists the articles linked to one discovery channel. It queries Articles through the channel's
 * "Articles" relation and pulls each author in the same request. It then hands the view one item
 * per article with its id, its title and, when present, the author's avatar URL. Errors surface as
 * a toast.
 */
package net.evvera.android.tu.bmob_presenter;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleListItem;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_model.DiscoveryChannel;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IArticleListView;

public class ArticleListPresenter extends BasePresenter<IArticleListView> {

    public void firstLoadData(String parentChannelId) {

        // Only the objectId is set, because the pointer needs nothing else to identify the channel
        // in the relation query.
        DiscoveryChannel ch = new DiscoveryChannel();
        ch.setObjectId(parentChannelId);
        BmobQuery<Articles> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereRelatedTo("Articles", new BmobPointer(ch));
        // 同时取回作者信息
        bmobQuery.include("Author");
        bmobQuery.findObjects((Context) getView().getWeakReference().get(), new FindListener<Articles>() {
            @Override
            public void onSuccess(List<Articles> list) {
                int size = list.size();
                // An empty result leaves the view's current list untouched, because setListDatas
                // is not called.
                if (size > 0) {
                    //  将查询到的文章展示出来
                    List<ArticleListItem> datas = new ArrayList<>();
                    for (int i = 0; i < size; ++i) {
                        ArticleListItem item = new ArticleListItem();
                        item.articleId = list.get(i).getObjectId();
                        // Relies on Author having been filled by include("Author"); items whose
                        // author has no avatar leave avatar unset.
                        if (list.get(i).Author.avatar != null) {
                            item.avatar = list.get(i).Author.avatar.getFileUrl((Context) getView().getWeakReference().get());
                        }
                        item.title = list.get(i).Title;
                        datas.add(item);
                    }
                    getView().setListDatas(datas);
                }
            }

            @Override
            public void onError(int i, String s) {
                getView().showToast(s);
            }
        });

    }
}
