/*
 * Builds appointment endpoint URLs on BASEURL and sends them through the inherited cookie-carrying
 * request helper, which reports results to the caller's wrapper. Any extra fields are put into a
 * map and appended as a query string by BuildQueryURLParams, for POST calls too. getInstance
 * creates one shared instance lazily on first call. PER_HOUR and PER_TIMES are the values for
 * haveADate's priceType.
 */
package net.evvera.android.tu.service;

import java.util.HashMap;

import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;

public class AppointmentAPI extends ServiceWhichNeedAccessWebClient {

    private static AppointmentAPI instance;

    public static AppointmentAPI getInstance() {
        if (instance == null) {
            instance = new AppointmentAPI();
        }
        return instance;
    }

    /**
     * Codes for the priceType argument of haveADate.
     */
    public static final int PER_HOUR = 0;
    public static final int PER_TIMES = 1;

    /**
     * Sends all eight booking fields, including coordinates and the requested time string, as
     * query parameters on a POST to Appointment/Request.
     */
    public void haveADate(long capablityID, String requestMemo, double latitude, double longitude, int priceType, String requestAppointmentTime, String placeProviderName, String placeProviderId, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("capablityID", capablityID);
        params.put("requestMemo", requestMemo);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("priceType", priceType);
        params.put("requestAppointmentTime", requestAppointmentTime);
        params.put("placeProviderName", placeProviderName);
        params.put("placeProviderId", placeProviderId);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Appointment/Request" + BuildQueryURLParams(params), wrapper);
    }

    public void getAppointmentLog(long appointmentID, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "Appointment/" + appointmentID + "/Log", wrapper);
    }

    /**
     * Answers the booking request identified by requestID; accept and reason travel as query
     * parameters.
     */
    public void readDateRequest(long requestID, boolean accept, String reason, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("accept", accept);
        params.put("reason", reason);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Appointment/Request/" + requestID + BuildQueryURLParams(params), wrapper);
    }

    public void payAppointment(long appointmentID, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Appointment/" + appointmentID + "/Pay", wrapper);
    }

    /**
     * The reason is URL-query data, not a request body.
     */
    public void cancelAppointment(long appointmentID, String reason, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("reason", reason);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Appointment/" + appointmentID + "/Cancel" + BuildQueryURLParams(params), wrapper);
    }

    public void startAppointment(long appointmentID, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Appointment/" + appointmentID + "/Start?qrCode=", wrapper);
    }

    public void appointmentDone(long appointmentID, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Appointment/" + appointmentID + "/Done", wrapper);
    }

    /**
     * Score and memo for the finished appointment go as query parameters on the /Score path.
     */
    public void appointmentScore(long appointmentID, int score, String memo, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("score", score);
        params.put("memo", memo);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Appointment/" + appointmentID + "/Score" + BuildQueryURLParams(params), wrapper);
    }

    /**
     * Plain GET of one appointment by id, with no extra parameters.
     */
    public void appointment(long appointmentID, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "Appointment/" + appointmentID, wrapper);
    }
}
