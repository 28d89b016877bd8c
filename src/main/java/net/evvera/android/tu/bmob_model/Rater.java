/*
 * Bmob record wrapping one map from string keys to integer values.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

import java.util.Map;

public class Rater extends BmobObject {

    public Map<String, Integer> Rater;
}
