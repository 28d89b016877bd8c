/*
 * Empty class with no fields or methods.
 */
package net.evvera.android.tu.util;

public class InputUtils {
}
