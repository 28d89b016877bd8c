/*
 * Gathers the comments on every post that UserService.getUserAllPosts returns into one list.
 * setContentView binds the views and sets up the adapter, then chains two service calls.
 * getUserAllPosts fetches the posts, and for each post getPostComments fetches its comments. Each
 * comments callback adds its result to the adapter. initViewAndData and initListener are left
 * empty, so all setup and loading happens in setContentView.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.PostService;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.CommentsAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;

public class LeaveMsgActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerviewLeaveMsg;

    /**
     * Created in setContentView before any query starts, so each comments callback finds it set.
     */
    private CommentsAdapter mAdapter;
    /**
     * Passed to both services as their activity argument.
     */
    private WeakReference<LeaveMsgActivity> weakReference = new WeakReference<>(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_leave_msg);
        ButterKnife.bind(this);
        ViewUtils.initSimpleToolbar(this, toolbar, "留言");
        // The click listener accepts item clicks but does nothing with them.
        mAdapter = new CommentsAdapter(this, new BaseAdapter.ItemClickListener<PostsComments>() {
            @Override
            public void onClick(PostsComments data, int position) {
            }
        });
        recyclerviewLeaveMsg.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewLeaveMsg.setAdapter(mAdapter);

        UserService userService = UserServiceImpl.getInstance();
        final PostService postService = PostServiceImpl.getInstance();
        // The comment queries only start after the post list has arrived, since each one needs a
        // post's objectId.
        userService.getUserAllPosts(weakReference.get(), new BmobDataWrapper.HasDataWrapper<List<Posts>>() {
            @Override
            public void onSuccess(List<Posts> data) {
                // An empty post list makes no comment queries, so the adapter stays empty. A
                // failure only shows the message in a toast.
                int count = data.size();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        // Copied into a final local so that each inner callback knows which post
                        // index it is answering.
                        final int position = i;
                        postService.getPostComments(weakReference.get(), data.get(i).getObjectId(), new BmobDataWrapper.HasDataWrapper<List<PostsComments>>() {
                            @Override
                            public void onSuccess(List<PostsComments> data) {
                                // The branch depends on the post's index, not on when its answer
                                // arrives. For example, with three posts, the comments of post 0
                                // go through addDatas and those of posts 1 and 2 through
                                // addMoreDatas.
                                if (position == 0) {
                                    mAdapter.addDatas(data);
                                } else {
                                    mAdapter.addMoreDatas(data);
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                ToastUtils.showShort(message);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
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
