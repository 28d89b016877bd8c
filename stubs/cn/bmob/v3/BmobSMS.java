/*
 * Plain stand-in for the cloud data SDK's text-message code service, written from the app's
 * calls only. No phone can receive a message here: requestSMSCode makes a 6-digit code, logs it
 * and keeps it (in the app's private preferences) for that number; verifySmsCode accepts only
 * that code for that number, once.
 */
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Locale;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.VerifySMSCodeListener;

public class BmobSMS {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The template argument is ignored in this stub; with Bmob it names the message text the
     * service sends.
     */
    public static void requestSMSCode(Context context, String phoneNumber, String template,
                                      final RequestSMSCodeListener listener) {
        final BmobException error;
        final int id;
        if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
            error = new BmobException(301, "mobilePhoneNumber is empty.");
            id = 0;
        } else {
            SharedPreferences prefs = prefs(context);
            // The id is a local counter kept in preferences, not a message id issued by the Bmob
            // service.
            id = prefs.getInt("lastId", 0) + 1;
            String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
            prefs.edit().putInt("lastId", id).putString("code:" + phoneNumber, code).apply();
            Log.i("SMS", "code for " + phoneNumber + ": " + code + " (id " + id + ")");
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.done(error == null ? id : null, error);
            }
        });
    }

    public static void verifySmsCode(Context context, String phoneNumber, String code,
                                     final VerifySMSCodeListener listener) {
        SharedPreferences prefs = prefs(context);
        String made = prefs.getString("code:" + phoneNumber, null);
        final BmobException error;
        if (made != null && made.equals(code)) {
            prefs.edit().remove("code:" + phoneNumber).apply();
            error = null;
        } else {
            error = new BmobException(207, "SMS code is wrong.");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.done(error);
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("cloud_sms", Context.MODE_PRIVATE);
    }
}
