/*
 * Builds, once, a fixed in-memory list of four Channel definitions from hard-coded values and
 * hands it out through getChannels. Each private add method creates one Channel, fills its
 * sections and filters, and appends it to the shared static list, so these methods can only run
 * after getChannels has created that list. Nothing in this class talks to the Bmob backend.
 */
package net.evvera.android.tu.bmob_model;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.model.Channel;
import net.evvera.android.tu.model.ContentRequestParameters;
import net.evvera.android.tu.model.Filter;
import net.evvera.android.tu.model.Section;

public class CommandChannel {
    /**
     * Stays null until the first getChannels call fills it.
     */
    private static List<Channel> channels = null;


    /**
     * Every call after the first skips the builders and returns the same list object, so any
     * change a caller makes to it shows up for later callers.
     */
    public static List<Channel> getChannels(){
        if (channels == null){
            channels = new ArrayList<Channel>();
            // Call order fixes list order: IDs 3, 4, 5, 6.
            addFeaturedChannel();addFollowingChannel();addDiscoveryChannel();addEarlyEducationChannel();
        }
        return channels;
    }
    /**
     * Builds channel 3 with one refreshable section, ID 4, whose content comes from the
     * Layout/RecommandPosts URI, plus three filters with IDs 2, 3 and 4.
     */
    private static void addFeaturedChannel(){
        //精选栏目
        Channel channel = new Channel();
        channel.setID(3);
        channel.setName("精选");
        channel.setDisplayTitle("精选");
        channel.setDisplayIcon(null);
        List<Section> sections = new ArrayList<Section>();
        Section section = new Section();
        section.setID(4);
        section.setTitle("推荐帖子列表");
        section.setContentRequestURI("Layout/RecommandPosts");
        ContentRequestParameters contentRequestParameters = new ContentRequestParameters();
        // Page size and index are stored as literal brace-wrapped strings; nothing in this class
        // replaces them with numbers.
        contentRequestParameters.setPageSize("{pageSize}");
        contentRequestParameters.setPageIndex("{pageIndex}");
        // The display type appears twice: as the string "11" in the request parameters and as the
        // int 11 on the section below.
        contentRequestParameters.setDisplayType("11");
        section.setContentRequestParameters(contentRequestParameters);
        section.setContentRequestFromURI(true);
        section.setCanRefresh(true);
        section.setDisplayType(11);
        // Sort is 100 for this section and for every channel built here, so sort values alone do
        // not tell them apart.
        section.setSort(100);
        sections.add(section);
        channel.setSections(sections);

        List<Filter>  filters = new ArrayList<Filter>();
        Filter filter1 = new Filter();
        filter1.setID(2);
        filter1.setName("精选\"全部\"过滤器");
        filter1.setDisplayTitle("全部");
        filter1.setDisplayIcon(null);
        // This filter, ID 2, keeps a null value and so holds no condition string.
        filter1.setValue(null);

        Filter filter2 = new Filter();
        filter2.setID(3);
        filter2.setName("精选\"男性\"过滤器");
        filter2.setDisplayTitle("男颜");
        filter2.setDisplayIcon(null);
        filter2.setValue("sex=\"male\"");

        Filter filter3 = new Filter();
        filter3.setID(4);
        filter3.setName("精选\"女性\"过滤器");
        filter3.setDisplayTitle("女颜");
        filter3.setDisplayIcon(null);
        // filter2 and filter3 carry conditions; the escaped quotes make the stored value sex="female".
        filter3.setValue("sex=\"female\"");

        // Add order fixes filter order: IDs 2, 3, 4.
        filters.add(filter1); filters.add(filter2); filters.add(filter3);
        channel.setFilters(filters);
        channel.setSort(100);
        channel.setNotifyContent(null);
        channels.add(channel);
    }
    /**
     * Builds channel 4 with one refreshable section, ID 8, fed from Layout/FollowingUserPosts,
     * using display type 20 in both string and int form.
     */
    private static void addFollowingChannel(){
        //关注栏目
        Channel channel = new Channel();
        channel.setID(4);
        channel.setName("关注");
        channel.setDisplayTitle("关注");
        channel.setDisplayIcon(null);
        List<Section> sections = new ArrayList<Section>();
        Section section = new Section();
        section.setID(8);
        section.setTitle("关注帖子列表");
        section.setContentRequestURI("Layout/FollowingUserPosts");
        ContentRequestParameters contentRequestParameters = new ContentRequestParameters();
        contentRequestParameters.setPageSize("{pageSize}");
        contentRequestParameters.setPageIndex("{pageIndex}");
        contentRequestParameters.setDisplayType("20");
        section.setContentRequestParameters(contentRequestParameters);
        section.setContentRequestFromURI(true);
        section.setCanRefresh(true);
        section.setDisplayType(20);
        section.setSort(100);
        sections.add(section);
        channel.setSections(sections);

        // An empty list is set rather than null, so the channel holds zero filters.
        List<Filter>  filters = new ArrayList<Filter>();
        channel.setFilters(filters);
        channel.setSort(100);
        channel.setNotifyContent(null);
        channels.add(channel);
    }
    /**
     * Builds channel 5 with empty section and filter lists; it carries only its ID, names, titles
     * and sort.
     */
    private static void addDiscoveryChannel(){
        //频道
        Channel channel = new Channel();
        channel.setID(5);
        channel.setName("发现-频道");
        channel.setDisplayTitle("频道");
        channel.setDisplayIcon(null);
        List<Section> sections = new ArrayList<Section>();
        channel.setSections(sections);

        List<Filter>  filters = new ArrayList<Filter>();
        channel.setFilters(filters);
        channel.setSort(100);
        channel.setNotifyContent(null);
        channels.add(channel);
    }

    /**
     * Builds channel 6 the same way as channel 5: empty sections and filters, sort 100, null icon
     * and null notify content.
     */
    private static void addEarlyEducationChannel(){
        //早教
        Channel channel = new Channel();
        channel.setID(6);
        channel.setName("发现-早教");
        channel.setDisplayTitle("早教");
        channel.setDisplayIcon(null);
        List<Section> sections = new ArrayList<Section>();
        channel.setSections(sections);

        List<Filter>  filters = new ArrayList<Filter>();
        channel.setFilters(filters);
        channel.setSort(100);
        channel.setNotifyContent(null);
        channels.add(channel);
    }
}
