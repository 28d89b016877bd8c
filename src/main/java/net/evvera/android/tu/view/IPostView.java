/*
 * View contract for the posting screen, limited to showing and hiding a loading dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.PostActivity;

public interface IPostView extends IBaseView<PostActivity>{
    void showLoadingProgressDialog();
    void hideLoadingProgressDialog();
}
