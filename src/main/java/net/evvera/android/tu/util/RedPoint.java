/*
 * Contract of two callbacks: showRedPoint takes an int count, and setRedPoint takes no arguments.
 */
package net.evvera.android.tu.util;

public interface RedPoint {
    void showRedPoint(int num);
    void setRedPoint();
}
