/*
 * Singleton for wallet calls: balance lookup, top-up and withdrawal, all sent with the
 * cookie-carrying variant. Top-up and withdrawal multiply the amount by 100 before it goes into
 * the query string.
 */
package net.evvera.android.tu.service;

import java.util.HashMap;

import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;

public class WalletApi extends ServiceWhichNeedAccessWebClient {
    public static final String PLATFORM_WXPAY="wx";
    public static final String PLATFORM_ALIPAY="alipay";
  private static WalletApi mWalletApi;

    private WalletApi() {
    }

    public static WalletApi getInstance() {
        if (mWalletApi == null) {
            mWalletApi = new WalletApi();
        }
        return mWalletApi;
    }

    public void getBalance(WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "Wallet/Balance", wrapper);
    }


    /**
     * topupAmount 5 is sent as 500. The multiplication is done in long arithmetic, so only amounts
     * beyond the long range wrap. platform takes values such as PLATFORM_WXPAY.
     */
    public void topUp(long topupAmount, String platform,WebAccessResponseWrapper wrapper) {

        HashMap<String, Object> params = new HashMap<String, Object>(2);
        params.put("topupAmount", 100*topupAmount);
        params.put("platform", platform);

        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Wallet/Topup" + BuildQueryURLParams(params), wrapper);
    }

    /**
     * amount * 100 is int arithmetic, so any amount above 21474836 wraps negative. For example,
     * 21474837 becomes -2147483596. The bank details are URL-encoded into the query string.
     */
    public void withDraw(int amount, String bankName, String bankCardNumber, String cardHolderName,WebAccessResponseWrapper wrapper) {

        HashMap<String, Object> params = new HashMap<>(2);
        params.put("amount", amount * 100);
        params.put("bankName", bankName);
        params.put("bankCardNumber", bankCardNumber);
        params.put("cardHolderName", cardHolderName);

        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Wallet/Withdrawal" + BuildQueryURLParams(params), wrapper);
    }

}
