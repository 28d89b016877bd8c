/*
 * Contract for DateDetailActivity that shows one of several bottom-button layouts, refreshes the
 * date fields and progress lists, and opens a payment-way dialog.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.ui.activity.DateDetailActivity;

public interface IDateDetailView extends IBaseView<DateDetailActivity> {
    /**
     * Interface fields are implicitly public static final constants.
     */
    int REQUEST_USER_ME = 0;
    int REQUEST_USER_OTHER_PEOPLE = 1;

    /**
     * These reuse the values of the request constants above (REQUESTING and REQUEST_USER_ME are
     * both 0), so the two groups must not be compared with each other.
     */
    int REQUESTING = 0;
    int ACCEPT = 1;
    int REJECT = 2;

    void showStartAppointmentButton();

    void showPayOrCancelButton();

    void showCancelAppointmentButton();

    void showRatingButton();

    void showNoBottomButton();

    void showAcceptOrRejectButton();


    void refreshState(String state);

    void refreshUserHeadImg(List<String> heads);

    void refreshWhoAndWho(List<String> nickNames);

    void refreshDateTitle(String date);

    void refreshDateDetails(String details);

    void refreshDateStartTime(String time);

    void refreshDatePlace(String place);

    void refreshDateProgress(List<String> states, List<String> inShow);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showPaymentWayDialog();
}
