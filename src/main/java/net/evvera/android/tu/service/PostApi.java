/*
 * Singleton for post endpoints under BASEURL: creating a post with images, reading one post,
 * liking and unliking, commenting, paged lists by tag or topic, a user's post comments, and
 * deletion. Ids go into the path and other arguments into the query string via
 * BuildQueryURLParams. Creation uses the image-upload variant and getPostDetail the plain one.
 * Every other call uses the cookie-carrying variant.
 */
package net.evvera.android.tu.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.FormImage;

public class PostApi extends ServiceWhichNeedAccessWebClient {
    private static PostApi instance;

    public static PostApi getInstance() {
        if (instance == null) {
            instance = new PostApi();
        }
        return instance;
    }

    /*
    * 提交一个帖子
    * */
    public void post(String title,
                     String Content,
                     String tags,
                     String poiID,
                     double latitude,
                     double longitude,
                     List<FormImage> images,
                     WebAccessResponseWrapper wrapper) {
        // Text and coordinates go into the query string while the images travel through the upload
        // helper. placeProviderName and postsType are fixed, so every post sent here carries the
        // same provider name and type. The coordinates are Doubles, so Double.toString fixes their
        // text, e.g. 31.2 becomes "31.2".
        Map<String, Object> params = new HashMap<>(8);
        params.put("title", title);
        params.put("Content", Content);
        params.put("tags", tags);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("placeProviderName", "amap");
        params.put("placeProviderId", poiID);
        params.put("postsType", "Normal");
        MakeWebClientImgRequest(
                BASEURL + "Posts/Create" + BuildQueryURLParams(params),
                images,
                wrapper);
    }
    /**
     * Sent without the cookie, with the id in the path; id 42 gives BASEURL + "Posts/42".
     */
    public void getPostDetail(long id,WebAccessResponseWrapper wrapper){
        MakeWebClientRequest(WebAccessMethod.GET,BASEURL+"Posts/"+id,wrapper);
    }
    /*
    * 点赞
    * */
    public void like(long id, WebAccessResponseWrapper wrapper) {
        // like and unLike hit the same path and differ only in method: POST adds the like and
        // DELETE removes it.
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Posts/" + id + "/Like", wrapper);
    }

    public void unLike(long id, WebAccessResponseWrapper wrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.DELETE, BASEURL + "Posts/" + id + "/Like", wrapper);
    }
    /*
    * 添加评论
    * */
    public void addComment(long postID,String content,double latitude,double longitude,WebAccessResponseWrapper wrapper){
        // The commenter's location goes with the text as query pairs; the post id is part of the
        // path.
        Map<String, Object> param = new HashMap<>();
        param.put("content", content);
        param.put("latitude",latitude);
        param.put("longitude",longitude);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST,
                BASEURL + "Posts/" + postID+"/comments"+BuildQueryURLParams(param), wrapper);
    }

    /**
     * Same query shape as getPostOnTopic except for the id key, so paging code can treat tag and
     * topic lists alike.
     */
    public void getPostsOnTag(long tagsID,int pageSize,int pageIndex,String filterValue,int orderType, WebAccessResponseWrapper wrapper) {
        Map<String, Object> param = new HashMap<>();
        param.put("tagsID", tagsID);
        param.put("pageSize",pageSize);
        param.put("pageIndex",pageIndex);
        param.put("filterValue",filterValue);
        param.put("orderType",orderType);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,
                BASEURL + "Posts/Tags"+BuildQueryURLParams(param), wrapper);
    }

    public void getPostOnTopic(long topicID,int pageSize,int pageIndex,String filterValue,int ordertype, WebAccessResponseWrapper wrapper) {

        Map<String, Object> param = new HashMap<>();
        param.put("topicID", topicID);
        param.put("pageSize",pageSize);
        param.put("pageIndex",pageIndex);
        param.put("filterValue",filterValue);
        param.put("orderType",ordertype);

        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,   BASEURL + "Posts/Topic"+BuildQueryURLParams(param), wrapper);
    }

    /**
     * userId goes in the path to choose whose post comments are listed, while only the paging
     * values go in the query.
     */
    public void getPostsComments( long userId, int pageSize,int pageIndex,  WebAccessResponseWrapper wrapper) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("pageSize", pageSize);
        param.put("pageIndex", pageIndex);


        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,   BASEURL + "BUUser/"+userId+"/PostsComments"+BuildQueryURLParams(param), wrapper);
    }

    /**
     * Deletion is a POST to a /delete sub-path, not a DELETE request as unLike uses.
     */
    public void deletePost(long postId,WebAccessResponseWrapper wrapper){
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST,BASEURL+"Posts/"+postId+"/delete",wrapper);
    }
}
