/*
 * Retrofit interface declaring two GET calls, access token and user info, each sending its HashMap
 * entries as query parameters.
 */
package net.evvera.android.tu.service;

import java.util.HashMap;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ThirdPartyLoginService {

  @GET("/sns/oauth2/access_token")
  Call<String> getWxAccessToken( @QueryMap HashMap<String,Object> params);

    @GET("sns/userinfo")
     Call<String> getWxUserInfo(@QueryMap HashMap<String,Object> params);
}
