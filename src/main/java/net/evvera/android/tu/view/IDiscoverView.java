/*
 * Adds no methods to IBaseFragView; implementers supply only its four inherited methods.
 */
package net.evvera.android.tu.view;

public interface IDiscoverView extends IBaseFragView {
}
