/*
 * Bmob record wrapping a single BmobFile field.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class MediaFile extends BmobObject {

    public BmobFile Media; // 声音 或图片
}
