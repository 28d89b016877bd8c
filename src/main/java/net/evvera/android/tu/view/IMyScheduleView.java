/*
 * Contract for ScheduleSelectorActivity that refreshes its table from a list of time strings and
 * toggles a loading dialog.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.ui.activity.ScheduleSelectorActivity;

public interface IMyScheduleView extends IBaseView<ScheduleSelectorActivity>{

    void refreshScheduleTable(List<String> scheduleTimeList);

    void showLoadingDialog();

    void hideLoadingDialog();
}
