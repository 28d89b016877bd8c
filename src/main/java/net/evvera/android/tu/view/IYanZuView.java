/*
 * Fragment view type extending IBaseFragView with no methods of its own.
 */
package net.evvera.android.tu.view;

public interface IYanZuView extends IBaseFragView{}
