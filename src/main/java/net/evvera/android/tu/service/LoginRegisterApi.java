/*
 * Singleton wrapper for account endpoints: requesting and checking SMS codes, phone registration
 * with an avatar upload, phone and third-party sign-in, and password reset. Most methods put their
 * arguments, passwords included, into the query string and hand the URL to a base-class helper,
 * which logs it with the query removed. Both sign-in methods use the cookie-returning variant; the
 * other server calls use the plain variant or the image upload. getWxAccessToken instead chains
 * two Volley requests on the application's shared RequestQueue that end in a Bmob third-party
 * login, and it reports nothing back to its caller.
 */
package net.evvera.android.tu.service;

import android.graphics.Bitmap;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.OtherLoginListener;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.WebClient.ResponseListener;
import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.FormImage;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegisterApi extends ServiceWhichNeedAccessWebClient {
 public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WECHAT = "wechat";
     public static final String PLATFORM_WEIBO = "weibo";
   private static LoginRegisterApi service;
    /**
     * Read once when the singleton is constructed; both requests in getWxAccessToken are queued
     * here.
     */
    private RequestQueue mQueue= TUApplication.getRequestQueue();

    /**
     * Created lazily on first call; the constructor chain also resets BASEURL from the debug flag.
     */
    public static LoginRegisterApi getInstance() {
        if (service == null) {
            service = new LoginRegisterApi();
        }
        return service;
    }

    /**
     * First step of phone registration: a POST that asks the server to send a code to phoneNumber,
     * with the number passed as a query pair.
     */
    public void getVerifyCodeForRegister(String phoneNumber, WebAccessResponseWrapper wrappr) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        MakeWebClientRequest(WebAccessMethod.POST,
                BASEURL + "BUUser/SendRegisterSMSValidateCode" + BuildQueryURLParams(params), wrappr);

    }

    /**
     * Sends the typed code under the key "code"; registerAccount later sends the same code again,
     * under "validateCode".
     */
    public void validateSMSCode(String phoneNumber, String validateCode, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("code", validateCode);
        MakeWebClientRequest(WebAccessMethod.POST,
                BASEURL + "BUUSer/ValidateSMSCode" + BuildQueryURLParams(params), wrapper);
    }

    /**
     * Final registration step: the text fields go into the query string, and the bitmap becomes
     * the only FormImage in the upload list. isMale is turned into the text "true" or "false"
     * before encoding.
     */
    public void registerAccount(Bitmap bitmap, String phoneNumber, String validateCode, String passWord,
                                String nickName, boolean isMale, String birthDay, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("validateCode", validateCode);
        params.put("password", passWord);
        params.put("nickName", nickName);
        params.put("isMale", isMale ? "true" : "false");
        params.put("birthday", birthDay);

        List<FormImage> imgList = new ArrayList<>();
        imgList.add(new FormImage(bitmap));

        MakeWebClientImgRequest(BASEURL + "BUUser/Regist" + BuildQueryURLParams(params), imgList, wrapper);

    }

    /**
     * Uses the cookie-returning variant. BuildQueryURLParams and the base helper each catch their
     * own exceptions, so this outer catch covers little beyond building the map.
     */
    public void loginByPhone(String phoneNumber, String passWord, WebAccessResponseWrapper wrapper) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("loginName", phoneNumber);
            params.put("password", passWord);
            MakeWebClientGetCookieRequest(WebAccessMethod.POST,
                    BASEURL + "BUUser/Signin" + BuildQueryURLParams(params), wrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers from a third-party profile. isMale goes in as a Boolean, whose toString gives the
     * same "true"/"false" text that registerAccount builds by hand.
     */
    public void registerByThirdParty(String platform, String oid, String accessToken,
                                     String nickName, boolean isMale, String avatar,
                                     String birthday, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", platform);
        params.put("oid", oid);
        params.put("accessToken", accessToken);
        params.put("nickName", nickName);
        params.put("isMale", isMale);
        params.put("avatar", avatar);
        params.put("birthday", birthday);

        MakeWebClientRequest(WebAccessMethod.POST,
                BASEURL + "BUUser/Regist/ThirdParty" + BuildQueryURLParams(params), wrapper);

    }

    /**
     * Signs in with a platform name such as PLATFORM_QQ and the user's id on that platform, using
     * the cookie-returning variant like loginByPhone.
     */
    public void loginByThirdParty(String platform, String oid, WebAccessResponseWrapper wrapper) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("platform", platform);
        params.put("oid", oid);
        MakeWebClientGetCookieRequest(WebAccessMethod.POST,
                BASEURL + "BUUSer/SigninWithThirdParty" + BuildQueryURLParams(params), wrapper);

    }

    /**
     * phoneNumber is appended without URL encoding, unlike the map-based methods, so it is sent
     * exactly as given.
     */
    public void getVerifyCodeForResetPwd(String phoneNumber, WebAccessResponseWrapper wrapper) {
        MakeWebClientRequest(WebAccessMethod.POST,
                BASEURL + "verificationcode/resetpassword?phoneNumber=" + phoneNumber, wrapper);
    }

    /**
     * Completes the reset flow started by getVerifyCodeForResetPwd, sending the received code and
     * the new password as query pairs.
     */
    public void resetPassWord(String phoneNumber, String code, String newPassWord, WebAccessResponseWrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("code", code);
        params.put("newpassword", newPassWord);

        MakeWebClientRequest(WebAccessMethod.POST,
                BASEURL + "user/reset/password" + BuildQueryURLParams(params), wrapper);

    }

    /**
     * Returns at once after queueing the first request. Its reply supplies access_token and
     * expires_in, which drive a profile request for openId; the profile's openid and the token
     * then go to BmobUser.loginWithAuthData under the "weixin" platform.
     */
    public void getWxAccessToken(final String openId, String appid, String secret, String code, String grant_type) {

        // The same four values go both into this JSON body and into the query string. Because the
        // body is non-null, Volley's JsonObjectRequest sends the request as POST.
        JSONObject params = new JSONObject();
        try {
            params.put("appid", appid);
            params.put("secret", secret);
            params.put("code", code);
            params.put("grant_type", grant_type);

            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("appid", appid);
            paramsMap.put("secret", secret);
            paramsMap.put("code", code);
            paramsMap.put("grant_type", grant_type);
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token";

            JsonObjectRequest request = new JsonObjectRequest(url+BuildQueryURLParams(paramsMap), params, new ResponseListener<JSONObject>() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }

                @Override
                public void onResponse(JSONObject jsonObject)  {
                    try {
                        // getString coerces a numeric expires_in to its text form. A missing key
                        // throws JSONException, which is printed and stops the chain before the
                        // second request.
                        final String access_token = jsonObject.getString("access_token");
                        final String expires_in = jsonObject.getString("expires_in");
                        JSONObject userInfoParams = new JSONObject();
                        userInfoParams.put("access_token", access_token);
                        userInfoParams.put("openid", openId);
                        // The token and openId are concatenated into the URL unencoded; the JSON
                        // body built above also makes this request a POST.
                        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
                        JsonObjectRequest userInfoRequest = new JsonObjectRequest(url, userInfoParams, new ResponseListener<JSONObject>() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                            }

                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                try {
                                    // This openid from the profile reply shadows the method's
                                    // openId parameter, and it is the value handed to Bmob.
                                    String openId = jsonObject.getString("openid");

                                    BmobUser.BmobThirdUserAuth thirdUserAuth = new BmobUser.BmobThirdUserAuth("weixin", access_token, expires_in, openId);
                                    BmobUser.loginWithAuthData(TUApplication.getInstance(), thirdUserAuth, new OtherLoginListener(){

                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {

                                        }
                                        @Override
                                        public void onFailure(int code, String message) {

                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                            }
                        });
                        mQueue.add(userInfoRequest);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
            // Nothing is sent until the request is added to the shared queue; Volley then delivers
            // the reply on the main thread.
            mQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
