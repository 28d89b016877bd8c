/*
 * Builds a multipart POST body by hand from a list of images and delivers the decoded reply as
 * text to a listener that also receives errors. getBodyContentType announces the fixed boundary
 * that getBody writes between parts, so the two must stay in step.
 */
package net.evvera.android.tu.WebClient;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import net.evvera.android.tu.model.FormImage;

/**
 * 上传表单图片：把每张图片作为 multipart/form-data 的一个文件部分发送，
 * 字段名 image0、image1 …，JPEG 格式。服务器返回的内容按字符串交给 listener。
 */
public class RegisterRequest extends Request<String> {

    /**
     * Both getBodyContentType and getBody read this constant, so the header and the body always
     * agree on the boundary.
     */
    private static final String BOUNDARY = "----TUFormBoundary7MA4YWxkTrZu0gW";
    private static final String LINE_END = "\r\n";

    private final List<FormImage> mListItem;
    private final ResponseListener<String> mListener;

    /**
     * Takes a raw ResponseListener, and this two-argument form sends a POST.
     */
    public RegisterRequest(String url, List<FormImage> listItem, ResponseListener listener) {
        this(WebAccessMethod.POST, url, listItem, listener);
    }

    public RegisterRequest(WebAccessMethod method, String url, List<FormImage> listItem, ResponseListener listener) {
        // The listener goes to Request as its error listener; mListener keeps the same object for
        // successful replies.
        super(method.value(), url, listener);
        this.mListItem = listItem;
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (mListItem != null) {
                // The index i is the list position, so skipped entries leave gaps: a list [a,
                // null, b] yields parts image0 and image2.
                for (int i = 0; i < mListItem.size(); i++) {
                    FormImage formImage = mListItem.get(i);
                    if (formImage == null || formImage.getBitmap() == null) {
                        continue;
                    }
                    StringBuilder head = new StringBuilder();
                    head.append("--").append(BOUNDARY).append(LINE_END);
                    head.append("Content-Disposition: form-data; name=\"image").append(i)
                            .append("\"; filename=\"image").append(i).append(".jpg\"").append(LINE_END);
                    head.append("Content-Type: image/jpeg").append(LINE_END);
                    head.append(LINE_END);
                    bos.write(head.toString().getBytes("UTF-8"));
                    // The bitmap is compressed at quality 90 straight into the body stream, after
                    // the part headers and before the trailing CRLF.
                    formImage.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, bos);
                    bos.write(LINE_END.getBytes("UTF-8"));
                }
            }
            // Written even when the list is null or empty, in which case the body is only this
            // closing boundary line.
            bos.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
        } catch (java.io.IOException e) {
            // On failure, the bytes written so far are still returned as the body.
            e.printStackTrace();
        }
        return bos.toByteArray();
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

    @Override
    protected void deliverResponse(String response) {
        // Receives the string produced by parseNetworkResponse.
        mListener.onResponse(response);
    }
}
