/*
 * Contract for OpenUpAbilityActivity that toggles a loading dialog, finishes the activity, or
 * skips to another activity.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.OpenUpAbilityActivity;

public interface IOpenUpAbilityView extends IBaseView<OpenUpAbilityActivity> {

    void showLoadingDialog();

    void hideLoadingDialog();

    void finishActivity();

    void skipToOtherActivity();
}
