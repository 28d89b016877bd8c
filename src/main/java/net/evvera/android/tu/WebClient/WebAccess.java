/*
 * Builds Volley requests for plain calls, image uploads and cookie calls, tags each one with
 * REQUEST_TAG and adds it to the app's shared request queue. Each request routes its outcome into
 * a WebAccessResponseWrapper. On success the body is parsed as normal content, then OnSuccess and
 * OnComplete run. On an error with a network response, the body or a fallback text is parsed as
 * error content, then OnFailure and OnComplete run. The upload and wrap-cookie requests attach the
 * cookie that UserDaoImpl holds at the moment the request is built.
 */
package net.evvera.android.tu.WebClient;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;
import java.util.Map;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.FormImage;
import net.evvera.android.tu.util.LogUtils;

/**
 * 服务器访问客户端
 */
public class WebAccess {

    /**
     * All requests share this tag, so they can be cancelled together with
     * RequestQueue.cancelAll(REQUEST_TAG).
     */
    public static final String REQUEST_TAG = "BU_request";

    /**
     * Read once when the class is initialised, so the application's queue must already exist
     * before WebAccess is first used.
     */
    private static RequestQueue requestQueue = TUApplication.getRequestQueue();

    /**
     * webAccessMethod.value() gives Volley's method code directly: GET 0, POST 1, PUT 2, DELETE 3.
     */
    public static void makeRequest(
            WebAccessMethod webAccessMethod, String requestURL,
            final WebAccessResponseWrapper responseWrapper) throws Exception {
        //创建一个request请求，用于封装HTTP
        StringRequest stringRequest = new StringRequest(
                webAccessMethod.value(), requestURL,
                new Response.Listener<String>() {
                    // setRawRespContent runs before OnSuccess, so getData() is already filled when
                    // OnSuccess reads it; false asks for the Content field to be parsed.
                    public void onResponse(String response) {
                        LogUtils.d("WebResponse", response);
                        //设置WebAccessResponseWrapper
                        responseWrapper.setRawRespContent(response, false);
                        //调用WebAccessResponseWrapper的OnSuccess
                        responseWrapper.OnSuccess();
                        responseWrapper.OnComplete();
                    }
                }, new Response.ErrorListener() {
            // There are three cases: a response with a body has that body parsed as error content;
            // a response without a body gets the fallback text; no response at all (for example
            // when the server was never reached) sets only Message.
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse != null) {
                    if ((error.networkResponse.data != null)) {
                        Map<String, String> headers = error.networkResponse.headers;
                        // The bytes are decoded with the platform default charset.
                        String errorContent = new String(error.networkResponse.data);
                        LogUtils.d("WebErrorResponse", errorContent);
                        responseWrapper.setRawRespContent(errorContent, true);
                    } else {
                        responseWrapper.setRawRespContent("获取数据失败，请重试", true);
                    }
                } else {
                    // Code and data are not touched on this path; only Message changes.
                    responseWrapper.Message = "当前网络信号不良";
                }

                // Every error path ends with OnFailure followed by OnComplete, in that order.
                responseWrapper.OnFailure();
                responseWrapper.OnComplete();
            }
        }
        );
        stringRequest.setTag(REQUEST_TAG);
        //将请求添加到队列中
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the images as a PostRequest to requestURL, using the method chosen by the constructor
     * that takes no WebAccessMethod, and routes the reply into the wrapper as in makeRequest.
     */
    public static void makeUploadImgRequest(String requestURL,
                                            List<FormImage> imgList,
                                            final WebAccessResponseWrapper responseWrapper
    ) throws Exception {
        //上传图片
        PostRequest postRequest = new PostRequest(requestURL, imgList,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("WebResponse", response);
                        responseWrapper.setRawRespContent(response, false);
                        responseWrapper.OnSuccess();
                        responseWrapper.OnComplete();
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Unlike makeRequest, a missing network response leaves Message as it was,
                        // which is null on a fresh wrapper, before OnFailure runs.
                        if (volleyError.networkResponse != null) {
                            if (volleyError.networkResponse.data != null) {
                                String errorContent = new String(volleyError.networkResponse.data);
                                LogUtils.d("WebErrorResponse", errorContent);
                                responseWrapper.setRawRespContent(errorContent, true);
                            } else {
                                responseWrapper.setRawRespContent("获取数据失败，请重试", true);
                            }
                        }
                        responseWrapper.OnFailure();
                        responseWrapper.OnComplete();
                    }
                });
        // The cookie is read when the request is built, so it must be stored before this call;
        // PostRequest then sends it as the Cookie header.
        postRequest.setCookie(UserDaoImpl.getInstance().getCookie());
        postRequest.setTag(REQUEST_TAG);
        requestQueue.add(postRequest);
    }

    /**
     * Same as makeUploadImgRequest, except that the caller chooses the HTTP method.
     */
    public static void makeUploadImgRequest2(WebAccessMethod webAccessMethod,
                                             String requestURL,
                                             List<FormImage> imgList,
                                             final WebAccessResponseWrapper responseWrapper
    ) throws Exception {
        //上传图片
        PostRequest postRequest = new PostRequest(webAccessMethod, requestURL, imgList,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("WebResponse", response);
                        responseWrapper.setRawRespContent(response, false);
                        responseWrapper.OnSuccess();
                        responseWrapper.OnComplete();
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (volleyError.networkResponse != null) {
                            if (volleyError.networkResponse.data != null) {
                                String errorContent = new String(volleyError.networkResponse.data);
                                LogUtils.d("WebErrorResponse", errorContent);
                                responseWrapper.setRawRespContent(errorContent, true);
                            } else {
                                responseWrapper.setRawRespContent("获取数据失败，请重试", true);
                            }
                        }
                        responseWrapper.OnFailure();
                        responseWrapper.OnComplete();
                    }
                });
        postRequest.setCookie(UserDaoImpl.getInstance().getCookie());
        postRequest.setTag(REQUEST_TAG);
        requestQueue.add(postRequest);
    }

    /**
     * Routes results as makeRequest does, but builds a GetCookieRequest and attaches no stored
     * cookie; when there is no network response, Message is left unchanged.
     */
    public static void makeGetCookieRequest(
            WebAccessMethod webAccessMethod, String requestURL,
            final WebAccessResponseWrapper responseWrapper) {

        //创建一个request请求，用于封装HTTP
        GetCookieRequest stringRequest = new GetCookieRequest(
                webAccessMethod.value(), requestURL,
                new ResponseListener<String>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.networkResponse != null) {
                            if ((error.networkResponse.data != null)) {
                                String errorContent = new String(error.networkResponse.data);
                                LogUtils.d("WebErrorResponse", errorContent);
                                responseWrapper.setRawRespContent(errorContent, true);
                            } else {
                                responseWrapper.setRawRespContent("获取数据失败，请重试", true);
                            }
                        }

                        //调用WebAccessResponseWrapper的OnFailure
                        responseWrapper.OnFailure();
                        responseWrapper.OnComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("WebResponse", response);
                        //设置WebAccessResponseWrapper
                        responseWrapper.setRawRespContent(response, false);
                        //调用WebAccessResponseWrapper的OnSuccess
                        responseWrapper.OnSuccess();
                        responseWrapper.OnComplete();
                    }
                });
        stringRequest.setTag(REQUEST_TAG);
        //将请求添加到队列中
        requestQueue.add(stringRequest);
    }

    /**
     * Attaches the stored cookie through SetCookieRequest.setCookie before the request is queued;
     * its error handling matches makeRequest, including the message set when there is no network
     * response.
     */
    public static void makeWrapCookieRequest(
            WebAccessMethod webAccessMethod, String requestURL,
            final WebAccessResponseWrapper responseWrapper) {
        //create a request to wrap the http
        SetCookieRequest stringRequest = new SetCookieRequest(
                webAccessMethod.value(), requestURL,
                new ResponseListener<String>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.networkResponse != null) {
                            if ((error.networkResponse.data != null)) {
                                String errorContent = new String(error.networkResponse.data);
                                LogUtils.d("WebErrorResponse", errorContent);
                                responseWrapper.setRawRespContent(errorContent, true);
                            } else {
                                responseWrapper.setRawRespContent("获取数据失败，请重试", true);
                            }
                        } else {
                            responseWrapper.Message = "当前网络信号不良";
                        }

                        //调用WebAccessResponseWrapper的OnFailure
                        responseWrapper.OnFailure();
                        responseWrapper.OnComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("WebResponse", response);
                        //设置WebAccessResponseWrapper
                        responseWrapper.setRawRespContent(response, false);
                        //调用WebAccessResponseWrapper的OnSuccess
                        responseWrapper.OnSuccess();
                        responseWrapper.OnComplete();
                    }
                });
        stringRequest.setCookie(UserDaoImpl.getInstance().getCookie());
        stringRequest.setTag(REQUEST_TAG);
        //将请求添加到队列中
        requestQueue.add(stringRequest);
    }

}
