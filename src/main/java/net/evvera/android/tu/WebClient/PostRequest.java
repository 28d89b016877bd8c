/*
 * Extends RegisterRequest, which carries the form images, and adds a Cookie header to the request.
 * getHeaders returns only this class's map, so setCookie must be called before the request is
 * queued.
 */
package net.evvera.android.tu.WebClient;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.tu.model.FormImage;

public class PostRequest extends RegisterRequest {

    /**
     * Holds at most the one "Cookie" entry; calling setCookie again replaces it.
     */
    private Map<String, String> cookie = new HashMap<String, String>(1);

    public PostRequest(String url, List<FormImage> listItem, ResponseListener listener) {
        super(url, listItem, listener);
    }

    public PostRequest(WebAccessMethod method, String url, List<FormImage> listItem, ResponseListener listener) {
        super(method, url, listItem, listener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map is empty until setCookie has been called.
        return cookie;
    }

    public void setCookie(String cookieString) {
        this.cookie.put("Cookie", cookieString);
    }

}
