/*
 * Fragment contract with two setters that both take a NotificationAtyData object.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.bmob_model.NotificationAtyData;

public interface INotificationAtyView extends IBaseFragView{
    void setDatas(NotificationAtyData data);

    void setDatas2(NotificationAtyData data);
}
