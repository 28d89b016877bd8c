/*
 * Turns a list of layout sections into ModuleParams objects and reports each one through
 * AsyncLoadDoneListener.loadItemFinish. Sections of display type 0 or 1 are copied and reported at
 * once, in loop order. Topic and tag list sections first fetch their cover posts through
 * LayoutConfigService, and the response callback fills in the title, join count, cover image paths
 * and post ids before copying the section fields. Both paths add to one synchronized list.
 * setAsyncLoadDoneListener must be called before putSectionListIntoModuleParams, because each
 * handled display type uses the listener.
 */
package net.evvera.android.tu.LayoutBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evvera.android.tu.LayoutConfig;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.MediaFile;
import net.evvera.android.tu.model.ModuleParams;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.model.Section;
import net.evvera.android.tu.model.TagPost;
import net.evvera.android.tu.model.TopicPost;
import net.evvera.android.tu.service.LayoutConfigService;
import net.evvera.android.tu.util.ToastUtils;

public class ModuleParamsHelper {
    /**
     * Wrapped with Collections.synchronizedList so that single adds from the loop and from
     * response callbacks don't interleave badly; iterating the list still needs a lock on the list
     * itself.
     */
    private List<ModuleParams> moduleParamsList = Collections
            .synchronizedList(new ArrayList<ModuleParams>());
    /**
     * A null listener throws NullPointerException at the first section whose display type is
     * handled, whether through loadItemFinish or through synchronized(listener).
     */
    private AsyncLoadDoneListener listener;

    public void putSectionListIntoModuleParams(List<Section> sectionList) {
        LayoutConfigService service = LayoutConfigService.getInstance();
        int sectionCount = sectionList.size();
        for (int i = 0; i < sectionCount; i++) {
            // item and params are final so the anonymous callbacks can capture them; each section
            // gets its own params instance, so the callbacks never share one.
            final Section item = sectionList.get(i);
            final ModuleParams params = new ModuleParams();
            // Only 0, 1, TOPICLIST1 (50) and TAGLIST1 (60) are handled; any other type, such as
            // POSTSLIST1 (20), falls to default and produces no params and no callback.
            switch (item.getDisplayType()) {
                case 0:
                    // Types 0 and 1 need no fetch, so the section fields are copied, stored and
                    // reported synchronously.
                    dataTransfer(item, params);
                    moduleParamsList.add(params);
                    listener.loadItemFinish(params);
                    break;
                case 1:
                    dataTransfer(item, params);
                    moduleParamsList.add(params);
                    listener.loadItemFinish(params);
                    break;

                case LayoutConfig.TOPICLIST1:
                    // The listener's monitor is held while the topic request is issued.
                    synchronized (listener) {
                        service.getTopicPosts(item.getContentRequestURI(),
                                item.getContentRequestParameters().getTopic(),
                                item.getContentRequestParameters().getDisplayType(),
                                new WebAccessResponseWrapper<TopicPost>() {
                                    @Override
                                    public void OnSuccess() {
                                        // When the reply carries no data the section is dropped:
                                        // nothing is added to the list and the listener is not
                                        // told.
                                        if (getData() != null) {
                                            params.topicOrTagId = getData().getTopic().getID();
                                            params.numOfJoinIn = getData().getRefCount();
                                            params.tagOrTopicTitle = getData().getTopic().getDisplayContent();
                                            List<Post> postList = (List<Post>) getData().getCoverPosts();

                                            List<String> coverImgPathList = new ArrayList<>();
                                            int coverCount = getData().getCoverPosts().size();
                                            // At most six covers are kept: with 9 cover posts
                                            // coverCount becomes 6, and with 4 it stays 4.
                                            if (coverCount>6){
                                                coverCount=6;
                                            }
                                            for (int i = 0; i < coverCount; i++) {
                                                // Only the first media file of each cover post is
                                                // used, so each post must have at least one media
                                                // file or get(0) throws.
                                                coverImgPathList.add(((MediaFile) postList.get(i).getMediaFiles().get(0)).getFilePath());
                                            }
                                            params.coverImgPathList = coverImgPathList;
                                            List<Long> ids = new ArrayList<Long>();
                                            // Ids are gathered in the same order and count as the
                                            // image paths, so index i in both lists refers to the
                                            // same post.
                                            for (int j = 0; j < coverCount; j++) {
                                                ids.add(((Post) getData().getCoverPosts().get(j)).getID());
                                            }
                                            params.postIdList = ids;
                                            // dataTransfer writes only section fields, so it
                                            // leaves the topic fields set above as they are.
                                            dataTransfer(item, params);
                                            moduleParamsList.add(params);
                                            listener.loadItemFinish(params);
                                        }
                                    }

                                    @Override
                                    public void OnFailure() {
                                        // On failure only a short toast with the wrapper's message
                                        // is shown; the section is neither added nor reported.
                                        ToastUtils.showShort(getMessage());
                                    }
                                });
                    }
                    break;
                // Mirrors the topic branch, but reads the tag from the request parameters, fetches
                // through getTagPosts and takes id and title from the tag.
                case LayoutConfig.TAGLIST1:
                    synchronized (listener) {
                        service.getTagPosts(item.getContentRequestURI(),
                                item.getContentRequestParameters().getTag(),
                                item.getContentRequestParameters().getDisplayType(),
                                new WebAccessResponseWrapper<TagPost>() {
                                    @Override
                                    public void OnSuccess() {
                                        if (getData() != null) {
                                            params.topicOrTagId = getData().getTag().getID();
                                            params.numOfJoinIn = getData().getRefCount();
                                            params.tagOrTopicTitle = getData().getTag().getDisplayContent();
                                            List<Post> postList = (List<Post>) getData().getCoverPosts();
                                            List<String> coverImgPathList = new ArrayList<>();
                                            int coverCount = getData().getCoverPosts().size();
                                            // Same six-cover cap as the topic branch.
                                            if (coverCount>6){
                                                coverCount=6;
                                            }
                                            for (int i = 0; i < coverCount; i++) {
                                                coverImgPathList.add(((MediaFile) postList.get(i).getMediaFiles().get(0)).getFilePath());
                                            }
                                            params.coverImgPathList = coverImgPathList;
                                            List<Long> ids = new ArrayList<Long>();
                                            for (int j = 0; j < coverCount; j++) {
                                                ids.add(((Post) getData().getCoverPosts().get(j)).getID());
                                            }
                                            params.postIdList = ids;
                                            dataTransfer(item, params);
                                            moduleParamsList.add(params);
                                            listener.loadItemFinish(params);
                                        }
                                    }

                                    @Override
                                    public void OnFailure() {
                                        ToastUtils.showShort(getMessage());
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Copies the section's id, refresh flag, content, request settings, display type, sort and
     * title onto params; the fetched cover lists and counts are not touched.
     */
    private void dataTransfer(Section item, ModuleParams params) {
        params.ID = item.getID();
        params.CanRefresh = item.isCanRefresh();
        params.Content_2 = item.getContent();
        params.ContentRequestFromURI = item.isContentRequestFromURI();
        params.ContentRequestParameters = item.getContentRequestParameters();
        params.ContentRequestURI = item.getContentRequestURI();
        params.DisplayType = item.getDisplayType();
        params.Sort = item.getSort();
        params.Title = item.getTitle();
    }

    public void setAsyncLoadDoneListener(AsyncLoadDoneListener listener) {
        this.listener = listener;
    }

    /**
     * loadItemFinish is called once for each section that yields params, in the order the params
     * are added to the list.
     */
    public interface AsyncLoadDoneListener {
        void loadFinish(List<ModuleParams> moduleParamsList);

        void loadItemFinish(ModuleParams param);
    }
}
