/*
 * Contract for MyAbilityActivity that toggles a loading dialog and receives a list of Ability
 * items.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.model.Ability;
import net.evvera.android.tu.ui.activity.MyAbilityActivity;

public interface IMyAbilityView extends IBaseView<MyAbilityActivity> {

    void showLoadingDialog();

    void hideLoadingDialog();

    void refreshDefaultAbility(List<Ability> abilities);
}
