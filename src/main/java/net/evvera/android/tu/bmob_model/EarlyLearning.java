/*
 * Bmob record whose only declared field is a cover image file.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class EarlyLearning extends BmobObject {

    public BmobFile CoverImage;
}
