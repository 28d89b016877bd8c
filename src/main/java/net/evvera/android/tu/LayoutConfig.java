/*
 * Groups integer codes for body display modes, ad slot modes and module layout types. Section
 * display types are compared with these, for example TOPICLIST1 (50) and TAGLIST1 (60) in
 * ModuleParamsHelper. Values repeat across groups, so a code is only meaningful together with the
 * group it is read against.
 */
package net.evvera.android.tu;

public class LayoutConfig {

    // 主体显示模式
    public static final int Image = 0;
    public static final int Text = 1;
    public static final int Mixed = 2;
    public static final int Video = 3;
    public static final int Web = 4;

    // 广告位模式
    public static final int None = 0;
    /**
     * None and ADS1 both equal 0, so the two cannot be told apart by value.
     */
    public static final int ADS1 = 0;
    public static final int ADS2 = 1;
    public static final int ADS3 = 2;

    // Activity Type Module

    public static final int POSTS_LIST1 = 11;
    public static final int POSTSLIST1 = 20;
    public static final int POSTSLIST2 = 21;
    public static final int POSTSLIST3 = 22;
    public static final int USERLIST1 = 30;
    public static final int USERLIST2 = 31;
    public static final int USERLIST3 = 32;
    public static final int PLACELIST1 = 40;
    public static final int PLACELIST2 = 41;
    public static final int PLACELIST3 = 42;
    public static final int TOPICLIST1 = 50;
    public static final int TOPICLIST2 = 51;
    public static final int TOPICLIST3 = 52;
    public static final int TAGLIST1 = 60;
    public static final int TAGLIST2 = 61;
    public static final int TAGLIST3 = 62;

    // Fragment Type Module

    public static final int WATERFALL1 = 10;
    /**
     * WATERFALL2 (11) has the same value as POSTS_LIST1, and WATERFALL1 (10) the same as
     * TopicDetail below.
     */
    public static final int WATERFALL2 = 11;
    public static final int WATERFALL3 = 12;

    /**
     * These also overlap other groups; for example Channel is 1, the same as Text and ADS2.
     */
    public static final int Channel = 1;
    public static final int TagDetail = 8;
    public static final int UserList1 = 14;
    public static final int PostsDetail = 2;
    public static final int PostsList2 = 12;
    public static final int PostsList3 = 13;
    public static final int UserList2 = 15;
    public static final int TagList = 7;
    public static final int UserList3 = 16;
    public static final int UserDetail = 3;
    public static final int TopicDetail = 10;

    public static final int PlaceDetail = 5;
    public static final int TopicList = 9;

    public static final int PlaceList = 6;
}
