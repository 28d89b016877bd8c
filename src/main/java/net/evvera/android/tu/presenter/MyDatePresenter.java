package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMyDateView;

/**
 * 约会界面
 */
public class MyDatePresenter extends BasePresenter<IMyDateView> {
}
