/*
 * Shows the articles of one channel. initView titles the toolbar from the channelTitle extra and
 * builds a list whose rows show an author avatar and a title. Tapping a row opens ArticlesActivity
 * with that row's articleId. initView then asks the presenter to load the channel named by the
 * channelId extra. The presenter returns rows through setListDatas and shows or hides the loading
 * dialog through the two dialog methods.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.ArticleListItem;
import net.evvera.android.tu.bmob_presenter.ArticleListPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.CommonAdapter.CommonAdapter;
import net.evvera.android.tu.ui.adapter.CommonAdapter.CommonViewHolder;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IArticleListView;

public class ArticleListActivity extends MVPBaseActivity<IArticleListView,
        ArticleListPresenter> implements IArticleListView {


    @Bind(R.id.recyclerview_article)
    RecyclerView recyclerviewArticle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private CommonAdapter<ArticleListItem> mAdapter;
    private WeakReference<ArticleListActivity> weakReference;

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    /**
     * Created on first use and then reused, so the presenter and setListDatas share one reference
     * that does not keep the activity alive.
     */
    @Override
    public WeakReference<ArticleListActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }

        return weakReference;
    }

    @Override
    protected ArticleListPresenter createPresenter() {
        return new ArticleListPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_article_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar,
                getIntent().getStringExtra("channelTitle"));

        recyclerviewArticle.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; rows arrive only through setListDatas.
        mAdapter = new CommonAdapter<ArticleListItem>(this,
                R.layout.item_list_article, new ArrayList<ArticleListItem>()) {
            @Override
            public void convert(CommonViewHolder holder,
                                final ArticleListItem data) {
                holder.setImageByGlide(R.id.img_author_head, data.avatar);
                holder.setText(R.id.tv_article_title, data.title);
                // A new listener is set on every bind and replaces the one left from the row's
                // previous item, so a tap always opens the article currently shown.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent toArticleDetail = new Intent(ArticleListActivity.this,
                                ArticlesActivity.class);
                        toArticleDetail.putExtra("articleId", data.articleId);
                        ArticleListActivity.this.startActivity(toArticleDetail);
                    }
                });
            }
        };
        recyclerviewArticle.setAdapter(mAdapter);
        ViewUtils.addBorderToRecyclerView(recyclerviewArticle);

        // Loading starts only after the adapter is attached, so returned rows always have a list
        // to go into.
        presenter.firstLoadData(getIntent().getStringExtra("channelId"));
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setListDatas(final List<ArticleListItem> datas) {

        // Rows are dropped if the activity has been collected. Otherwise they are added on the
        // main thread.
        if (weakReference.get() != null) {
            weakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mAdapter.addDatas(datas);
                }
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }
}
