/*
 * Loads the current user's reservations from Bmob. The query matches ReserveClass rows whose
 * Author is the logged-in user and expands the TeachPlace and Author pointers so they arrive
 * filled in. The loading dialog shown first is hidden on both success and error.
 */
package net.evvera.android.tu.presenter;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.ReserveClass;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IAppointmentFragView;

public class AppointmentFragPresenter extends BasePresenter<IAppointmentFragView> {

    public void loadDatas() {
        getView().showLoadingDialog();
        BmobQuery<ReserveClass> bmobQuery = new BmobQuery<ReserveClass>();
        _User currentUser = BmobUser.getCurrentUser(getView().getParentActivity(), _User.class);
        bmobQuery.addWhereEqualTo("Author", currentUser);
        // Without this include, the TeachPlace and Author pointers in each result would not be
        // filled in.
        bmobQuery.include("TeachPlace,Author");
        bmobQuery.findObjects(getView().getParentActivity(), new FindListener<ReserveClass>() {
            @Override
            public void onSuccess(List<ReserveClass> list) {
                getView().hideLoadingDialog();
                getView().setDatas(list);
            }

            @Override
            public void onError(int i, String s) {
                getView().hideLoadingDialog();
                // Only the Bmob error message reaches the user, and the numeric code is not used.
                getView().showToast(s);
            }
        });
    }
}
