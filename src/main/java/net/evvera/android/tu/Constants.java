/*
 * Gathers the string keys, numeric codes and configuration values shared across the app. As
 * interface fields they are implicitly public, static and final, so any class can read them by
 * name or implement the interface to use them unqualified. Most of the strings are keys, so a
 * value stored under one of them must be read back with the same constant.
 */
package net.evvera.android.tu;

public interface Constants {

    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String PASS_WORD = "passWord";
    public static final String VALIDATE_CODE = "validateCode";
    public static final String APPOINTMENT = "appointment";
    public static final String APPOINTMENT_REQUEST = "appointmentRequest";
    public static final String CIRCLE_ARTICLE = "circleArticle";
    public static final String CHANNEL_LIST = "channelList";
    /**
     * Page size used when a caller gives none; pairs with DEFAULT_PAGE_INDEX below.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    public static final String AGENCY_ID = "agencyId";
    public static final String ABILITY_ID = "abilityId";
    public static final String COURSE_ID = "courseId";
    public static final String ARTICLE_ID = "articleId";
    /**
     * Keys are case-sensitive: this one, POST_ID and USER_ID end in "ID" while the other id keys
     * end in "Id", so use the constants rather than retyping the literals.
     */
    public static final String APPOINTMENT_ID = "appointmentID";
    public static final String CIRCLE_ID = "circleId";
    public static final String POST_ID = "postID";
    public static final String USER_ID = "userID";
    public static final String DISCOVERY_CHANNEL_ID = "channelId";
    public static final String DISCOVERY_CHANNEL_TITLE = "channelTitle";
    /**
     * Default page index is 0.
     */
    public static final int DEFAULT_PAGE_INDEX = 0;

    public static final String DAY_OF_DATE = "dayOfDate";
    /**
     * The key is "month", not "monthOfDate", unlike DAY_OF_DATE above.
     */
    public static final String MONTH_OF_DATE = "month";
    public static final String YEAR_OF_DATE = "year";

    public static final String CIRCLE = "circle";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_SCOPE = "get_user_info";
    public static final String SELECTED_TITLE = "selectedTitle";
    public static final String SELECTED_ADDRESS = "selectedAddress";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String REDIRECT_URL ="https://api.weibo.com/oauth2/default.html";
    /**
     * Comma-separated scope list joined into one string by compile-time concatenation; keep the
     * commas between parts when adding a scope.
     */
    public static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
            "follow_app_official_microblog," + "invitation_write";
    public static final String BOMB_APPLICATION_ID = "YOUR_BMOB_APPLICATION_ID";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String SELECTED_POI = "poi";
    /**
     * Integer request code paired with the SELECTED_POI key; it only needs to differ from the
     * other request codes used by the same screen, such as GET_TAGS.
     */
    public static final int GET_SELECTED_POI = 119;
    public static final String LAT_LON_POINT = "latLonPoint";
    public static final String USER_AVATAR = "userAvatar";
    public final static long DELAY_GET_VERIFY_CODE = 60000;
    public final static String NEED_BACK_TO_ACTIVITY = "needBackToActivity";
    public static final int GET_TAGS = 1015;
}
