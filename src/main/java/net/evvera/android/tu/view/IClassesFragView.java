/*
 * Adds nothing to IBaseFragView, so implementers provide only its four methods.
 */
package net.evvera.android.tu.view;

public interface IClassesFragView extends IBaseFragView{
}
