package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.AboutUsActivity;

/**
 * AboutUs interface
 */
public interface IAboutUsView extends IBaseView<AboutUsActivity> {
}
