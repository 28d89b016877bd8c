/*
 * Drives a circle page bound to MVPBaseActivity: icon, member count, today's topic, a
 * JoinCirclePeople avatar list, an int circle state, an empty-state type and a loading dialog.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.bmob_model.JoinCirclePeople;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface ICircleDetailView extends IBaseView<MVPBaseActivity>{
    void setCircleIcon(String iconUrl);

    void setCircleMemberCount(String memberCount);

    void setCircleTodayTopic(String topic);

    void setJoinCirclePeopleAvatarList(List<JoinCirclePeople> list);

    void showLoadingDialog();

    void hideLoadingDialog();

    void setCircleState(int state);

    void setEmptyDatas(int type);

    /**
     * Targets a single article by its list position.
     */
    void updateSingleData(int position, CircleArticle data);

    /**
     * Adds one person to the joined list, whereas exitJoinCirclePeopleList takes no argument.
     */
    void addToJoinCirclePeopleList(JoinCirclePeople people);

    void exitJoinCirclePeopleList();
}
