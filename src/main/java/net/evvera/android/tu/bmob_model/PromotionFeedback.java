/*
 * Bmob record pairing a Comment string with an author _User.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class PromotionFeedback extends BmobObject {

    public String Comment;

    public _User Author;
}
