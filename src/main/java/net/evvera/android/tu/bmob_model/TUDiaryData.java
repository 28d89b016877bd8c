/*
 * Bmob record grouping a Posts record with its MediaFile list plus like and comment counts.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

import java.util.List;

public class TUDiaryData extends BmobObject {

    public List<MediaFile> imgs;

    public Posts posts;

    public int likeCount;

    public int commentCount;
}
