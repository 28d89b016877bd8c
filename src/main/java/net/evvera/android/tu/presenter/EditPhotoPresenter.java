/*
 * Binds the photo-editing view to the shared base presenter and declares a tag-placement hook.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IEditPhotoView;

public class EditPhotoPresenter extends BasePresenter<IEditPhotoView>{

    public void putTagOnTagLayout() {
    }
}
