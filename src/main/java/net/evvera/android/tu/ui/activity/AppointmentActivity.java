/*
 * Lists class reservations returned by getClassBookList in a RecyclerView. All the setup happens
 * in setContentView: it inflates the layout, binds the views, sets the toolbar, attaches the
 * adapter and starts the request. The result is appended to the adapter on the main thread.
 * initViewAndData and initListener do nothing.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.ReserveClass;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.ui.adapter.AppointmentAdapter;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;

public class AppointmentActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerviewLeaveMsg;

    private AppointmentAdapter mAdapter;


    /**
     * Built when the activity object is constructed. The request callback reaches the activity
     * only through this reference, so a result that arrives after the activity is collected is
     * dropped.
     */
    private WeakReference<AppCompatActivity> weakReference = new WeakReference<>(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_leave_message);
        // Binding must follow the layout inflation and come before the toolbar and list setup,
        // which use the bound fields.
        ButterKnife.bind(this);
        ViewUtils.initSimpleToolbar(this, toolbar, "预约");

        recyclerviewLeaveMsg.setLayoutManager(new LinearLayoutManager(this));
        // Item taps are accepted but do nothing.
        mAdapter = new AppointmentAdapter(this,
                new BaseAdapter.ItemClickListener<ReserveClass>() {
                    @Override
                    public void onClick(ReserveClass data, int position) {

                    }
                });
        recyclerviewLeaveMsg.setAdapter(mAdapter);


        // 获取课程预约信息
        UserService userService = UserServiceImpl.getInstance();
        userService.getClassBookList(weakReference.get(), new BmobDataWrapper.HasDataWrapper<List<ReserveClass>>() {
            @Override
            public void onSuccess(final List<ReserveClass> data) {
                // Skips the update if the activity has been collected. Otherwise the data is
                // appended inside runOnUiThread, so the adapter is only changed on the main
                // thread.
                if (weakReference.get() != null) {
                    weakReference.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addDatas(data);
                        }
                    });
                }
            }


            @Override
            public void onFailure(int code, String message) {
                // Shows the service's message as a short toast; the list stays as it was.
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initListener() {

    }
}
