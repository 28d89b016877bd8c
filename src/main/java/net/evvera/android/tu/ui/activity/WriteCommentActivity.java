package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_presenter.WriteCommentPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IWriteCommentView;

/**
 * 写评论：评论 "postID" 所指的帖子，成功后以 RESULT_OK 返回
 */
public class WriteCommentActivity extends MVPBaseActivity<IWriteCommentView, WriteCommentPresenter> implements IWriteCommentView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_comment)
    EditText editComment;

    private WeakReference<WriteCommentActivity> weakReference;
    private String postID;

    @Override
    protected WriteCommentPresenter createPresenter() {
        return new WriteCommentPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_write_comment);
    }

    @Override
    protected void initData() {
        postID = getIntent().getStringExtra("postID");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "写评论");
    }

    @Override
    protected void setListener() {

    }

    //--------------------------MenuItem设置--------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            presenter.finishWriteComment(postID, editComment.getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<WriteCommentActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
