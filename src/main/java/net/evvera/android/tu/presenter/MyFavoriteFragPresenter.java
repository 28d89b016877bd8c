/*
 * Reads the current user's Favorite records from Bmob and follows their relations to show
 * favorited articles, classes or agencies, or to open a course detail page. Both public methods
 * first query Favorite rows whose Collector is the logged-in _User, then use only the first row,
 * list.get(0), as the owner of the relation. loadData picks the relation by fragmentType and
 * pushes the results into the view. getAgencyIdByClasses walks the Agencies relation, then each
 * agency's Classes relation, to find which agency lists a given class id. Each later step starts
 * from the previous listener's onSuccess, and query errors are shown as toasts with the SDK's
 * message.
 */
package net.evvera.android.tu.presenter;

import android.text.TextUtils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.bmob_model.Favorite;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.EducationService;
import net.evvera.android.tu.bmob_service.impl.EducationServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMyFavoriteFragView;

public class MyFavoriteFragPresenter extends BasePresenter<IMyFavoriteFragView>{
    /**
     * This service is used only to fetch cover image URLs for favorited classes.
     */
    private EducationService educationService;
    public MyFavoriteFragPresenter() {
        educationService = EducationServiceImpl.getInstance();
    }

    /**
     * 根据fragmentType 查找对应的关注表
     */
    public void loadData(final int fragmentType) {
        getView().showLoadingDialog();
        BmobQuery<Favorite> favoriteQuery = new BmobQuery<>();
        favoriteQuery.addWhereEqualTo("Collector", BmobUser.getCurrentUser(getView().getParentActivity(), _User.class));
        favoriteQuery.findObjects(getView().getParentActivity(), new FindListener<Favorite>() {
            @Override
            public void onSuccess(List<Favorite> list) {
                // An empty list means the user has no Favorite row yet, which ends in the toast
                // below; with several rows, only the first is followed.
                if (list.size()>0){
                    // Any fragmentType other than the three cases below matches nothing and starts
                    // no second query.
                    switch (fragmentType){
                        //关注的文章表
                        case 0:
                            BmobQuery<Articles> articlesQuery = new BmobQuery<>();
                            articlesQuery.addWhereRelatedTo("Articles", new BmobPointer(list.get(0)));
                            // include makes the query return each article's Author object along
                            // with it, rather than only a pointer.
                            articlesQuery.include("Author");
                            articlesQuery.findObjects(getView().getParentActivity(), new FindListener<Articles>() {
                                @Override
                                public void onSuccess(List<Articles> list) {
                                    getView().hideLoadingDialog();
                                    getView().setDatas(list);
                                }
                                @Override
                                public void onError(int i, String s) {
                                    getView().hideLoadingDialog();
                                    getView().showToast(s);
                                }
                            });
                            break;
                            //关注的玩乐表
                        case 1:

                            BmobQuery<Classes> classesQuery = new BmobQuery<>();
                            classesQuery.addWhereRelatedTo("Classes", new BmobPointer(list.get(0)));
                            classesQuery.findObjects(getView().getParentActivity(), new FindListener<Classes>() {
                                @Override
                                public void onSuccess(List<Classes> list) {

                                    getView().hideLoadingDialog();
                                    // hideLoadingDialog has already run above, outside this check;
                                    // everything else is skipped if the view detached while the
                                    // query ran.
                                    if (isAttached()){
                                        int count = list.size();
                                        // The view first gets count empty slots, and each slot is
                                        // filled as its cover image arrives. For example, three
                                        // classes give slots 0 to 2, which may fill in any order.
                                        getView().setEmptyDatas(count);

                                        for (int i = 0; i < count ; i++){
                                            final Classes classes = list.get(i);
                                            // The loop position is copied into a final local
                                            // because the callback needs its own class's index
                                            // after the loop has moved on.
                                            final int index = i;
                                            educationService.getClassCoverImage(getView().getParentActivity(),
                                                    classes.getObjectId(), new BmobDataWrapper.HasDataWrapper<String>() {
                                                        @Override
                                                        public void onSuccess(String CoverImgUrl) {
                                                            // This is checked again because each cover fetch can
                                                            // finish after the view has gone.
                                                            if (isAttached()){
                                                                // The URL is stored on the same Classes object
                                                                // before that object is passed to the view.
                                                                classes.CoverImgUrl = CoverImgUrl;
                                                                getView().updateSingleData(index,classes);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(int i, String s) {
                                                            if (isAttached()){
                                                            }
                                                        }
                                                    });

                                        }
                                    }

                                }

                                @Override
                                public void onError(int i, String s) {
                                    getView().hideLoadingDialog();
                                    getView().showToast(s);
                                }
                            });
                            break;
                            //关注的机构表
                        case 2:
                            BmobQuery<Agency> agencyQuery = new BmobQuery<>();
                            agencyQuery.addWhereRelatedTo("Agencies", new BmobPointer(list.get(0)));
                            agencyQuery.findObjects(getView().getParentActivity(), new FindListener<Agency>() {
                                @Override
                                public void onSuccess(List<Agency> list) {
                                    getView().hideLoadingDialog();
                                    getView().setDatas(list);
                                }

                                @Override
                                public void onError(int i, String s) {
                                    getView().hideLoadingDialog();
                                    getView().showToast(s);
                                }
                            });
                            break;

                    }
                }else {
                    getView().hideLoadingDialog();
                    getView().showToast("暂无关注");
                }

            }

            @Override
            public void onError(int i, String s) {
                getView().hideLoadingDialog();
                getView().showToast(s);
            }

        });

    }
    /**
     * 通过收藏的classesId,找对对应的agencyId
     * return void
     */
    public void getAgencyIdByClasses(final String classesId) {
        // Finds which favorited agency offers the given class, then passes both ids to
        // goCourseDetail.
        getView().showLoadingDialog();
        // This is the same Collector lookup as in loadData; again only the first Favorite row is
        // used.
        BmobQuery<Favorite> query = new BmobQuery<>();
        query.addWhereEqualTo("Collector", BmobUser.getCurrentUser(getView().getParentActivity(), _User.class));
        query.findObjects(getView().getParentActivity(), new FindListener<Favorite>() {
            @Override
            public void onSuccess(List<Favorite> list) {

                getView().showLoadingDialog();
                if (list.size() > 0){
                    Favorite favorite = list.get(0);
                    BmobQuery<Agency> agencyQuery = new BmobQuery<>();
                    agencyQuery.addWhereRelatedTo("Agencies", new BmobPointer(favorite));
                    agencyQuery.findObjects(getView().getParentActivity(), new FindListener<Agency>() {
                        @Override
                        public void onSuccess(List<Agency> list) {
                            if (list.isEmpty()) {
                                getView().hideLoadingDialog();
                                getView().showToast("暂无关注");
                                return;
                            }
                            // Single-element arrays serve as counters that the anonymous listeners
                            // can change. pending starts at the number of agencies and reaches
                            // zero once every classes query has succeeded.
                            final int[] pending = {list.size()};
                            final boolean[] found = {false};

                            // One classes query runs per favorited agency and none waits for
                            // another; each one that finds classesId calls goCourseDetail.
                            for(final Agency agency : list){
                                //现根据关注的机构关联查找下面所有的收藏的玩乐
                                BmobQuery<Classes> classesQuery = new BmobQuery<>();
                                classesQuery.addWhereRelatedTo("Classes", new BmobPointer(agency));
                                classesQuery.findObjects(getView().getParentActivity(), new FindListener<Classes>() {
                                    @Override
                                    public void onSuccess(List<Classes> list) {
                                        // The counter is decremented before the scan, so the check
                                        // below sees zero on the last success. For example, with
                                        // two agencies, the second answer takes it from 1 to 0.
                                        pending[0]--;
                                        //玩乐列表中遍历有和classId相同的ID
                                        for(Classes classes : list){
                                            // TextUtils.equals compares by content and treats two
                                            // nulls as equal.
                                            if(TextUtils.equals(classes.getObjectId(),classesId)){
                                                //有相同的ID，就可以跳转
                                                getView().hideLoadingDialog();
                                                found[0] = true;
                                                getView().goCourseDetail(agency.getObjectId(), classesId);
                                                break;
                                            }
                                        }
                                        // The not-found toast appears only when all agencies have
                                        // answered and none matched. With agencies A and B, a
                                        // match in A alone sets found, so B's answer shows no
                                        // toast whichever order they arrive in.
                                        if (pending[0] == 0 && !found[0]) {
                                            getView().hideLoadingDialog();
                                            getView().showToast("暂无关注");
                                        }
                                    }
                                    @Override
                                    public void onError(int i, String s) {
                                        getView().hideLoadingDialog();
                                        getView().showToast(s);
                                    }
                                });

                            }



                        }

                        @Override
                        public void onError(int i, String s) {
                            getView().hideLoadingDialog();
                            getView().showToast(s);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });
    }
}
