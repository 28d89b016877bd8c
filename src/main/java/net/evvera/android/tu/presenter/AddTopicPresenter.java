/*
 * Ends topic entry by starting PostDetailActivity from the context in the view's activity
 * reference, with no extras, and without finishing the current screen.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;
import android.content.Intent;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.view.IAddTopicView;

public class AddTopicPresenter extends BasePresenter<IAddTopicView> {

    /**
     * 完成话题
     */
    public void finishAddTopic() {
        Context context = getView().getAtyReference().get();
        Intent intent = new Intent(context, PostDetailActivity.class);
        context.startActivity(intent);
    }

}
