/*
 * Wraps the Bmob backend, plus Volley calls to WeChat's OAuth service, behind the UserService
 * interface. It covers sign-up, third-party login, profile and baby edits, avatar uploads, post
 * and class queries, and the follow/fan graph. Every method is asynchronous: each one starts a
 * chain of Bmob or Volley callbacks and ends it by calling exactly one method on the caller's
 * wrapper. Follow data uses two kinds of row. A UserFollow row per follower holds a Followings
 * relation, and a UserFans row per followed user holds a Fans relation. followUser writes both,
 * and the query methods read one or the other.
 */
package net.evvera.android.tu.bmob_service.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.WebClient.ResponseListener;
import net.evvera.android.tu.bmob_model.Baby;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.ReserveClass;
import net.evvera.android.tu.bmob_model.UserFans;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.service.ServiceWhichNeedAccessWebClient;
import net.evvera.android.tu.util.BitmapUtils;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.MD5Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserServiceImpl implements UserService {

    /**
     * Volley queue taken from the application once, when the singleton is built; every HTTP
     * request in this class is sent through it.
     */
    private RequestQueue mQueue;

    /**
     * volatile so that a thread reading a non-null INSTANCE in the unsynchronized first check also
     * sees the fully constructed object, including mQueue.
     */
    private static volatile UserServiceImpl INSTANCE;

    /**
     * Double-checked locking: the outer check avoids taking the lock after the first call, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static UserServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (UserServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to get an instance. It needs TUApplication to
     * already hold its request queue, because the field is read only here.
     */
    private UserServiceImpl() {
        mQueue = TUApplication.getRequestQueue();
    }

    /**
     * Turns a Volley failure into the text passed on to wrappers. An HTTP 404 reply gives "404". A
     * failure with no response, such as a timeout, gives the exception message, and String.valueOf
     * turns a null message into the text "null".
     */
    private static String errorMessage(VolleyError volleyError) {
        return volleyError.networkResponse != null ? String.valueOf(volleyError.networkResponse.statusCode) : String.valueOf(volleyError.getMessage());
    }

    /***
     * 注册用户并上传用户以及宝宝头像信息
     *
     * @param context
     * @param userAvatar
     * @param userName
     * @param birthDay
     * @param role
     * @param babyAvatar
     * @param babyNickName
     * @param bbBirthDay
     * @param phoneNumber
     * @param passWord
     * @param wrapper
     */
    @Override
    public void register(final Context context, final String userAvatar, final String userName, final Date birthDay, final String role, final String babyAvatar, final String babyNickName, final Date bbBirthDay, String phoneNumber, String passWord, final BmobDataWrapper.NoDataWrapper wrapper) {
        // Builds the new account locally; nothing is sent until the last step of the callback
        // chain below.
        final _User user = new _User();
        user.setMobilePhoneNumber(phoneNumber);
        user.setUsername(userName);
        try {
            // The password is passed through MD5Utils.md5_32 before it is stored on the user
            // object, so the backend receives the hashed form and never the raw text.
            user.setPassword(MD5Utils.md5_32(passWord));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converted to BmobDate because the SDK stores dates in its own type; final so the
        // callbacks below can capture it.
        final BmobDate date = new BmobDate(birthDay);
        user.birthday = date;
        user.role = role;
        // userAvatar is a local file path; BmobFile wraps it for upload.
        final BmobFile file = new BmobFile(new File(userAvatar));
        // Strict order: user avatar upload, then baby avatar upload, then baby save, then sign-up.
        // Each step starts only in the previous step's onSuccess, so a failure at any point stops
        // the chain and reports that step's code and message.
        file.uploadblock(context, new UploadFileListener() {
            @Override
            public void onSuccess() {
                user.avatar = file;
                // The baby avatar is uploaded only after the user avatar has succeeded, so the two
                // uploads never run in parallel.
                final BmobFile bbAvatar = new BmobFile(new File(babyAvatar));
                bbAvatar.uploadblock(context, new UploadFileListener() {
                    @Override
                    public void onSuccess() {
                        final Baby baby = new Baby();
                        baby.NickName = babyNickName;
                        baby.avatar = bbAvatar;
                        baby.Birthday = new BmobDate(bbBirthDay);
                        // The baby must be saved first so it has an objectId; the relation added
                        // to the user in the next step points at that saved row.
                        baby.save(context, new SaveListener() {
                            @Override
                            public void onSuccess() {
                                // The babies relation carries only the newly saved baby, so the
                                // new account starts with exactly one linked baby.
                                BmobRelation babiesRelation = new BmobRelation();
                                babiesRelation.add(baby);
                                user.babies = babiesRelation;
                                // signUp creates the account with the phone number, hashed
                                // password, birthday, role, avatar and baby relation all set
                                // beforehand.
                                user.signUp(context, new SaveListener() {
                                    @Override
                                    public void onSuccess() {
                                        wrapper.onSuccess();
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        wrapper.onFailure(code, msg);
                                    }

                                });
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                wrapper.onFailure(code, msg);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        wrapper.onFailure(code, msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // Reached when the first upload fails; nothing else has been sent yet.
                wrapper.onFailure(code, msg);
            }
        });
    }

    /***
     * 注册用户使用微信登录
     *
     * @param context
     * @param openId
     * @param appid
     * @param secret
     * @param code
     * @param grant_type
     * @param wrapper
     */
    @Override
    public void registerByWeChat(final Context context, final String openId, String appid, String secret, String code, String grant_type, final BmobDataWrapper.NoDataWrapper wrapper) {
        // The same four OAuth values go both into the JSON body and into the query string built
        // below.
        JSONObject params = new JSONObject();
        try {
            params.put("appid", appid);
            params.put("secret", secret);
            params.put("code", code);
            params.put("grant_type", grant_type);
            // Map form of the same values, turned into URL query parameters by
            // BuildQueryURLParams.
            Map<String,Object> paramsMap = new HashMap<>();
            paramsMap.put("appid", appid);
            paramsMap.put("secret", secret);
            paramsMap.put("code", code);
            paramsMap.put("grant_type", grant_type);
            // The API base can be replaced through the tu.wechat.api system property; without it
            // the public WeChat host is used.
            String url = System.getProperty("tu.wechat.api", "https://api.weixin.qq.com") + "/sns/oauth2/access_token";
            // Volley's JsonObjectRequest issues a POST when given a non-null JSON body, as here.
            // Replies go to the ResponseListener's onResponse, and failures go to the separate
            // ErrorListener passed last.
            JsonObjectRequest request = new JsonObjectRequest(url+
                    ServiceWhichNeedAccessWebClient.BuildQueryURLParams(paramsMap), params, new ResponseListener<JSONObject>() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }

                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        // The code-for-token exchange must return access_token and expires_in; a
                        // missing key throws JSONException, caught at the end of onResponse.
                        final String access_token = jsonObject.getString("access_token");
                        String expires_in = jsonObject.getString("expires_in");
                        JSONObject userInfoParams = new JSONObject();
                        userInfoParams.put("access_token",access_token);
                        userInfoParams.put("openid",openId);
                        // Second request: the token and the openId argument, as query parameters,
                        // fetch the WeChat profile used to fill in the user below.
                        JsonObjectRequest userInfoRequest = new JsonObjectRequest(System.getProperty("tu.wechat.api", "https://api.weixin.qq.com") + "/sns/userinfo?access_token="+access_token+"&openid="+ openId, userInfoParams, new ResponseListener<JSONObject>() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                wrapper.onFailure(0, errorMessage(volleyError));
                            }

                            @Override
                            public void onResponse(final JSONObject WxJsonObject) {
                                try {
                                    // This openid, read from the profile reply, shadows the
                                    // method's openId parameter and is the one used for the Bmob
                                    // auth data.
                                    String openId = WxJsonObject.getString("openid");
                                    // "weixin" is the platform key the Bmob SDK uses for WeChat
                                    // third-party auth; token, expiry and openid together identify
                                    // the account.
                                    BmobUser.BmobThirdUserAuth authInfo = new BmobUser.BmobThirdUserAuth("weixin", access_token, expires_in, openId);
                                    // loginWithAuthData signs in the Bmob user tied to this WeChat
                                    // identity, or creates one if none is linked yet. The profile
                                    // fields are applied only after that succeeds.
                                    BmobUser.loginWithAuthData(context, authInfo, new OtherLoginListener() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            try {
                                                // After the third-party login the SDK's current user
                                                // is the account just signed in, so the profile
                                                // values are written onto it.
                                                _User user = BmobUser.getCurrentUser(context,_User.class);
                                                user.setUsername(WxJsonObject.getString("nickname"));
                                                // The profile's sex field is compared with 1; any
                                                // other value, including 0 for unknown, stores
                                                // isMale as false.
                                                user.isMale = WxJsonObject.getInt("sex") == 1;
                                                String headImgUrl = WxJsonObject.getString("headimgurl");
                                                // Glide downloads the head image and scales it to
                                                // 120x120 pixels before handing it over as a Bitmap.
                                                // The rest of the chain runs inside onResourceReady.
                                                Glide.with(context).load(headImgUrl).asBitmap().override(120,120).into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                        // The bitmap is written to disk under the fixed name
                                                        // wx_avatar.jpg, so each WeChat sign-up on the
                                                        // device overwrites the previous file.
                                                        boolean isSuccess = BitmapUtils.saveBitmap(resource,"wx_avatar.jpg");
                                                        File file = new File(Environment.getExternalStorageDirectory().getPath(), "wx_avatar.jpg");
                                                        // The avatar is uploaded only if saveBitmap reported
                                                        // success and the file exists at the external
                                                        // storage root. Otherwise the else branch updates
                                                        // the user without an avatar.
                                                        if (isSuccess && file.exists()) {
                                                                BmobFile bmobFile = new BmobFile(file);
                                                                bmobFile.uploadblock(context, new UploadFileListener() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        user.avatar = bmobFile;
                                                                        // The nickname, sex and new avatar all go to the
                                                                        // backend in this one update.
                                                                        user.update(context, new UpdateListener() {
                                                                            @Override
                                                                            public void onSuccess() {
                                                                                wrapper.onSuccess();
                                                                            }

                                                                            @Override
                                                                            public void onFailure(int errorCode, String errorMsg) {
                                                                                wrapper.onFailure(errorCode, errorMsg);
                                                                            }
                                                                        });
                                                                    }

                                                                    @Override
                                                                    public void onProgress(Integer value) {
                                                                        // Progress is only passed to the default handler;
                                                                        // the wrapper gets no progress events.
                                                                        super.onProgress(value);
                                                                    }

                                                                    @Override
                                                                    public void onFailure(int errorCode, String errorMsg) {
                                                                        wrapper.onFailure(errorCode, errorMsg);
                                                                    }
                                                                });
                                                        } else {
                                                            // Fallback when the avatar file could not be saved:
                                                            // nickname and sex are still stored, and the wrapper
                                                            // still gets onSuccess.
                                                            user.update(context, new UpdateListener() {
                                                                @Override
                                                                public void onSuccess() {
                                                                    wrapper.onSuccess();
                                                                }

                                                                @Override
                                                                public void onFailure(int errorCode, String errorMsg) {
                                                                    wrapper.onFailure(errorCode, errorMsg);
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String errorMsg) {
                                            wrapper.onFailure(errorCode,errorMsg);
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            // This ErrorListener, not the ResponseListener's own onErrorResponse,
                            // is what Volley calls when the profile request fails; it reports code
                            // 0 with errorMessage.
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                wrapper.onFailure(0, errorMessage(volleyError));
                            }
                        });
                        // The profile request is queued only after the token reply has been
                        // parsed, so the two requests always run one after the other.
                        mQueue.add(userInfoRequest);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Failure of the first, token request: code 0 and the status code or message from
                // errorMessage.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    wrapper.onFailure(0, errorMessage(volleyError));
                }
            });
            // Starts the whole WeChat flow; nothing is sent before this line.
            mQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void registerByThird(final Context context,final String snsType, final String accessToken, final String expiresIn, final String userId,final BmobDataWrapper.NoDataWrapper wrapper) {
        // Generic third-party login: snsType names the platform key and the other three values are
        // the platform's token, expiry and user id, all passed unchanged to Bmob.
        BmobUser.BmobThirdUserAuth authInfo = new BmobUser.BmobThirdUserAuth(snsType, accessToken, expiresIn, userId);
        BmobUser.loginWithAuthData(context, authInfo, new OtherLoginListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The token is put into both a query-parameter map and a JSON body for a profile
                // request to the users/show endpoint.
                Map<String, Object> params = new HashMap<>();
                params.put("access_token", accessToken);
                JSONObject requestJsonObj = new JSONObject();
                try {
                    requestJsonObj.put("access_token", accessToken);
                    String user_show = "https://api.weibo.com/2/users/show.json";
                    user_show += ServiceWhichNeedAccessWebClient.BuildQueryURLParams(params);
                    // The request is built with listeners that do nothing with the reply.
                    new JsonObjectRequest(user_show, requestJsonObj, new ResponseListener<JSONObject>() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }

                        @Override
                        public void onResponse(JSONObject jsonObject) {

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success is reported as soon as the Bmob login succeeds; the result never depends
                // on the profile request above.
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    /***
     * 修改用户的相关信息
     *
     * @param context
     * @param userAvatar
     * @param userName
     * @param birthDay
     * @param role
     * @param babyId
     * @param babyAvatar
     * @param babyNickName
     * @param bbBirthDay
     * @param wrapper
     */
    @Override
    public void editUserInfo(final Context context, final String userAvatar, final String userName, final Date birthDay, final String role, String babyId, final String babyAvatar, final String babyNickName, final Date bbBirthDay, final BmobDataWrapper.NoDataWrapper wrapper) {
        // Reads the cached signed-in user; the null checks below mean a null argument leaves that
        // field unchanged.
        final _User currentUser = BmobUser.getCurrentUser(context, _User.class);
        if(birthDay != null){
            currentUser.birthday = new BmobDate(birthDay);
        }
        if(role != null){
            currentUser.role = role;
        }
        if(userName != null){
            currentUser.setUsername(userName);
        }
        // A fresh Baby that carries only the id and the fields being changed. When babyId is null
        // it has no objectId, and the branches below skip the baby update where they check for
        // that.
        final Baby baby = new Baby();
        if(babyId != null) {
            baby.setObjectId(babyId);
            if(babyNickName != null) {
                baby.NickName = babyNickName;
            }
            if(bbBirthDay != null) {
                baby.Birthday = new BmobDate(bbBirthDay);
            }
        }
        // Null paths mean "keep the current avatar". The two flags pick exactly one of the four
        // branches below, since each tests a different true/false pair.
        boolean userAvatarNotEmpty = (userAvatar != null) ? true : false;
        boolean babyAvatarNotEmpty = (babyAvatar != null) ? true : false;
        // Both avatars: upload the user avatar, update the user, upload the baby avatar, then
        // update the baby. Each step waits for the previous one's success.
        if(userAvatarNotEmpty && babyAvatarNotEmpty) {
            final BmobFile file = new BmobFile(new File(userAvatar));
            file.uploadblock(context, new UploadFileListener() {
                @Override
                public void onSuccess() {
                    currentUser.avatar = file;
                    currentUser.update(context, new UpdateListener() {
                        @Override
                        public void onSuccess() {
                            final BmobFile bbAvatar = new BmobFile(new File(babyAvatar));
                            bbAvatar.uploadblock(context, new UploadFileListener() {
                                @Override
                                public void onSuccess() {
                                    baby.avatar = bbAvatar;
                                    baby.update(context, new UpdateListener() {
                                        @Override
                                        public void onSuccess() {
                                            wrapper.onSuccess();
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            wrapper.onFailure(code, msg);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    wrapper.onFailure(code, msg);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                    wrapper.onFailure(code, msg);
                }
            });
        }
        // Only a baby avatar: the user fields are saved first without uploading anything, then the
        // baby avatar is uploaded and the baby updated.
        if(!userAvatarNotEmpty && babyAvatarNotEmpty) {
            currentUser.update(context, new UpdateListener() {
                @Override
                public void onSuccess() {
                    final BmobFile bbAvatar = new BmobFile(new File(babyAvatar));
                    bbAvatar.uploadblock(context, new UploadFileListener() {
                        @Override
                        public void onSuccess() {
                            baby.avatar = bbAvatar;
                            baby.update(context, new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    wrapper.onSuccess();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    wrapper.onFailure(code, msg);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                    wrapper.onFailure(code, msg);
                }
            });
        }
        // Only a user avatar: upload it and update the user, then update the baby's name and
        // birthday if a babyId was given.
        if(userAvatarNotEmpty && !babyAvatarNotEmpty) {
            final BmobFile file = new BmobFile(new File(userAvatar));
            file.uploadblock(context, new UploadFileListener() {
                @Override
                public void onSuccess() {
                    currentUser.avatar = file;
                    currentUser.update(context, new UpdateListener() {
                        @Override
                        public void onSuccess() {
                            // No babyId means there is no baby row to update, so the user update
                            // alone counts as success.
                            if(baby.getObjectId() == null) {
                                wrapper.onSuccess();
                                return;
                            }
                            baby.update(context, new UpdateListener() {
                                        @Override
                                        public void onSuccess() {
                                            wrapper.onSuccess();
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            wrapper.onFailure(code, msg);
                                        }
                                    });
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                    wrapper.onFailure(code, msg);
                }
            });
        }
        // No avatars: a plain user update followed, if a babyId was given, by a baby update. For
        // example, userName "Amy" with every other argument null sends only the new username.
        if(!userAvatarNotEmpty && !babyAvatarNotEmpty) {
            currentUser.update(context, new UpdateListener() {
                        @Override
                        public void onSuccess() {
                            if(baby.getObjectId() == null) {
                                wrapper.onSuccess();
                                return;
                            }
                            baby.update(context, new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    wrapper.onSuccess();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    wrapper.onFailure(code, msg);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
        }

    }

    //返回当前登录用户
    @Override
    public _User getCurrentUser(Context context) {
        // Returns the user the Bmob SDK has cached for this device; the other methods here use it
        // to read the signed-in account.
        return BmobUser.getCurrentUser(context, _User.class);
    }

    //上传用户头像
    @Override
    public void uploadAvatar(final Context context, String filePath, final BmobDataWrapper.HasDataWrapper<BmobFile> wrapper) {
        // Uploads the file at filePath, then sets it as the current user's avatar and saves the
        // user.
        final BmobFile bmobFile = new BmobFile(new File(filePath));
        bmobFile.uploadblock(context, new UploadFileListener() {
            @Override
            public void onSuccess() {
                _User currentUser = getCurrentUser(context);
                currentUser.avatar = bmobFile;
                currentUser.update(context, new UpdateListener() {
                    @Override
                    public void onSuccess() {
                        // The uploaded BmobFile is handed back so the caller can use the stored
                        // file without another query.
                        wrapper.onSuccess(bmobFile);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        wrapper.onFailure(code, msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /***
     * 更新当前用户信息
     *
     * @param context
     * @param avatar
     * @param nickName
     * @param birthDay
     * @param role
     * @param wrapper
     */
    @Override
    public void updateUserInfo(final Context context, final BmobFile avatar, final String nickName, final String birthDay, final String role, final BmobDataWrapper.NoDataWrapper wrapper) {
        try {
            // birthDay must match yyyy-MM-dd. The formatter is lenient by default, so "2015-13-01"
            // rolls over to 1 January 2016 instead of failing. If parsing does fail, the catch
            // only prints the trace and no update is sent.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(birthDay);
            final _User currentUser = getCurrentUser(context);
            currentUser.setUsername(nickName);
            currentUser.birthday = new BmobDate(date);
            currentUser.role = role;
            // A null avatar keeps the one already stored; nickName, birthday and role are always
            // overwritten, even when null.
            if(avatar != null) {
                currentUser.avatar = avatar;
            }
            currentUser.update(context, new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                wrapper.onSuccess();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                wrapper.onFailure(code, msg);
                            }
                        });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateUserBabyInfo(final Context context, String filePaths,final String nickName, final String birthDay, final BmobDataWrapper.NoDataWrapper wrapper) {
        // filePaths is a single file path; the baby fields are set only after this upload
        // succeeds.
        final BmobFile bmobFile = new BmobFile(new File(filePaths));
        bmobFile.uploadblock(context, new UploadFileListener() {
            @Override
            public void onSuccess() {
                try {
                    Baby baby = new Baby();
                    baby.avatar = bmobFile;
                    baby.NickName = nickName;
                    // DateUtils.strToDate may throw ParseException. In that case the catch only
                    // prints the trace and no update is sent.
                    baby.Birthday = new BmobDate(DateUtils.strToDate(birthDay));
                    baby.update(context, new UpdateListener() {
                        @Override
                        public void onSuccess() {
                            wrapper.onSuccess();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /***
     * 获取用户的所有的Post
     *
     * @param context
     * @param userId
     * @param limit
     * @param skipTo
     * @param wrapper
     */
    @Override
    public void getCurrentUserAllPosts(final Context context, String userId, int limit, int skipTo, final BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper) {
        // Pages through one user's posts, newest first.
        BmobQuery<Posts> query = new BmobQuery<Posts>();
        _User user = new _User();
        user.setObjectId(userId);
        // A _User holding only the objectId is enough to match the Author pointer, so the user
        // never has to be fetched.
        query.addWhereEqualTo("Author", user);
        // include resolves the Author pointer, so each returned post carries the author's fields,
        // not just an id.
        query.include("Author");
        // The leading minus sorts by createdAt in descending order.
        query.order("-createdAt");
        // Paging: skipTo rows are skipped, then up to limit are returned. For example, limit 10
        // with skipTo 20 gives the third page, rows 21 to 30.
        query.setSkip(skipTo);
        query.setLimit(limit);
        query.findObjects(context, new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /***
     * 获取用户所有的日记
     *
     * @param context
     * @param userId
     * @param limit
     * @param skipTo
     * @param wrapper
     */
    @Override
    public void getCurrentUserAllDiary(final Context context, String userId, int limit, int skipTo, final BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper) {
        BmobQuery<Posts> query = new BmobQuery<Posts>();
        _User user = new _User();
        user.setObjectId(userId);
        query.addWhereEqualTo("Author", user);
        query.include("Author");
        // Same query as getCurrentUserAllPosts with one extra filter: posts whose IsPromote is
        // true are left out.
        query.addWhereNotEqualTo("IsPromote", true);
        query.order("-createdAt");
        query.setSkip(skipTo);
        query.setLimit(limit);
        query.findObjects(context, new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getCurrentUserBabies(Context context, int limit, final BmobDataWrapper.HasDataWrapper wrapper) {
        // Lists the babies linked to the signed-in user.
        BmobQuery<Baby> babyQuery = new BmobQuery<>();
        _User currentUser = getCurrentUser(context);
        // addWhereRelatedTo selects the Baby rows in the current user's babies relation, which
        // register fills when the account is created.
        babyQuery.addWhereRelatedTo("babies",new BmobPointer(currentUser));
        babyQuery.setLimit(limit);
        babyQuery.findObjects(context, new FindListener<Baby>() {
            @Override
            public void onSuccess(List<Baby> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getCurrentUserFollowing(final Context context, int limit, final BmobDataWrapper.HasDataWrapper<List<UserFollow>> wrapper) {
        // Returns the UserFollow rows whose Follower is the signed-in user, not the followed users
        // themselves; getUserFollowings resolves those.
        BmobQuery<UserFollow> query = new BmobQuery<>();
        final _User currentUser = getCurrentUser(context);
        query.addWhereEqualTo("Follower",currentUser);
        query.findObjects(context, new FindListener<UserFollow>() {
            @Override
            public void onSuccess(List<UserFollow> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void followUser(final Context context, final String userId, final BmobDataWrapper.NoDataWrapper wrapper) {
        // Adds userId to the current user's Followings, then adds the current user to userId's
        // Fans. The second half runs only after the first update succeeds.
        BmobQuery<UserFollow> query = new BmobQuery<>();
        final _User currentUser = getCurrentUser(context);
        query.addWhereEqualTo("Follower", currentUser);
        query.findObjects(context, new FindListener<UserFollow>() {
            @Override
            public void onSuccess(List<UserFollow> list) {
                // A BmobRelation holding only an add, so the update below adds this one user to
                // the stored Followings relation.
                final BmobRelation relation = new BmobRelation();
                final _User user = new _User();
                user.setObjectId(userId);
                relation.add(user);
                // Only the first UserFollow row is used, so one row per follower is expected; if
                // there is none, the else branch creates it.
                if(list.size() > 0) {
                    list.get(0).Followings = relation;
                    list.get(0).update(context, new UpdateListener() {
                        @Override
                        public void onSuccess() {
                            // A matching relation for the other side, which adds the current user
                            // to the Fans of the followed user.
                            final BmobRelation relation1 = new BmobRelation();
                            relation1.add(currentUser);
                            BmobQuery<UserFans> fansQuery = new BmobQuery<UserFans>();
                            // Finds the followed user's UserFans row by its Idol pointer; again
                            // only the first match is used.
                            fansQuery.addWhereEqualTo("Idol", user);
                            fansQuery.findObjects(context, new FindListener<UserFans>() {
                                @Override
                                public void onSuccess(List<UserFans> list) {
                                    if(list.size() > 0) {
                                        list.get(0).Fans = relation1;
                                        list.get(0).update(context, new UpdateListener() {
                                            @Override
                                            public void onSuccess() {
                                                wrapper.onSuccess();
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                wrapper.onFailure(code, msg);
                                            }
                                        });
                                    } else {
                                        // No UserFans row exists for this user yet. It is saved
                                        // first, then the relation is attached in a separate
                                        // update once the row has an objectId.
                                        final UserFans userFans = new UserFans();
                                        userFans.Idol = user;
                                        userFans.save(context, new SaveListener() {
                                            @Override
                                            public void onSuccess() {
                                                userFans.Fans = relation1;
                                                userFans.update(context, new UpdateListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        wrapper.onSuccess();
                                                    }

                                                    @Override
                                                    public void onFailure(int code, String msg) {
                                                        wrapper.onFailure(code, msg);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                wrapper.onFailure(code, msg);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    wrapper.onFailure(code, msg);
                                }
                            });

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                }
                else{
                    // First follow by this user: the UserFollow row is created first, and the
                    // relation is added by an update after the save succeeds.
                    final UserFollow userFollow = new UserFollow();
                    userFollow.Follower = currentUser;
                    userFollow.save(context, new SaveListener() {
                        @Override
                        public void onSuccess() {
                            // From here on the flow is the same as the existing-row branch: add to
                            // Followings, then add to the followed user's Fans.
                            userFollow.Followings = relation;
                            userFollow.update(context, new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    final BmobRelation relation1 = new BmobRelation();
                                    relation1.add(currentUser);
                                    BmobQuery<UserFans> fansQuery = new BmobQuery<UserFans>();
                                    fansQuery.addWhereEqualTo("Idol", user);
                                    fansQuery.findObjects(context, new FindListener<UserFans>() {
                                        @Override
                                        public void onSuccess(List<UserFans> list) {
                                            if(list.size() > 0) {
                                                list.get(0).Fans = relation1;
                                                list.get(0).update(context, new UpdateListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        wrapper.onSuccess();
                                                    }

                                                    @Override
                                                    public void onFailure(int code, String msg) {
                                                        wrapper.onFailure(code, msg);
                                                    }
                                                });
                                            } else {
                                                final UserFans userFans = new UserFans();
                                                userFans.Idol = user;
                                                userFans.save(context, new SaveListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        userFans.Fans = relation1;
                                                        userFans.update(context, new UpdateListener() {
                                                            @Override
                                                            public void onSuccess() {
                                                                wrapper.onSuccess();
                                                            }

                                                            @Override
                                                            public void onFailure(int code, String msg) {
                                                                wrapper.onFailure(code, msg);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFailure(int code, String msg) {
                                                        wrapper.onFailure(code, msg);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String msg) {
                                            wrapper.onFailure(code, msg);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    wrapper.onFailure(code, msg);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void cancelFollowingUser(final Context context, String userId, final BmobDataWrapper.NoDataWrapper wrapper) {
        // Removes userId from the current user's Followings. The followed user's Fans relation is
        // not changed here.
        BmobQuery<UserFollow> query = new BmobQuery<>();
        final _User user = new _User();
        user.setObjectId(userId);
        final _User currentUser = getCurrentUser(context);
        query.addWhereEqualTo("Follower", currentUser);
        query.findObjects(context, new FindListener<UserFollow>() {
            @Override
            public void onSuccess(List<UserFollow> list) {
                // When the current user has no UserFollow row, nothing is sent.
                if(list.size() > 0) {
                    BmobRelation relation = new BmobRelation();
                    // A relation holding only a remove, so the update below drops just this user
                    // from Followings and keeps the others.
                    relation.remove(user);
                    list.get(0).Followings = relation;
                    list.get(0).update(context, new UpdateListener() {
                        @Override
                        public void onSuccess() {
                            wrapper.onSuccess();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getUserFollowings(final Context context, String userId, final BmobDataWrapper.HasDataWrapper<List<_User>> wrapper) {
        // Two queries: find the user's UserFollow row, then load the users in its Followings
        // relation.
        BmobQuery<UserFollow> query = new BmobQuery<UserFollow>();
        _User user = new _User();
        user.setObjectId(userId);
        query.addWhereEqualTo("Follower", user);
        query.findObjects(context, new FindListener<UserFollow>() {
            @Override
            public void onSuccess(List<UserFollow> list) {
                if(list.size() > 0) {
                    UserFollow userFollow = list.get(0);
                    BmobQuery<_User> userQuery = new BmobQuery<_User>();
                    // Selects every _User in the Followings relation of that row; no limit is set
                    // here.
                    userQuery.addWhereRelatedTo("Followings", new BmobPointer(userFollow));
                    userQuery.findObjects(context, new FindListener<_User>() {
                        @Override
                        public void onSuccess(List<_User> list) {
                            wrapper.onSuccess(list);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                }  else {
                    // A user with no UserFollow row is reported as a failure with code 0 and a
                    // fixed message, not as an empty list.
                    wrapper.onFailure(0, "暂无关注");
                }

            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getUserAllPosts(Context context, final BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper) {
        // The signed-in user's posts, newest first, with no paging and the Author pointer left
        // unresolved.
        BmobQuery<Posts> query = new BmobQuery<Posts>();
        query.addWhereEqualTo("Author", BmobUser.getCurrentUser(context,_User.class));
        query.order("-createdAt");
        query.findObjects(context, new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    /***
     * 获取预约的课程
     *
     * @param context
     * @param wrapper
     */
    @Override
    public void getClassBookList(Context context, final BmobDataWrapper.HasDataWrapper<List<ReserveClass>> wrapper) {
        BmobQuery<ReserveClass> query = new BmobQuery<>();
        query.addWhereEqualTo("Author",BmobUser.getCurrentUser(context,_User.class));
        // include takes a comma-separated list, so both the TeachPlace and Author pointers come
        // back resolved.
        query.include("TeachPlace,Author");
        query.findObjects(context, new FindListener<ReserveClass>() {
            @Override
            public void onSuccess(List<ReserveClass> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void isFollowingThisUser(final Context context, String userId, final BmobDataWrapper.NoDataWrapper wrapper) {
        // The answer is given through the wrapper's two methods: onSuccess means following, and
        // onFailure(0, "") means not following. Backend errors arrive with their own code.
        BmobQuery<UserFollow> query = new BmobQuery<>();
        _User user = new _User();
        user.setObjectId(userId);
        query.addWhereEqualTo("Follower", getCurrentUser(context));
        query.findObjects(context, new FindListener<UserFollow>() {
            @Override
            public void onSuccess(List<UserFollow> list) {
                if(list.size() > 0) {
                    UserFollow userFollow = list.get(0);
                    BmobQuery<_User> userQuery = new BmobQuery<>();
                    userQuery.addWhereRelatedTo("Followings", new BmobPointer(userFollow));
                    userQuery.findObjects(context, new FindListener<_User>() {
                        @Override
                        public void onSuccess(List<_User> list) {
                            for(_User item : list) {
                                // Matches by objectId, because the users in the relation are
                                // separate objects from the id-only user built above.
                                if (item.getObjectId().equals(user.getObjectId())) {
                                    wrapper.onSuccess();
                                    return;
                                }
                            }
                            // The scan found no match: the current user does not follow userId.
                            wrapper.onFailure(0,"");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                } else {
                    wrapper.onFailure(0, "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getUserFollowers(Context context, String userId, final BmobDataWrapper.HasDataWrapper<List<_User>> wrapper) {
        // Mirror of getUserFollowings on the fan side: find the UserFans row whose Idol is userId,
        // then load its Fans relation.
        BmobQuery<UserFans> query = new BmobQuery<>();
        _User user = new _User();
        user.setObjectId(userId);
        query.addWhereEqualTo("Idol",user);
        query.findObjects(context, new FindListener<UserFans>() {
            @Override
            public void onSuccess(List<UserFans> list) {
                if(list.size() > 0) {
                    BmobQuery<_User> userQuery = new BmobQuery<>();
                    // Only the first UserFans row is read, matching followUser, which creates at
                    // most one per followed user.
                    userQuery.addWhereRelatedTo("Fans",new BmobPointer(list.get(0)));
                    userQuery.findObjects(context, new FindListener<_User>() {
                        @Override
                        public void onSuccess(List<_User> list) {
                            wrapper.onSuccess(list);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            wrapper.onFailure(code, msg);
                        }
                    });
                } else {
                    // A user with no UserFans row gets a failure with code 0 and a fixed message,
                    // not an empty list.
                    wrapper.onFailure(0,"暂无粉丝");
                }

            }

            @Override
            public void onError(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }
}
