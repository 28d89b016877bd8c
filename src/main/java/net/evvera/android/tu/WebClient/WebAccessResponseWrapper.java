/*
 * Holds one server reply. setRawRespContent stores the text and parses its JSON envelope into
 * Code, an optional Cookie, and either typed data from Content or the Message. Subclasses
 * implement OnSuccess and OnFailure, and OnComplete is an optional hook.
 */
package net.evvera.android.tu.WebClient;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

/**
 * 服务器返回的wapper对象
 **/
public abstract class WebAccessResponseWrapper<T> {


    protected int Code;
    protected String Cookie;


    public String Message;

    public String getCookie() {
        return Cookie;
    }

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public boolean getWebAccessSuccess() {
        // Tests the envelope's Code field, not the HTTP status.
        return Code == 200;
    }

    /**
     * 网络访问返回内容
     */
    private String RawRespContent;

    public String getRawRespContent() {
        return RawRespContent;
    }

    public void setRawRespContent(String rawRespContent,Boolean thisIsErrorContent) {
        RawRespContent = rawRespContent;
        // data is replaced on every call, so it always reflects the latest content set.
        data = DeserializeData(RawRespContent,thisIsErrorContent);
    }

    private T data;

    public T getData() {
        return data;
    }

    /**
     * 内容反序列化
     */
    protected T DeserializeData(String rawRespContent, Boolean thisIsErrorContent) {
        T data = null;
        try {
            JSONObject jsonObject = new JSONObject(rawRespContent);
            Code = jsonObject.getInt("Code");
            if (jsonObject.has("Cookie")){
                Cookie = jsonObject.getString("Cookie");
            }

            if (!thisIsErrorContent) {
                String contentString = jsonObject.getString("Content");
                // The target type is the generic argument of the direct superclass, so the wrapper
                // must be created as a subclass with a concrete type: new
                // WebAccessResponseWrapper<TopicPost>(){...} parses into TopicPost. A raw subclass
                // makes the ParameterizedType cast throw, which ends in the catch below.
                data = new Gson().fromJson(contentString, ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            } else {
                // Error content reads Message from the envelope; if the key is missing, getString
                // throws and the catch below runs.
                Message = jsonObject.getString("Message");
                data = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Message = "解析错误";
            data = null;
        }
        return data;
    }

    public abstract void OnSuccess();

    public abstract void OnFailure();

    public void OnComplete() {
    }

}
