/*
 * Declares the same four methods as IMyDateFragView, but binds IBaseView to
 * MyDateLazyLoadFragment, so its weak reference holds that fragment type instead.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.model.AppointmentRequest;
import net.evvera.android.tu.ui.fragment.MyDateLazyLoadFragment;

public interface IMyDateFragView2 extends IBaseView<MyDateLazyLoadFragment> {
    void refreshAppointmentRequestData(List<AppointmentRequest> dataList);

    void refreshAppointmentData(List<Appointment> dataList);

    void showLoadingDialog();

    void hideLoadingDialog();
}
