/*
 * Backs the circle list screen. loadData fetches every Circle, newest first, and hands the list to
 * the view. joinCircle and exitCircle call the shared circle service and then reload the whole
 * list so the change shows. Unlike the detail presenter, the callbacks use the view without first
 * checking isAttached.
 */
package net.evvera.android.tu.presenter;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.CircleService;
import net.evvera.android.tu.bmob_service.impl.CircleServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.ICircleView;

public class CirclePresenter extends BasePresenter<ICircleView> {

    private CircleService mCircleService = CircleServiceImpl.getInstance();

    public void loadData() {
        getView().showLoadingDialog();
        BmobQuery<Circle> circleQuery = new BmobQuery<>();
        // The leading minus sorts by createdAt in descending order, so the newest circle comes
        // first.
        circleQuery.order("-createdAt");
        // Both outcomes hide the loading dialog shown just above. An error is reported only
        // through a toast carrying the returned message.
        circleQuery.findObjects(getView().getParentActivity(), new FindListener<Circle>() {
            @Override
            public void onSuccess(List<Circle> list) {
                getView().hideLoadingDialog();
                getView().setCircleListDatas(list);
            }

            @Override
            public void onError(int i, String s) {
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });
    }

    /**
     * On success the list is reloaded from the server rather than patched locally. A failure only
     * shows the message and leaves the list unchanged.
     */
    public void joinCircle(String circleId){
        mCircleService.joinCircle(getView().getParentActivity(), circleId, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                getView().showToast("成功加入圈子");
                loadData();
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showToast(msg);
            }
        });
    }

    public void exitCircle(String circleId){
        mCircleService.exitCircle(getView().getParentActivity(), circleId, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                getView().showToast("已退出圈子");
                loadData();
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showToast(msg);
            }
        });
    }
}
