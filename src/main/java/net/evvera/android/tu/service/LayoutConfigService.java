/*
 * Singleton client for layout-related endpoints. It builds GET URLs under BASEURL for channel data
 * and several post feeds, adding paging, filter, topic or tag values through BuildQueryURLParams.
 * The channel call uses the plain request variant, while the feeds go through the cookie-carrying
 * variant. Every reply arrives asynchronously at the caller's WebAccessResponseWrapper. The
 * integer constants are codes offered to callers and are not read anywhere in this class.
 */
package net.evvera.android.tu.service;

import java.util.HashMap;
import java.util.Map;

import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;

public class LayoutConfigService extends ServiceWhichNeedAccessWebClient {
    /**
     * Lazily created by getInstance; building it runs the base constructor, which resets the
     * shared static BASEURL from the application's debug flag.
     */
    private static LayoutConfigService mService;
    public static final int NONE = 0;
    public static final int CHANNEL = 1;

    public static final int POSTSDETAIL = 2;
    public static final int USERDETAIL = 3;
    public static final int WEB = 4;
    public static final int PLACEDETAIL = 5;
    public static final int PLACELIST = 6;
    public static final int TAGLIST = 7;
    public static final int TAGDETAIL = 8;
    public static final int TOPICLIST = 9;
    public static final int TOPICDETAIL = 10;
    public static final int POSTSLIST1 = 11;
    public static final int POSTSLIST2 = 12;
    public static final int POSTSLIST3 = 13;
    public static final int USERLIST1 = 14;
    public static final int USERLIST2 = 15;
    public static final int USERLIST3 = 16;

    private LayoutConfigService() {
    }

    /**
     * Creates the instance only on the first call, so later calls through this class reuse it and
     * do not read the debug flag again.
     */
    public static LayoutConfigService getInstance() {
        if (mService == null) {
            mService = new LayoutConfigService();
        }
        return mService;
    }

    public void getChannel(WebAccessResponseWrapper wrapper) {
        MakeWebClientRequest(WebAccessMethod.GET,
                BASEURL + "Layout/Channel", wrapper);
    }

    /**
     * ContentRequestURI is a path relative to BASEURL supplied by the caller. For example,
     * pageSize 10 and pageIndex 1 append a "?" followed by the three encoded pairs in HashMap
     * iteration order, not insertion order.
     */
    public void getRecommandPosts(String ContentRequestURI,int pageSize,int pageIndex,String filterValue,WebAccessResponseWrapper wrapper) {
        Map<String, Object> params1=new HashMap<>(2);
        params1.put("pageSize",pageSize);
        params1.put("pageIndex",pageIndex);
        params1.put("filterValue",filterValue);
        MakeWebClientRequest(WebAccessMethod.GET,
                BASEURL + ContentRequestURI+BuildQueryURLParams(params1), wrapper);
    }

    /**
     * Same paging and filter pairs as getRecommandPosts plus displayType as a number, but the path
     * is fixed and the request carries the cookie.
     */
    public void getFollowingUserPosts(int pageSize,int pageIndex,String filterValue,int displayType,WebAccessResponseWrapper wrapper) {
        Map<String, Object> params1=new HashMap<>(4);
        params1.put("pageSize",pageSize);
        params1.put("pageIndex",pageIndex);
        params1.put("filterValue",filterValue);
        params1.put("displayType",displayType);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,
                BASEURL + "Layout/FollowingUserPosts"+BuildQueryURLParams(params1), wrapper);

    }


    /**
     * Topic and tag feeds share this shape: a caller path plus two query pairs. Here displayType
     * is passed as a string rather than the int used by getFollowingUserPosts.
     */
    public void getTopicPosts(String ContentRequestURI, String topic, String displayType, WebAccessResponseWrapper wrapper) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("topic", topic);
        param.put("displayType", displayType);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,
                BASEURL + ContentRequestURI + BuildQueryURLParams(param), wrapper);
    }

    public void getTagPosts(String ContentRequestURI, String tag, String displayType, WebAccessResponseWrapper wrapper) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("tag", tag);
        param.put("displayType", displayType);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,
                BASEURL + ContentRequestURI + BuildQueryURLParams(param), wrapper);
    }


    public void getAllTopic(WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL, wrapper);
    }

    public void getAllTag(WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL, wrapper);
    }
}
