package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.model.Ability;
import net.evvera.android.tu.ui.activity.CustomAbilityActivity;

/**
 * This has a single refresh of the default ability list on top of the base contract.
 */
public interface ICustomAbilityView extends IBaseView<CustomAbilityActivity> {
    void refreshDefaultAbility(List<Ability> listAbility);
}
