/*
 * Extends IBaseFragView with no methods of its own.
 */
package net.evvera.android.tu.view;

public interface IEarlyEduView extends IBaseFragView{
}
