/*
 * Shows one circle: its icon, member count and today's topic count, a join/exit button, a
 * horizontal row of members and a pull-to-refresh article list that loads further pages. The base
 * activity's hooks set the layout, build the views and attach listeners, and initView asks the
 * presenter to load data for the "circleId" intent extra. The presenter answers through the
 * ICircleDetailView methods below. Most of them post their change to the UI thread through the
 * activity held in the weak reference, and do nothing once that reference is empty. The button's
 * tag, written by setCircleState, decides whether a click joins or exits.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.bmob_model.JoinCirclePeople;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.CircleDetailPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.CircleArticleAdapter;
import net.evvera.android.tu.ui.adapter.JoinCirclePeopleAdapter;
import net.evvera.android.tu.ui.fragment.CircleDetailFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.ICircleDetailView;
import net.evvera.android.tu.widget.FullyLinearLayoutManager;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class CircleDetailActivity extends MVPBaseActivity<ICircleDetailView,CircleDetailPresenter>
        implements ICircleDetailView, SwipeRefreshRecyclerView.RecyclerViewOnScrollListener{
    /**
     * Key of the intent extra used as the toolbar title. The circle id and circle object are read
     * under the literal keys "circleId" and "circle".
     */
    public static final String CIRCLE_NAME="circleName";

    @Bind(R.id.img_circle_icon)
    ImageView imgCircleIcon;
    @Bind(R.id.tv_circle_members2)
    TextView tvCircleMembers2;
    @Bind(R.id.tv_circle_today_topics2)
    TextView tvCircleTodayTopics2;
    @Bind(R.id.btn_exit_circle)
    ImageView btnExitCircle;
    @Bind(R.id.recyclerview_join_people)
    RecyclerView recyclerviewJoinPeople;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview_circle_article)
    SwipeRefreshRecyclerView<CircleArticle> recyclerviewCircleArticle;

    /**
     * Adapter for the member row. setJoinCirclePeopleAvatarList, addToJoinCirclePeopleList and
     * exitJoinCirclePeopleList all change it, and a refresh empties it.
     */
    private JoinCirclePeopleAdapter mAdapter;
    private CircleArticleAdapter mArticleAdapter;

    @Override
    protected CircleDetailPresenter createPresenter() {
        return new CircleDetailPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_circle_detail);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(CircleDetailActivity.this,toolbar,getIntent().getStringExtra(CIRCLE_NAME));

        // Members scroll horizontally in their natural order, with 10 spacing added between items.
        recyclerviewJoinPeople.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new JoinCirclePeopleAdapter(CircleDetailActivity.this);
        recyclerviewJoinPeople.setAdapter(mAdapter);
        ViewUtils.addHorizontalSpacing(recyclerviewJoinPeople,10);

        // A click first asks the presenter to count one more view of the article, then opens its
        // detail screen. That screen receives the article id and the same "circle" extra this
        // activity was started with.
        mArticleAdapter = new CircleArticleAdapter(this,new BaseAdapter.ItemClickListener<CircleArticle>(){

            @Override
            public void onClick(CircleArticle item, int position) {
                // 增加阅读次数
                presenter.incrementViews(item.getObjectId());

                Intent intent = new Intent(CircleDetailActivity.this,CircleArticleDetailActivity.class);
                intent.putExtra("articleId",item.getObjectId());
                intent.putExtra("circle",getIntent().getSerializableExtra("circle"));
                startActivity(intent);
            }
        });
        // The list is configured with a vertical layout and 24 spacing, and build() is called once
        // these are set.
        recyclerviewCircleArticle
                .setRecyclerViewLayoutManager(new LinearLayoutManager(this))
                .setAdapter(mArticleAdapter)
                .setVerticalSpacingPlus(24)
                .build();

        // Only the load is started here; members, counts, state and articles arrive later through
        // the callbacks below.
        presenter.firstLoadDatas(getIntent().getStringExtra("circleId"));
    }

    @Override
    protected void setListener() {
        btnExitCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the boxed state from setCircleState. == compares references, and
                // it matches 0 because Integer.valueOf returns cached instances for small values.
                // Before any state is set the tag is null, so a click takes the exit branch.
                if(btnExitCircle.getTag()== Integer.valueOf(0)){
                    //加入圈子
                    presenter.joinCircle();
                    // Both branches report RESULT_OK to the activity that started this one.
                    CircleDetailActivity.this.setResult(RESULT_OK);
                }else{
                    presenter.exitCircle();
                    CircleDetailActivity.this.setResult(RESULT_OK);
                }
            }
        });
        // This activity's onScrolled receives the list's scroll callbacks and requests further
        // pages.
        recyclerviewCircleArticle.setRecyclerViewOnScrollListener(this);

        recyclerviewCircleArticle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both adapters are emptied before the reload, so the reload starts from empty
                // lists.
                mAdapter.clearDatas();
                mArticleAdapter.clearDatas();

                presenter.firstLoadDatas(getIntent().getStringExtra("circleId"));
            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<MVPBaseActivity> getWeakReference() {
        return getWeakRef();
    }

    @Override
    public void setCircleIcon(String url) {
        if(isWeakRefNotNull()){
            Glide.with(getWeakReference().get())
                    .load(url)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imgCircleIcon);
        }
    }

    @Override
    public void setCircleMemberCount(final String count) {
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCircleMembers2.setText(count);
                }
            });
        }
    }

    @Override
    public void setCircleTodayTopic(final String count) {
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCircleTodayTopics2.setText(count);
                }
            });
        }
    }

    @Override
    public void setCircleState(final int state) {
        // The state is used as an index: 0 shows the join icon and 1 shows the exit icon. Any
        // other value throws when the drawable is looked up.
        final int[] res = {R.drawable.ic_add_circle_26dp,R.drawable.ic_circle_exit_btn_26dp};
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The tag is stored before the image changes, and the button's click listener
                    // reads it to choose between joining and exiting.
                    btnExitCircle.setTag(state);
                    btnExitCircle.setImageDrawable(ContextCompat.getDrawable(CircleDetailActivity.this.getApplicationContext(),res[state]));
                }
            });
        }
    }

    @Override
    public void setEmptyDatas(final int count) {
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Inserts count empty CircleArticle entries, which updateSingleData later
                        // replaces by index. setCanLoad runs only if the insert succeeds. On
                        // either caught exception, the stack trace is printed and loading stays
                        // off.
                        recyclerviewCircleArticle.insertEmptyDatas(count,CircleArticle.class);
                        recyclerviewCircleArticle.setCanLoad();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void updateSingleData(final int dataIndex, final CircleArticle data) {
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the entry at dataIndex, for example one of the empty entries
                    // inserted by setEmptyDatas.
                    recyclerviewCircleArticle.updateData(dataIndex,data);
                }
            });
        }
    }

    @Override
    public void setJoinCirclePeopleAvatarList(final List<JoinCirclePeople> userList) {
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.addDatas(userList);
                }
            });
        }
    }

    @Override
    public void addToJoinCirclePeopleList(final JoinCirclePeople people) {
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.insertData(people);
                }
            });
        }
    }

    @Override
    public void exitJoinCirclePeopleList() {
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removes the first member whose userId equals the current user's object id,
                    // then stops. If nobody matches, the list is left unchanged. The current user
                    // is fetched again on each iteration.
                    List<JoinCirclePeople> datas = mAdapter.getAllDatas();
                    int count=datas.size();
                    for(int i=0;i<count;i++){
                        if(datas.get(i).userId.equals(UserServiceImpl.getInstance().getCurrentUser(CircleDetailActivity.this).getObjectId())){
                            mAdapter.removeData(i);
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The spinner's end offset is set to ScreenUtils.getSuitablePixel(64, ...)
                    // before refreshing is switched on. hideLoadingDialog turns it off again.
                    recyclerviewCircleArticle.setProgressViewOffset(false, 0,
                            ScreenUtils.getSuitablePixel(64,CircleDetailActivity.this));
                    recyclerviewCircleArticle.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideLoadingDialog() {
        if(isWeakRefNotNull()){
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerviewCircleArticle.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, int dx, int dy, int dataIndex, boolean canLoad) {
        // When the list reports that it can load, the presenter is asked for 10 more articles
        // starting at dataIndex. When it cannot, the scroll is ignored.
        if(canLoad){
            presenter.loadDatas(10,dataIndex);
        }
    }

    /**
     * Pager adapter with four CircleDetailFragment pages. Each page receives the "circleId" extra
     * and FRAGMENT_TYPE equal to its position, from 0 to 3.
     */
    private class CirclePagerFragmentAdapter extends FragmentPagerAdapter {
        public CirclePagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CircleDetailFragment fragment = CircleDetailFragment.newInstance();
            Bundle data = new Bundle();
            data.putString("circleId",getIntent().getStringExtra("circleId"));
            // Every case stores the position unchanged. A position beyond 3 would leave
            // FRAGMENT_TYPE unset, but getCount limits positions to 0..3.
            switch (position) {
                case 0:
                    data.putInt("FRAGMENT_TYPE",position);
                    break;
                case 1:
                    data.putInt("FRAGMENT_TYPE",position);
                    break;
                case 2:
                    data.putInt("FRAGMENT_TYPE",position);
                    break;
                case 3:
                    data.putInt("FRAGMENT_TYPE",position);
                    break;
                default:
            }
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public int getCount() {
            // This count must stay in step with the cases handled in getItem.
            return 4;
        }
    }

}
