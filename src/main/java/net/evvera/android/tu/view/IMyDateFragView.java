/*
 * Contract for MyDateFragment that receives separate lists of AppointmentRequest and Appointment
 * items and toggles a loading dialog. Its weak reference holds the fragment.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.model.AppointmentRequest;
import net.evvera.android.tu.ui.fragment.MyDateFragment;

public interface IMyDateFragView extends IBaseView<MyDateFragment> {
    void refreshAppointmentRequestData(List<AppointmentRequest> dataList);

    void refreshAppointmentData(List<Appointment> dataList);

    void showLoadingDialog();

    void hideLoadingDialog();
}
