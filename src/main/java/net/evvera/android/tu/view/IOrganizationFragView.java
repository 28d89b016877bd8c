/*
 * Fragment contract that adds nothing to the four methods of IBaseFragView.
 */
package net.evvera.android.tu.view;

public interface IOrganizationFragView extends IBaseFragView{
}
