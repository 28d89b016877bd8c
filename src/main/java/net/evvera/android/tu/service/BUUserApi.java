/*
 * Wraps user-related endpoints: follows, posts, questions, avatars, capabilities, calendars,
 * appointment lists and scores. Each method builds a URL on BASEURL and hands it to an inherited
 * request helper. Most calls use the cookie-carrying helper; getUserAllPosts uses
 * MakeWebClientRequest instead. Avatar and capability requests send FormImage lists through
 * MakeWebClientImgRequest2. One shared instance is created lazily by getInstance.
 */
package net.evvera.android.tu.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.FormImage;

public class BUUserApi extends ServiceWhichNeedAccessWebClient {

    private static BUUserApi instance;

    public static BUUserApi getInstance() {
        if (instance == null) {
            instance = new BUUserApi();
        }
        return instance;
    }

    /**
     * Two groups of state codes whose values overlap: 0 is both REQUESTING and NOT_START. A state
     * int only has meaning together with the endpoint it is sent to.
     */
    public static final int REQUESTING = 0;
    public static final int ACCEPT = 1;
    public static final int REJECT = 2;
    /**
     * Second group of state codes, running 0 to 3.
     */
    public static final int NOT_START = 0;
    public static final int PROCESSING = 1;
    public static final int DONE = 2;
    public static final int CANCELED = 3;

    /**
     * Follow and Unfollow differ only in the last path segment.
     */
    public void follow(long userID, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "BUUser/" + userID + "/follow", wrapper);
    }

    public void unFollow(long userID, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "BUUser/" + userID + "/Unfollow", wrapper);
    }

    /**
     * 分页获取一个用户的动态
     */
    public void getUserAllPosts(long userID, int pageSize, int pageIndex, WebAccessResponseWrapper wrapper) {
        // Page size and index are sent as query parameters.
        Map<String, Object> params = new HashMap<>(2);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        // Uses the plain request helper, not the cookie-wrapping one used by the other methods
        // here.
        MakeWebClientRequest(WebAccessMethod.GET, BASEURL + "BUUser/" + userID + "/Posts" + BuildQueryURLParams(params), wrapper);
    }

    public void getBUUser(long userID, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/" + userID, wrapper);
    }

    /**
     * Asks a question of targetUserId, offering bountyAmount; all three values go in the query
     * string.
     */
    public void sendQuetion(long targetUserId, final String content, final double bountyAmount, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("targetUserId", targetUserId);
        params.put("content", content);
        params.put("bountyAmount", bountyAmount);

        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "BUUser/Question" + BuildQueryURLParams(params), wrapper);
    }

    /**
     * justNotRead is sent as true or false to filter the received questions.
     */
    public void receiveQuetion(boolean justNotRead, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("justNotRead", justNotRead);

        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/Question/Receive" + BuildQueryURLParams(params), wrapper);
    }

    /**
     * questionId is an int here, while user ids elsewhere are long; the answer text and new state
     * go as query parameters.
     */
    public void readQuestion(int questionId, String answerContent, int state, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("questionId", questionId);
        params.put("answerContent", answerContent);
        params.put("state", state);

        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "BUUser/Question/Read" + BuildQueryURLParams(params), wrapper);
    }

    /**
     * The avatar images are sent through the image request helper to the user's Avatar path.
     */
    public void changeAvatar(long userId, List<FormImage> avatar, WebAccessResponseWrapper wrapper) {
        MakeWebClientImgRequest2(WebAccessMethod.POST, BASEURL + "BUUser/" + userId + "/Avatar", avatar, wrapper);
    }

    /**
     * Text fields and prices travel in the query string, while the photos go through the image
     * request helper.
     */
    public void openUpAbility(String name, String description, int pricePerHour, int pricePerDay, List<FormImage> photos, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("name", name);
        params.put("description", description);
        params.put("pricePerHour", pricePerHour);
        params.put("pricePerDay", pricePerDay);
        MakeWebClientImgRequest2(WebAccessMethod.POST, BASEURL + "BUUser/Capability/Request" + BuildQueryURLParams(params), photos, wrapper);
    }

    /**
     * Switches one capability on or off by its id.
     */
    public void setAbilityEnable(long capabilityID, boolean enable, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("capabilityID", capabilityID);
        params.put("enable", enable);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "BUUser/Capability" + BuildQueryURLParams(params), wrapper);
    }

    public void getDefaultAbility(WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/Capability/Default", wrapper);
    }

    /**
     * available is written straight into the URL as true or false.
     */
    public void getUserAbility(long userId, boolean available, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/" + userId + "/Capability?available=" + available, wrapper);
    }

    /**
     * Joins the days with commas and no spaces: [3, 15, 28] becomes "3,15,28", and an empty list
     * sends days as an empty string.
     */
    public void setScheduleCalender(int year, int month, List<Integer> dayArray, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("year", year);
        params.put("month", month);
        String days = "";
        for (int i = 0; i < dayArray.size(); i++) {
            if (i == 0) {
                days += String.valueOf(dayArray.get(i));
            } else {
                days += "," + String.valueOf(dayArray.get(i));
            }
        }
        params.put("days", days);

        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "BUUser/Calendar" + BuildQueryURLParams(params), wrapper);
    }

    /**
     * Without a userId this reads the Calendar/Unavailable path with no user segment. The overload
     * below adds the given user's id to the path.
     */
    public void getScheduleCalender(int year, int month, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("year", year);
        params.put("month", month);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/Calendar/Unavailable" + BuildQueryURLParams(params), wrapper);
    }

    /**
     * 获取一个用户的月订单表
     */
    public void getScheduleCalender(long userId, int year, int month, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("year", year);
        params.put("month", month);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/" + userId + "/Calendar/Unavailable" + BuildQueryURLParams(params), wrapper);
    }

    /**
     * Lists every appointment request for the user. checkAppointmentRequest filters the same list
     * by a state code.
     */
    public void checkAllAppointmentRequest(long userId, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/" + userId + "/appointmentRequest", wrapper);
    }

    public void checkAppointmentRequest(long userId, int state, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/" + userId + "/appointmentRequest?state=" + state, wrapper);
    }

    /**
     * The state code is appended raw after state=.
     */
    public void getAllAppointment(long userId, int state, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/" + userId + "/appointment?state=" + state, wrapper);
    }

    /**
     * targetUserID is an int here, and the score is appended raw to the URL.
     */
    public void setScore(int targetUserID, int score, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "BUUser/" + targetUserID + "/Score?score=" + score, wrapper);
    }
}
