/*
 * Shows the sub-conversation list layout; its view, data and listener setup hooks are empty, so
 * the screen adds no behaviour of its own.
 */
package net.evvera.android.tu.ui.activity;

import net.evvera.android.tu.R;
import net.evvera.android.tu.ui.activity.base.BaseActivity;

/**
 * 子会话列表
 */
public class SubConversationListAty extends BaseActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_subconversation_list);
    }

    @Override
    protected void initViewAndData() {
    }

    @Override
    protected void initListener() {
    }
}
