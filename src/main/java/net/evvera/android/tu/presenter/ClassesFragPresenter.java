/*
 * Presenter for the classes fragment view that keeps no state and adds no behaviour to its base
 * presenter.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IClassesFragView;

public class ClassesFragPresenter extends BasePresenter<IClassesFragView> {

    public ClassesFragPresenter(){}

}
