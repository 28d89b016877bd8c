/*
 * Lets the user pick or type a single tag. On start, the presenter loads tags from the server and
 * sends them back through initTags, which fills the TagGroup. A tapped tag is passed to
 * presenter.setTagByTagLayout, and the view method of the same name writes a tag into the input
 * field. The finish menu item asks the presenter to complete, and the text can be read through
 * getTagOnEditText.
 */
package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_presenter.AddTagPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IAddTagView;

/**
 * 添加标签
 */
public class AddTagActivity extends MVPBaseActivity<IAddTagView, AddTagPresenter> implements IAddTagView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_add_tag)
    EditText editAddTag;
    @Bind(R.id.tag_group)
    TagGroup tagGroup;

    private WeakReference<AddTagActivity> weakReference;

    @Override
    protected AddTagPresenter createPresenter() {
        return new AddTagPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_tag);
    }

    @Override
    protected void initData() {
        // 通过presenter初始化标签
        presenter.initTagFromServer();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "添加标签");
    }

    @Override
    protected void setListener() {
        // 设置TagGroup的标签点击监听器
        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                presenter.setTagByTagLayout(tag);
            }
        });
    }

    //--------------------------MenuItem设置--------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the finish item as handled. Any other item falls through to the
        // default handling.
        if (item.getItemId() == R.id.menu_finish) {
            // 通过presenter处理完成按钮的点击事件
            presenter.finishAddTag();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //--------------------------实现IAddTagView中的函数--------------------------
    @Override
    public void initTags(final List<String> tagList) {
        // Posting to the UI thread lets this method be called from a background callback, because
        // TagGroup may only be changed on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tagGroup.setTags(tagList);
            }
        });
    }

    @Override
    public String getTagOnEditText() {
        // Returns the raw text, which is untrimmed and may be empty.
        return editAddTag.getText().toString();
    }

    @Override
    public void setTagByTagLayout(String tag) {
        editAddTag.setText(tag);
        // Puts the cursor at the end of the inserted tag; for example, after "travel" the
        // selection index is 6.
        editAddTag.setSelection(tag.length());
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<AddTagActivity> getWeakReference() {
        // Created lazily once, so repeated calls return the same weak reference.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

}
