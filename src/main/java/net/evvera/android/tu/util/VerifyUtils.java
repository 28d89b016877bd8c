/*
 * Checks login and profile input: phone numbers against a fixed prefix pattern, and passwords,
 * nicknames and verification codes by length and characters. The filter methods show a short toast
 * from a string resource when a check fails and return false.
 */
package net.evvera.android.tu.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.evvera.android.tu.R;
import net.evvera.android.tu.TUApplication;

public class VerifyUtils {

    public static boolean isPhoneNumber(String phoneNumber) {
        // Eleven digits in all: 13, 17, 15 followed by any digit but 4, or 18 followed by 0 or 5
        // to 9, then eight more; 15912345678 passes, while 15412345678 and 18112345678 fail.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9])|(17[0-9]))\\d{8}$");
        Matcher m = p.matcher(phoneNumber);

        return m.matches();
    }

    public static boolean phoneNumberFilter(String phoneNumber) {
        if (VerifyUtils.isPhoneNumber(phoneNumber)) {
            return true;
        } else {
            ToastUtils.showShort(TUApplication.getInstance().getResources().getString(R.string.phoneNumberError));
            return false;
        }

    }

    private static boolean isPhoneNumberReachLength(String phoneNumber) {
        if (phoneNumber.length() == 11) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPassWordReachLength(String password) {
        // matches needs the whole string to fit, so abc123 passes, abc12 is too short and abc12!
        // fails on the symbol.
        if (password.matches("[A-Za-z0-9]{6,}")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Messages are tried in order: an empty field first, then a phone number that is not 11
     * characters long, and otherwise the password message.
     */
    public static boolean isEveryInputAllRight(String phoneNumber, String password) {
        if (isAllRight(phoneNumber, password)) {
            return true;
        } else if (!isAnyOneEmpty(phoneNumber, password)) {
            ToastUtils.showShort(TUApplication.getInstance().getResources().getString(R.string.inputCantEmpty));
            return false;
        } else if (!isPhoneNumberReachLength(phoneNumber)) {
            ToastUtils.showShort(TUApplication.getInstance().getResources().getString(R.string.inputPhoneNotReachLength));
            return false;
        } else {
            //密码没达到长度
            ToastUtils.showShort(TUApplication.getInstance().getResources().getString(R.string.passwordNotReachLength));
            return false;
        }

    }


    private static boolean isAnyOneReachLength(String phoneNumber, String passWord) {
        return isPhoneNumber(phoneNumber) && isPassWordReachLength(passWord);
    }

    // 两项都不为空时返回true
    private static boolean isAnyOneEmpty(String phoneNumber, String passWord) {
        return !(TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(passWord));
    }

    private static boolean isAllRight(String phoneNumber, String password) {
        return isAnyOneEmpty(phoneNumber, password) && isAnyOneReachLength(phoneNumber, password);
    }


//昵称不能过短
//不能空
    public static boolean isNickNameReachLength(String nickName) {
        String temp= nickName.trim();
        // Length is counted after trimming, so " a " fails and "ab" passes.
        if(!(temp.isEmpty()) && temp.length()>=2){
                return true;
            }
            else return false ;

    }

    public static boolean isVerifyCodeReachLength(String code) {
        String temp= code.trim();
        // Exactly four characters after trimming, of any kind.
        if(!(temp.isEmpty()) && temp.length()==4){
            return true;
        }
        else return false ;

    }
}
