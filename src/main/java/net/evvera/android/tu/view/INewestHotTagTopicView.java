/*
 * Contract for NewestHotTagTopicFragment whose only own method initializes its list from Post
 * items.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.ui.fragment.NewestHotTagTopicFragment;

public interface INewestHotTagTopicView extends IBaseView<NewestHotTagTopicFragment> {
    void initRecyclerData(List<Post> list);
}
