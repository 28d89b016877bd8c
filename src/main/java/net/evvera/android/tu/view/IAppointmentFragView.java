/*
 * Fragment contract that is handed a list of ReserveClass items through setDatas.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model.ReserveClass;

public interface IAppointmentFragView extends IBaseFragView{

    public void setDatas(List<ReserveClass> list);

}
