/*
 * Shows users for the logged-in Bmob user in a pull-to-refresh list. It uses the same layout and
 * FriendsAdapter as the followings screen, and loads through UserService.getUserFollowings.
 * setContentView binds the views, builds the list, turns on the spinner and runs the first query,
 * and initListener repeats the query on each pull. A successful first load appends to the empty
 * adapter, while a refresh clears the adapter and then adds the new rows.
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

public class FriendsActivity extends BaseActivity {

    @Bind(R.id.recyclerview_friends)
    RecyclerView recyclerviewFriends;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private FriendsAdapter mAdapter;
    /**
     * Held for the service call's activity argument and for reaching runOnUiThread from the
     * callbacks.
     */
    private WeakReference<FriendsActivity> weakReference = new WeakReference<>(this);
    UserService userService = UserServiceImpl.getInstance();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_friend_list);
        // Must run before any @Bind field is used. Every line after it in this method touches
        // those fields.
        ButterKnife.bind(this);
        ViewUtils.initSimpleToolbar(this, toolbar, "好友");
        // The spinner's end offset is set once, from 48 passed through
        // ScreenUtils.getSuitablePixel for this activity.
        swipeRefresh.setProgressViewOffset(false,0, ScreenUtils.getSuitablePixel(48,this));
        mAdapter = new FriendsAdapter(this);
        recyclerviewFriends.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewFriends.setAdapter(mAdapter);
        ViewUtils.addBorderToRecyclerView(recyclerviewFriends);

        // Code switches the spinner on before the first query, and both callbacks switch it off.
        swipeRefresh.setRefreshing(true);
        // The query uses the current BmobUser's objectId, so a logged-in user is required here.
        userService.getUserFollowings(weakReference.get(),
                BmobUser.getCurrentUser(TUApplication.getInstance()).getObjectId(),
                new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                    @Override
                    public void onSuccess(final List<_User> data) {
                        weakReference.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                                mAdapter.addDatas(data);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On a failed first load, the spinner is stopped and the message shown
                        // directly in the callback, without the runOnUiThread hop used in the
                        // other callbacks. This code therefore runs on whichever thread delivers
                        // the failure.
                        swipeRefresh.setRefreshing(false);
                        ToastUtils.showShort(message);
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
                // A pull repeats the query. SwipeRefreshLayout has already shown its spinner, so
                // only the callbacks hide it.
                userService.getUserFollowings(weakReference.get(),
                        BmobUser.getCurrentUser(TUApplication.getInstance()).getObjectId(),
                        new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                            @Override
                            public void onSuccess(final List<_User> data) {
                                weakReference.get().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefresh.setRefreshing(false);
                                        // The old rows are emptied first so the result replaces
                                        // the list instead of being appended after it.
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
