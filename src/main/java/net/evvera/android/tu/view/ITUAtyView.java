/*
 * Fragment view fed posts by type: promotions, whole-list empty states, removal updates carrying
 * an orientation value, and single-post updates keyed by post type.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.Promotions;

public interface ITUAtyView extends IBaseFragView{
    void setPromotions(Promotions p);
    void setEmptyPosts(int postsType);
    void updateEmptyPosts(int orientation, int postsType, List<Posts> removedPosts);
    void updateSinglePost(int postType,Posts post);
}
