/*
 * Drives an agency page: it loads one agency, then pages of its classes with a cover image fetched
 * separately for each class, and the current user's favorite state, and lets the user add or
 * remove the agency from their favorites. Every request is asynchronous, and callbacks check
 * isAttached before touching the view. mAgency is set by the first load and read by the dialog and
 * favorite methods. mFavorite, the user's favorites record, is found by the favorite check or by
 * favorite and must be set before cancelFavorite runs.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.bmob_model.Favorite;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.EducationService;
import net.evvera.android.tu.bmob_service.impl.EducationServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IOrgnazationPageView;

public class OrgnazationPagePresenter extends BasePresenter<IOrgnazationPageView> {
    private EducationService educationService = EducationServiceImpl.getInstance();
    /**
     * Agency from the last successful firstLoadDatas; it stays null until then, and
     * showIntroductionDialog, favorite, cancelFavorite and the favorite check all dereference it.
     */
    private Agency mAgency;
    /**
     * The current user's favorites record, whose Agencies relation links it to the agencies they
     * have favorited.
     */
    private Favorite mFavorite;
    /**
     * Set to true in checkFavoriteState when a matching agency is found; nothing shown here sets
     * it back to false.
     */
    boolean flag = false;



    //======================= 首次加载机构及课程 =========================
    /**
     * @param agencyId 机构Id
     */
    public void firstLoadDatas(final String agencyId) {
        getView().showProgressLoading();

        // The class list is requested only inside the agency callback, so mAgency is already set
        // when checkFavoriteState compares ids against it.
        educationService.getAgencyById(getView().getWeakReference().get(), agencyId, new BmobDataWrapper.HasDataWrapper<Agency>() {
            @Override
            public void onSuccess(Agency data) {
                if (isAttached()) {
                    mAgency = data;
                    getView().setAgency(data);
                    // Runs alongside the class request below; the two callbacks may finish in
                    // either order.
                    checkFavoriteState();
                    // First page: limit 10 starting at offset 0, the same request as
                    // loadDatas(agencyId, 10, 0).
                    educationService.getClassesInAgency(getView().getWeakReference().get(), agencyId, 10, 0, new BmobDataWrapper.HasDataWrapper<List<Classes>>() {
                        @Override
                        public void onSuccess(final List<Classes> data) {
                            if (isAttached()) {
                                getView().hideProgressLoading();
                                // The view is sized to the page length before any cover arrives,
                                // so each cover callback can fill its own slot.
                                getView().setEmptyDatas(data.size());
                                for (int i = 0, count = data.size(); i < count; i++) {
                                    // The loop index is captured per class because cover responses
                                    // may come back in any order; the index, not arrival order,
                                    // picks the slot to update.
                                    final int index = i;
                                    final Classes classes = data.get(i);
                                    educationService.getClassCoverImage(getView().getWeakReference().get(), classes.getObjectId(), new BmobDataWrapper.HasDataWrapper<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            if (isAttached()) {
                                                classes.CoverImgUrl = data;
                                                getView().updateSingleData(index, classes);
                                            }
                                        }

                                        // A failed cover fetch is ignored: the class keeps no
                                        // cover URL and no message is shown.
                                        @Override
                                        public void onFailure(int code, String msg) {

                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (isAttached()) {
                                getView().hideProgressLoading();
                                getView().showToast(msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached()) {
                    getView().hideProgressLoading();
                    getView().showToast(msg);
                }
            }
        });
    }
    //======================= 加载课程 =========================
    public void loadDatas(String agencyId, final int limit, final int dataIndex) {
        // dataIndex is the offset of the page's first class in the full list, used both as the
        // query start and to shift view positions.
        getView().showProgressLoading();
        educationService.getClassesInAgency(getView().getWeakReference().get(), agencyId, limit, dataIndex, new BmobDataWrapper.HasDataWrapper<List<Classes>>() {
            @Override
            public void onSuccess(final List<Classes> data) {
                if (isAttached()) {
                    getView().hideProgressLoading();
                    int count = data.size();
                    // An empty page only hides the progress indicator, so asking past the end adds
                    // no slots.
                    if (count > 0) {
                        getView().setEmptyDatas(data.size());
                        for (int i = 0; i< count; i++) {
                            final int index = i;
                            final Classes classes = data.get(i);
                            educationService.getClassCoverImage(getView().getWeakReference().get(), classes.getObjectId(), new BmobDataWrapper.HasDataWrapper<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    if (isAttached()) {
                                        classes.CoverImgUrl = data;
                                        // Example: with dataIndex 10, the third class of the page
                                        // (i = 2) updates position 12.
                                        getView().updateSingleData(index + dataIndex, classes);
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {}
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached()) {
                    getView().hideProgressLoading();
                    getView().showToast(msg);
                }
            }
        });
    }
    public void showIntroductionDialog() {
        // Needs mAgency, so it may only be called after firstLoadDatas has succeeded; the map
        // holds exactly the two keys title and content.
        Map<String, String> content = new HashMap<>(2);
        content.put("title", mAgency.Name);
        content.put("content", mAgency.Introduction);
        getView().setDialogContent(content);
    }

    // 收藏机构
    public void favorite() {
        getView().showProgressLoading();
        BmobQuery<Favorite> query = new BmobQuery<Favorite>();
        // Finds the favorites records whose Collector is the current user.
        query.addWhereEqualTo("Collector", BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class));
        query.findObjects(getView().getWeakReference().get(), new FindListener<Favorite>() {
            @Override
            public void onSuccess(final List<Favorite> list) {
                // If several records match, only the first is used, the same one
                // checkFavoriteState picks.
                if (list.size() > 0) { // 存在该用户的收藏夹
                    BmobRelation relation = new BmobRelation();
                    // The relation carries only an add of mAgency, so the update links this agency
                    // to the record.
                    relation.add(mAgency);
                    mFavorite = list.get(0);
                    list.get(0).Agencies = relation;

                    if (isAttached()) {
                        list.get(0).update(getView().getWeakReference().get(), new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                if (isAttached()) {
                                    getView().hideProgressLoading();
                                    getView().showToast("收藏成功");
                                    getView().setFavoriteState(1);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (isAttached()) {
                                    getView().hideProgressLoading();
                                    getView().showToast(msg);
                                }
                            }
                        });
                    }
                } else {
                    // No record exists yet, so one owned by the current user is created.
                    final Favorite favorite = new Favorite();
                    favorite.Collector = BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class);
                    // 新建一个收藏夹
                    favorite.save(getView().getWeakReference().get(), new SaveListener() {

                        @Override
                        public void onSuccess() {
                            // The record is saved first, then the relation is set and sent in a
                            // separate update; mFavorite is assigned on save, before that update
                            // finishes or fails.
                            mFavorite = favorite;
                            // 将该机构添加到刚才创建的收藏夹中
                            BmobRelation relation = new BmobRelation();
                            relation.add(mAgency);
                            favorite.Agencies = relation;
                            if (isAttached()) {
                                favorite.update(getView().getWeakReference().get(), new UpdateListener() {
                                    @Override
                                    public void onSuccess() {
                                        if (isAttached()) {
                                            getView().hideProgressLoading();
                                            getView().showToast("收藏成功");
                                            getView().setFavoriteState(1);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        if (isAttached()) {
                                            getView().hideProgressLoading();
                                            getView().showToast(msg);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (isAttached()) {
                                getView().hideProgressLoading();
                                getView().showToast(msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isAttached()) {
                    getView().hideProgressLoading();
                    getView().showToast(msg);
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    public void cancelFavorite() {
        getView().showProgressLoading();
        // The relation carries only a remove of mAgency, so just this agency's link is dropped;
        // mFavorite must already be set by checkFavoriteState or favorite.
        BmobRelation relation = new BmobRelation();
        relation.remove(mAgency);
        mFavorite.Agencies = relation;
        mFavorite.update(getView().getWeakReference().get(), new UpdateListener() {
            @Override
            public void onSuccess() {
                if (isAttached()) {
                    getView().hideProgressLoading();
                    getView().showToast("取消收藏");
                    getView().setFavoriteState(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached()) {
                    getView().hideProgressLoading();
                    getView().showToast(msg);
                }
            }
        });
    }

    // 检查收藏状态
    private void checkFavoriteState() {
        BmobQuery<Favorite> query = new BmobQuery<Favorite>();
        query.addWhereEqualTo("Collector", BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class));
        query.findObjects(getView().getWeakReference().get(), new FindListener<Favorite>() {
            @Override
            public void onSuccess(List<Favorite> list) {
                // When the user has no favorites record, no favorite state is sent to the view.
                if (list.size() > 0) {
                    mFavorite = list.get(0);
                    BmobQuery<Agency> query = new BmobQuery<Agency>();
                    // Finds the agencies linked through this record's Agencies relation.
                    query.addWhereRelatedTo("Agencies", new BmobPointer(list.get(0)));
                    if (isAttached()) {
                        query.findObjects(getView().getWeakReference().get(), new FindListener<Agency>() {
                            @Override
                            public void onSuccess(List<Agency> list) {
                                // An empty relation list also leaves the favorite state unset.
                                if (list.size() > 0) {
                                    for (Agency agency : list) {
                                        // Matches on object id, so a related agency whose id
                                        // equals mAgency's marks it favorited (state 1).
                                        if (TextUtils.equals(agency.getObjectId(), mAgency.getObjectId())) {
                                            getView().setFavoriteState(1);
                                            flag = true;
                                            break;
                                        }
                                    }
                                    // State 0 is shown only when no related agency matched and
                                    // flag is still false.
                                    if (!flag) {
                                        getView().setFavoriteState(0);
                                    }
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // Errors at either query step hide the progress indicator and show
                                // the message, like the other failures.
                                if (isAttached()) {
                                    getView().hideProgressLoading();
                                    getView().showToast(msg);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isAttached()) {
                    getView().hideProgressLoading();
                    getView().showToast(msg);
                }
            }
        });
    }
}
