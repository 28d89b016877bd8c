/*
 * Combines Volley's success and error listeners so that one object can receive both callbacks.
 */
package net.evvera.android.tu.WebClient;

import com.android.volley.Response;

public interface ResponseListener<T> extends Response.ErrorListener, Response.Listener<T> {
}
