/*
 * Bmob record type that declares no fields beyond the inherited ones.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class Channels extends BmobObject {
}
