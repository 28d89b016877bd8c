/*
 * Plain holder with public mutable fields and no parcelling. The first group has the same names as
 * the section values; the second holds a tag or topic id, title and join count, and lists of cover
 * image paths and post ids.
 */
package net.evvera.android.tu.model;

import java.util.List;

/**
 * What one row of the discovery list shows: the section's own values, copied by
 * ModuleParamsHelper, and for tag and topic rows the tag or topic with up to six cover posts.
 */
public class ModuleParams {
    public int ID;
    public String Title;
    public int DisplayType;
    public int Sort;
    public boolean CanRefresh;
    public boolean ContentRequestFromURI;
    public String ContentRequestURI;
    public ContentRequestParameters ContentRequestParameters;
    public List<Content> Content_2;

    public long topicOrTagId;
    public String tagOrTopicTitle;
    public int numOfJoinIn;
    public List<String> coverImgPathList;
    public List<Long> postIdList;
}
