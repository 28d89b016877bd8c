/*
 * Plain holder, not a Bmob record, for an image URL and its creation time string.
 */
package net.evvera.android.tu.bmob_model;

public class PostImage {

    public String url;

    public String createTime;
}
