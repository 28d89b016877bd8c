/*
 * Sends a string request with one header map, which getHeaders returns as is. setCookie fills the
 * map's "Cookie" entry, so it must be called before the queue sends the request.
 */
package net.evvera.android.tu.WebClient;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交请求时带上已保存的会话 cookie（setCookie 给出），作为 "Cookie" 请求头发送。
 */
public class SetCookieRequest extends StringRequest {

    private Map<String, String> headers = new HashMap<String, String>(1);

    public SetCookieRequest(int method, String url, ResponseListener<String> listener) {
        super(method, url, listener, listener);
    }

    public void setCookie(String cookie) {
        // A null cookie leaves any earlier value in place; a second non-null call replaces it.
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the live map, which stays empty if setCookie never got a non-null value.
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
