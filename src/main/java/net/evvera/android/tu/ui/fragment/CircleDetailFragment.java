/*
 * Fragment that lists the CircleArticle items of one circle for one list type, and opens the
 * article detail screen when an item is tapped. The circle id and the type are read from the
 * fragment arguments under "circleId" and "FRAGMENT_TYPE", so whoever creates it must attach both;
 * newInstance attaches neither. initData passes them to CircleDetailFragPresenter.loadDatas, and
 * the presenter returns the articles through setDatas into the adapter.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import java.util.ArrayList;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.presenter.CircleDetailFragPresenter;
import net.evvera.android.tu.ui.activity.CircleArticleDetailActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.CircleArticleAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.ICircleDetailFragView;

public class CircleDetailFragment extends MVPBaseLazyLoadFragment<ICircleDetailFragView,CircleDetailFragPresenter> implements ICircleDetailFragView{

    /**
     * Argument key for the list type; initData reads the same literal "FRAGMENT_TYPE" rather than
     * this constant, so the two must stay equal.
     */
    public static final String TYPE = "FRAGMENT_TYPE";
    /**
     * Type values stored under TYPE; initData forwards them unchanged to the presenter.
     */
    public static final int ALL = 0;
    public static final int HIGH_QUALITY = 1;
    public static final int SAME_CITY = 2;
    public static final int NEWEST = 3;


    @Bind(R.id.recyclerview_circle_article)
    RecyclerView recyclerviewCircleArticle;

    private CircleArticleAdapter mAdapter;

    public static CircleDetailFragment newInstance(){
        return new CircleDetailFragment();
    }

    @Override
    protected CircleDetailFragPresenter createPresenter() {
        return new CircleDetailFragPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerviewCircleArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CircleArticleAdapter(getActivity(), new BaseAdapter.ItemClickListener<CircleArticle>() {
            @Override
            public void onClick(CircleArticle data, int positionInList) {
                // The detail screen gets the article's object id and the same "circle" extra that
                // started this fragment's host activity, read from that activity's intent.
                Intent intent = new Intent(getActivity(), CircleArticleDetailActivity.class);
                intent.putExtra("articleId",data.getObjectId());
                intent.putExtra("circle",getActivity().getIntent().getSerializableExtra("circle"));
                getActivity().startActivity(intent);
            }
        });
        recyclerviewCircleArticle.setAdapter(mAdapter);
        // ViewUtils adds vertical spacing between items using the value 24.
        ViewUtils.addVerticalSpacingPlus(recyclerviewCircleArticle,24);
    }

    @Override
    protected void initData() {
        // getArguments() is null if no bundle was attached, which would make this line throw; a
        // missing type key makes getInt return 0, which is ALL.
        presenter.loadDatas(getArguments().getString("circleId"),getArguments().getInt("FRAGMENT_TYPE"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_article;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public Activity getParentActivity() {
        return getActivity();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void setDatas(ArrayList<CircleArticle> datas) {
        // Adds the fetched articles to the adapter built in initView.
        mAdapter.addDatas(datas);
    }
}
