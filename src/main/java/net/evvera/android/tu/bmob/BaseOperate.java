/*
 * Declares a single no-argument loadData method for implementers to define; it returns nothing.
 */
package net.evvera.android.tu.bmob;

public interface BaseOperate {
    public void loadData();
}
