/*
 * Loads up to ten articles from one circle's "CircleArticles" relation, with their authors and
 * circles included, and hands them to the detail tab's view, or shows the error as a toast.
 */
package net.evvera.android.tu.presenter;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.ICircleDetailFragView;

public class CircleDetailFragPresenter extends BasePresenter<ICircleDetailFragView> {

    //1代表精华,3代表最新
    public void loadDatas(String circleId , int fragmentType){
        getView().showLoadingDialog();

        BmobQuery<CircleArticle> bmobQuery = new BmobQuery<>();
        // A Circle with only its objectId set is enough to build the pointer for the relation
        // query, so the circle itself is never fetched.
        Circle circle = new Circle();
        circle.setObjectId(circleId);

        bmobQuery.addWhereRelatedTo("CircleArticles", new BmobPointer(circle));
        // Both pointer fields are named in one comma-separated string so they are filled in by the
        // same request.
        bmobQuery.include("Author,InWhichCircle");
        bmobQuery.setLimit(10);
        switch (fragmentType){
            case 1:
                bmobQuery.addWhereEqualTo("isHighQuality",true);
                break;
            case 3:
                bmobQuery.order("-createdAt");
                break;
        }

        bmobQuery.findObjects(getView().getParentActivity(), new FindListener<CircleArticle>() {
            @Override
            public void onSuccess(List<CircleArticle> list) {
                getView().hideLoadingDialog();
                getView().setDatas((ArrayList<CircleArticle>) list);
            }
            @Override
            public void onError(int i, String s) {
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });
    }

}
