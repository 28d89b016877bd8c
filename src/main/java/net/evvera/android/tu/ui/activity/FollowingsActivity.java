/*
 * Shows, in a pull-to-refresh list, the users that UserService.getUserFollowings returns for the
 * logged-in Bmob user. The service is called directly, with no presenter. setContentView binds the
 * views, builds the list and starts the first query, and initListener attaches a listener that
 * repeats that query. Every callback hops to the UI thread through the weak reference before it
 * touches the spinner or the adapter. The first load appends to an adapter that is still empty,
 * while a refresh clears the adapter first so the rows are replaced.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobUser;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.ui.adapter.FriendsAdapter;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;

public class FollowingsActivity extends BaseActivity {

    @Bind(R.id.recyclerview_friends)
    RecyclerView recyclerviewFriends;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private FriendsAdapter mAdapter;
    /**
     * Created together with the instance. It is passed to the service as its activity argument,
     * and callbacks use it to reach runOnUiThread.
     */
    private WeakReference<FollowingsActivity> weakReference = new WeakReference<>(this);
    /**
     * The first load and every refresh share this single service instance.
     */
    UserService userService = UserServiceImpl.getInstance();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_friend_list);
        // Binding has to come right after the layout is set, because every following line uses the
        // @Bind fields.
        ButterKnife.bind(this);
        ViewUtils.initSimpleToolbar(this, toolbar, "我的关注");
        // The spinner's end offset is set once here, from 48 passed through
        // ScreenUtils.getSuitablePixel.
        swipeRefresh.setProgressViewOffset(false,0, ScreenUtils.getSuitablePixel(48,this));
        mAdapter = new FriendsAdapter(this);
        recyclerviewFriends.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewFriends.setAdapter(mAdapter);
        ViewUtils.addBorderToRecyclerView(recyclerviewFriends);

        // Code turns the spinner on before the first query starts. Both callbacks turn it off
        // again.
        swipeRefresh.setRefreshing(true);
        // The query key is the current BmobUser's objectId, so this screen needs a logged-in user.
        userService.getUserFollowings(weakReference.get(),
                BmobUser.getCurrentUser(TUApplication.getInstance()).getObjectId(),
                new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                    @Override
                    public void onSuccess(final List<_User> data) {
                        // The spinner and adapter changes are posted to the UI thread because
                        // Android views may only be changed there.
                        weakReference.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                                mAdapter.addDatas(data);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, final String message) {
                        weakReference.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                                ToastUtils.showShort(message);
                            }
                        });
                    }
                });
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts the same query again. SwipeRefreshLayout shows its own spinner on
                // a pull, so it is not switched on here.
                userService.getUserFollowings(weakReference.get(),
                        BmobUser.getCurrentUser(TUApplication.getInstance()).getObjectId(),
                        new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                            @Override
                            public void onSuccess(final List<_User> data) {
                                weakReference.get().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefresh.setRefreshing(false);
                                        // Clearing before adding makes a refresh replace the list.
                                        // Without it, each pull would append another copy of the
                                        // users.
                                        mAdapter.clearDatas();
                                        mAdapter.addDatas(data);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int code, final String message) {
                                weakReference.get().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefresh.setRefreshing(false);
                                        ToastUtils.showShort(message);
                                    }
                                });
                            }
                        });
            }
        });
    }
}
