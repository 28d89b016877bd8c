/*
 * Base class shared by the service singletons. It holds the static BASEURL they prefix to their
 * paths, turns parameter maps into query strings, and wraps each WebAccess request kind. Every
 * helper logs the URL with its query removed, then delegates and catches any exception by printing
 * it. Callers therefore get no error signal from the call itself and depend on the response
 * wrapper.
 */
package net.evvera.android.tu.service;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.WebClient.WebAccess;
import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.FormImage;
import net.evvera.android.tu.util.LogUtils;

public class ServiceWhichNeedAccessWebClient {

    /**
     * Static and shared by all subclasses: each service construction overwrites it from the debug
     * flag, and debug() flips it.
     */
    protected static String BASEURL;
    private static String TestAPIURL = "https://api.service.example/";
    private static String APIURL = "https://api.service.example/";

    /**
     * Every constructor call rewrites the static BASEURL, so the most recently created service
     * decides the base for all of them.
     */
    public ServiceWhichNeedAccessWebClient(boolean debug) {
        if (debug) {
            BASEURL = TestAPIURL;
        } else {
            BASEURL = APIURL;
        }
    }

    /**
     * Reads the flag from TUApplication, so the application instance must exist before any service
     * is constructed.
     */
    public ServiceWhichNeedAccessWebClient() {
        this(TUApplication.getInstance().isDebug());
    }

    /**
     * Switches to the other URL, stores the new mode in TUApplication and returns true when test
     * mode is now on. BASEURL must already be set by constructing a service, or the equals call
     * throws NullPointerException.
     */
    public static boolean debug() {
        boolean b;
        if (BASEURL.equals(APIURL)) {
            BASEURL = TestAPIURL;
            TUApplication.getInstance().setDebug(true);
            b = true;
        } else {
            BASEURL = APIURL;
            TUApplication.getInstance().setDebug(false);
            b = false;
        }
        return b;
    }

    /**
     * Values are UTF-8 URL-encoded but keys are not, and pairs follow HashMap iteration order. For
     * example, {count=10, name=a b} gives "?count=10&name=a+b", or the same pairs reversed. An
     * empty map gives "". A null value throws inside the loop, which is printed and makes the
     * method return null.
     */
    public static String BuildQueryURLParams(Map<String, Object> params) {
        String result = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();

            if (!params.isEmpty()) {
                for (String key : params.keySet()) {
                    stringBuilder.append(key + "=" + URLEncoder.encode(params.get(key).toString(), "UTF-8") + "&");
                }
                // Removes the trailing & left by the loop before the ? is prefixed.
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("&"));
                stringBuilder.insert(0, "?");
            }
            result = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /*去掉查询参数，避免密码等敏感信息写入日志*/
    private static String urlForLog(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    protected void MakeWebClientRequest(WebAccessMethod method, String url, WebAccessResponseWrapper res) {
        LogUtils.d("---request---url---",urlForLog(url));
        try {
            WebAccess.makeRequest(method,
                    url, res);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /*上传表单图片*/
    protected void MakeWebClientImgRequest(String url, List<FormImage> paramslist, WebAccessResponseWrapper res) {
        LogUtils.d("---request---url---",urlForLog(url));
        try {

            WebAccess.makeUploadImgRequest(url, paramslist, res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected void MakeWebClientImgRequest2(WebAccessMethod method, String url, List<FormImage> paramslist, WebAccessResponseWrapper res) {
        LogUtils.d("---request---url---",urlForLog(url));
        try {

            WebAccess.makeUploadImgRequest2(method,url, paramslist, res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        /*提交请求返回cookie*/
    protected void MakeWebClientGetCookieRequest(WebAccessMethod method, String url, WebAccessResponseWrapper res) {
        LogUtils.d("---request---url---",urlForLog(url));
        try {
            WebAccess.makeGetCookieRequest(method, url, res);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /*提交请求包含cookie*/
    protected void MakeWebClientWrapCookieRequest(WebAccessMethod method, String url, WebAccessResponseWrapper res) {
        LogUtils.d("---request---url---",urlForLog(url));
        try {
            WebAccess.makeWrapCookieRequest(method, url, res);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
