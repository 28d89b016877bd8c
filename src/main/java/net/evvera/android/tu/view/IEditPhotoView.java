/*
 * Standalone contract outside IBaseView that exposes only a weak reference through
 * getAtyReference.
 */
package net.evvera.android.tu.view;

import java.lang.ref.WeakReference;

public interface IEditPhotoView {
    WeakReference getAtyReference();
}
