/*
 * Presenter bound to IWriteCommentView that takes the shared PostApi instance once, in its
 * constructor.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.PostApi;
import net.evvera.android.tu.view.IWriteCommentView;

public class WriteCommentPresenter extends BasePresenter<IWriteCommentView> {

    private PostApi postApi;

    public WriteCommentPresenter() {
        postApi = PostApi.getInstance();
    }

    public void finishWriteComment(long postID) {
    }
}
