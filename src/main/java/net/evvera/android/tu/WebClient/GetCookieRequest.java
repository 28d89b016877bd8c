/*
 * Sends a string request that uses one listener object as both success and error callback, and
 * decodes the reply body with the charset from its headers. If a Set-Cookie header is present, its
 * first pair is merged into the body, but only when the body parses as a JSON object.
 */
package net.evvera.android.tu.WebClient;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交请求并取回服务器设置的会话 cookie：响应头 Set-Cookie 中的 "名=值" 以 "Cookie"
 * 字段放进返回的 JSON，WebAccessResponseWrapper 从那里读出。
 */
public class GetCookieRequest extends StringRequest {

    public GetCookieRequest(int method, String url, ResponseListener<String> listener) {
        super(method, url, listener, listener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // parseCharset takes the charset from Content-Type, or "UTF-8" when none is given; an
            // unsupported name falls back to the platform default.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        String cookie = null;
        if (response.headers != null) {
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                // If more than one key matches case-insensitively, the last one iterated wins.
                // Example: "sid=abc; Path=/" becomes "sid=abc".
                if ("Set-Cookie".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                    // 只取 "名=值"，去掉 Path、Expires 等属性
                    cookie = header.getValue().split(";")[0].trim();
                }
            }
        }
        if (cookie != null) {
            try {
                JSONObject jsonObject = new JSONObject(parsed);
                jsonObject.put("Cookie", cookie);
                parsed = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cache entry is built from the same response headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
