/*
 * Fragment view for newest posts, updated one position at a time or emptied per post type.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.bmob_model.Posts;

public interface ITUNewestFragView extends IBaseFragView {
    void updateSingleData(int position, Posts newestPost);
    void setEmptyDatas(int postType);
}
