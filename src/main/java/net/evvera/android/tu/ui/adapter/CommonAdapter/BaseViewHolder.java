/*
 * Declares an empty holder type with no fields or methods.
 */
package net.evvera.android.tu.ui.adapter.CommonAdapter;

public class BaseViewHolder {
}
