/*
 * Asks the server whether the session user may chat with a given user, as one GET through the
 * cookie-carrying helper. A single instance is created lazily by getInstance.
 */
package net.evvera.android.tu.service;

import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;

public class IMApi extends ServiceWhichNeedAccessWebClient {

    private static IMApi instance;

    public static IMApi getInstance() {
        if (instance == null) {
            instance = new IMApi();
        }

        return instance;
    }

    public void canTalkTo(long userId, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "IM/CanTalkTo?userId=" + userId, wrapper);
    }

}
