/*
 * Plain holder, not a Bmob record, grouping a Posts record with its MediaFile list and two counts.
 */
package net.evvera.android.tu.bmob_model;

import java.util.List;

public class NotificationAtyData {

    public Posts post;
    public List<MediaFile> images;
    public int commentCount;
    public int likeCount;
}
