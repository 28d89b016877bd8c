/*
 * Singleton whose only call fetches hot tags with a fixed count of 100 in the URL, sent with the
 * cookie-carrying variant.
 */
package net.evvera.android.tu.service;

import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;

public class TagsApi extends ServiceWhichNeedAccessWebClient {

   private static TagsApi instance;
    private  TagsApi() {

    }

    public static  TagsApi getInstance(){
        if (instance==null){
            instance=new TagsApi();
        }
        return instance;
    }

    public void getHotTags(WebAccessResponseWrapper wrapper){
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,BASEURL+"Tags/Hot?count=100",wrapper);
    }

}
