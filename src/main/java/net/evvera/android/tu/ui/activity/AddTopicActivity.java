/*
 * Shows the add-topic screen: a toolbar, a TagGroup that initView fills with a fixed list of seven
 * strings, and a finish menu item that hands completion to the presenter. setListener registers
 * nothing, and the loading-dialog methods of IAddTopicView are empty. getAtyReference gives the
 * presenter a weak reference to this activity.
 */
package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import me.gujun.android.taggroup.TagGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.AddTopicPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IAddTopicView;

/**
 * 添加话题界面
 */
public class AddTopicActivity extends MVPBaseActivity<IAddTopicView, AddTopicPresenter> implements IAddTopicView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tag_group)
    TagGroup tagGroup;

    private WeakReference<AddTopicActivity> weakReference;

    @Override
    protected AddTopicPresenter createPresenter() {
        return new AddTopicPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_topic);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "添加话题");

        // The tags are set directly in the view, with no presenter or server involved, and each
        // string becomes one tag.
        tagGroup.setTags("你咋不上天呢", "屌屌哒", "艹艹哒", "adasdadasdasdadsasdasdasds", "asdasdasdda", "asdasdasdasdasdasd", "asdadsdasdasda");
    }

    @Override
    protected void setListener() {

    }

    //----------------------------MenuItem设置----------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            // 通过presenter处理完成按钮的点击事件
            presenter.finishAddTopic();
            // Consuming the finish item here keeps it from reaching the superclass handler.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //----------------------------实现IAddTopicView中的函数----------------------------

    @Override
    public void showLoadingProgressDialog() {

    }

    @Override
    public void hideLoadingProgressDialog() {

    }

    /**
     * It is created once and does not keep the activity alive.
     */
    @Override
    public WeakReference getAtyReference() {
        // Unlike the other screens, the return type carries no type argument, so callers must cast
        // the result of get() to use it as AddTopicActivity.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
