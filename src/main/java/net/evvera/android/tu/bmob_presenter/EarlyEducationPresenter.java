/*
 * Drives a filterable list of early-education agencies. firstLoadDatas resets the three filters,
 * loads a cover image, then the first 10 agencies, then each agency's age range, filling rows one
 * by one; loadDatas pages further with the same pattern. Each searchCourseBy* call changes one
 * filter held in mCourse, mRange or mAge and fetches up to 300 agencies. It then queries each
 * agency's related Classes and inserts the agency if a class passes the age and category filters.
 * mAge must be set by firstLoadDatas or searchCourseByAge before a search reply is handled, and
 * every callback returns early once the view is detached.
 */
package net.evvera.android.tu.bmob_presenter;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.EducationService;
import net.evvera.android.tu.bmob_service.impl.EducationServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IEarlyEducationView;

public class EarlyEducationPresenter extends BasePresenter<IEarlyEducationView> {

    /**
     * Singleton service used for the cover image, the paged agency list and the per-agency age
     * range; the three searches query Bmob directly instead.
     */
    private EducationService educationService = EducationServiceImpl.getInstance();
    /**
     * Current category label; ALL_COURSE turns off category matching in the search callbacks.
     */
    private String mCourse = ALL_COURSE;
    /**
     * Current district label; ALL_RANGE and COURSE_AREA[0] both mean no SubLocality constraint.
     */
    private String mRange = ALL_RANGE;
    /**
     * Inclusive [min, max] age band compared against each class's MinAge and MaxAge; it stays null
     * until firstLoadDatas or searchCourseByAge assigns it.
     */
    private int[] mAge;

    /**
     * These labels double as the keys getAge switches on, so each must stay distinct and match its
     * case exactly.
     */
    private final static String ALL_AGE = "全年龄段";
    private final static String _0_3 = "0-3 岁";
    private final static String _2_4 = "2-4 岁";
    private final static String _3_6 = "3-6 岁";
    private final static String _6_12 = "6-12 岁";
    private final static String _12_ = "12 岁以上";
    private final static String ALL_COURSE = "所有课程";
    private final static String ALL_RANGE = "所有范围";

    /**
     * Indexed by the menu position passed to searchCourseByType; entry 0 is ALL_COURSE, which
     * disables category matching.
     */
    private final static String[] COURSE_TYPE = new String[]{ALL_COURSE, "成长类课程", "艺术类课程", "语言类课程"};
    /**
     * COURSE_AGE leaves out ALL_AGE, so the all-ages band 0 to 99 is set directly only by
     * firstLoadDatas.
     */
    private final static String[] COURSE_AGE = new String[]{_0_3, _2_4, _3_6, _6_12, _12_};
    /**
     * Entry 0 names the whole city and is treated like ALL_RANGE; the other entries are matched
     * against the SubLocality column.
     */
    private final static String[] COURSE_AREA = new String[]{"广州市", "荔湾区", "越秀区", "天河区", "白云区", "海珠区"};

    /**
     * Resets all filters and their labels, then chains three stages: cover image, first page of
     * agencies, and the age range of each agency. A failure in the first or second stage hides the
     * dialog and stops the chain.
     */
    public void firstLoadDatas() {

        getView().showLoadingDialog();
        mCourse = ALL_COURSE;
        mRange = ALL_RANGE;
        // This is the same 0 to 99 band that getAge gives for ALL_AGE, so classes of any age pass
        // until an age filter is chosen.
        mAge = new int[]{0, 99};
        getView().setFilter1(ALL_COURSE);
        getView().setFilter2(ALL_AGE);
        getView().setFilter3(ALL_RANGE);
        educationService.getCoverImage(getView().getParentActivity(), new BmobDataWrapper.HasDataWrapper<String>() {
            @Override
            public void onSuccess(String data) {
                // The view may be gone by the time the reply arrives, so every callback checks
                // before touching it.
                if (!isAttached())
                    return;
                getView().setPageIntroImage(data);
                // The arguments 10 and 0 request the first page; loadDatas passes its own values
                // in these positions.
                educationService.getAllAgencies(getView().getParentActivity(), 10, 0, new BmobDataWrapper.HasDataWrapper<List<Agency>>() {
                    @Override
                    public void onSuccess(List<Agency> data) {
                        if (!isAttached())
                            return;
                        getView().hideLoadingDialog();
                        // The view gets the row count first, and then each row is set by its index
                        // as its age-range reply arrives. Replies can arrive in any order, so the
                        // index is captured per iteration.
                        getView().setEmptyDatas(data.size());
                        int count = data.size();
                        for (int i = 0; i < count; ++i) {
                            final int index = i;
                            final Agency agency = data.get(i);
                            educationService.getAgencyAgeRange(getView().getParentActivity(), agency.getObjectId(), new BmobDataWrapper.HasDataWrapper<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    if (!isAttached())
                                        return;
                                    // The fetched range is written onto the same Agency object
                                    // before it is handed to the view.
                                    agency.AgeRange = data;
                                    getView().updateSingleData(index, agency);
                                }

                                @Override
                                public void onFailure(int errCode, String errMsg) {
                                    if (!isAttached())
                                        return;
                                    // A failed age-range lookup only shows a toast, because the
                                    // loading dialog was already hidden.
                                    getView().showToast(errMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isAttached())
                            return;
                        getView().hideLoadingDialog();
                        getView().showToast(errMsg);
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!isAttached())
                    return;
                getView().hideLoadingDialog();
                getView().showToast(errMsg);
            }
        });
    }

    /**
     * Loads another page with the same per-agency age-range pass as firstLoadDatas, but offsets
     * each row index by dataIndex.
     */
    public void loadDatas(final int limitIndex, final int dataIndex) {

        getView().showLoadingDialog();
        educationService.getAllAgencies(getView().getParentActivity(), limitIndex, dataIndex, new BmobDataWrapper.HasDataWrapper<List<Agency>>() {
            @Override
            public void onSuccess(List<Agency> data) {
                if (!isAttached())
                    return;
                getView().hideLoadingDialog();
                getView().setEmptyDatas(data.size());
                int count = data.size();
                for (int i = 0; i < count; ++i) {
                    final int index = i;
                    final Agency agency = data.get(i);
                    educationService.getAgencyAgeRange(getView().getParentActivity(), agency.getObjectId(), new BmobDataWrapper.HasDataWrapper<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (!isAttached())
                                return;
                            agency.AgeRange = data;
                            // Example: with dataIndex 10, the third agency of this page (index 2)
                            // updates row 12.
                            getView().updateSingleData(index + dataIndex, agency);
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            if (!isAttached())
                                return;
                            getView().showToast(errMsg);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!isAttached())
                    return;
                getView().hideLoadingDialog();
                getView().showToast(errMsg);
            }
        });

    }

    /**
     * Sets the category filter and reruns the full search with the current district and age band.
     * Results reach the view through insertAgencyData one agency at a time, as each class reply
     * succeeds.
     */
    public void searchCourseByType(final int whichType) {

        getView().setFilter1(COURSE_TYPE[whichType]);
        mCourse = COURSE_TYPE[whichType];
        getView().showLoadingDialog();
        BmobQuery<Agency> agencyQuery = new BmobQuery<>();
        // At most 300 agencies are fetched, and each of them then costs one more Classes query.
        agencyQuery.setLimit(300);
        // 选择整个城市时不按区筛选
        if (!mRange.equals(ALL_RANGE) && !mRange.equals(COURSE_AREA[0]))
            agencyQuery.addWhereEqualTo("SubLocality", mRange);
        agencyQuery.findObjects(getView().getParentActivity(), new FindListener<Agency>() {
            @Override
            public void onSuccess(List<Agency> list) {
                if (!isAttached())
                    return;
                int agencyCount = list.size();
                if (agencyCount > 0) {
                    for (int i = 0; i < agencyCount; ++i) {
                        final int j = i;
                        final Agency agency = list.get(i);
                        BmobQuery<Classes> innerQuery = new BmobQuery<>();
                        // Finds the classes linked to this agency through its "Classes" relation.
                        innerQuery.addWhereRelatedTo("Classes", new BmobPointer(agency));
                        innerQuery.findObjects(getView().getParentActivity(), new FindListener<Classes>() {
                            @Override
                            public void onSuccess(List<Classes> list) {
                                if (!isAttached())
                                    return;
                                List<Classes> classList = new ArrayList<>();
                                for (Classes obj : list) {
                                    // A class counts only if its whole age span lies inside the
                                    // band, which is read from mAge when the reply arrives. With a
                                    // band of 3 to 6, a class for ages 4 to 5 passes and a class
                                    // for ages 2 to 5 does not.
                                    if (obj.MinAge >= mAge[0] && obj.MaxAge <= mAge[1])
                                        classList.add(obj);
                                }
                                // The dialog hides when the reply for the last agency in the list
                                // arrives, which is tied to list position rather than to a count
                                // of completed replies.
                                if (j == agencyCount - 1)
                                    getView().hideLoadingDialog();

                                int classCount = classList.size();
                                // For a specific category, the loop inserts the agency at its
                                // first matching class and returns, so the agency is inserted
                                // once. With ALL_COURSE, any class within the age band is enough.
                                if (!mCourse.equals(ALL_COURSE)) {
                                    for (int k = 0; k < classCount; ++k) {
                                        if (classList.get(k).Category != null && classList.get(k).Category.equals(mCourse)) {
                                            getView().insertAgencyData(agency);
                                            return;
                                        }
                                    }
                                } else {
                                    if (classCount > 0)
                                        getView().insertAgencyData(agency);
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                if (!isAttached())
                                    return;
                                // An inner failure hides the dialog at once, even if class queries
                                // for other agencies are still running.
                                getView().hideLoadingDialog();
                                getView().showToast(s);
                            }
                        });
                    }
                } else {
                    // No agency matched the district, so there are no inner queries to wait for.
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (!isAttached())
                    return;
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });

    }

    /**
     * Sets the district filter and reruns the same agency-then-classes search as
     * searchCourseByType, using the current category and age band.
     */
    public void searchCourseByArea(final int whichArea) {
        getView().setFilter3(COURSE_AREA[whichArea]);
        mRange = COURSE_AREA[whichArea];
        getView().showLoadingDialog();
        BmobQuery<Agency> agencyQuery = new BmobQuery<>();
        // Example: whichArea 0 selects the whole city and adds no constraint, while whichArea 3
        // restricts SubLocality to COURSE_AREA[3].
        if (!mRange.equals(ALL_RANGE) && !mRange.equals(COURSE_AREA[0]))
            agencyQuery.addWhereEqualTo("SubLocality", mRange);
        agencyQuery.setLimit(300);
        agencyQuery.findObjects(getView().getParentActivity(), new FindListener<Agency>() {
            @Override
            public void onSuccess(List<Agency> list) {
                if (!isAttached())
                    return;
                int agencyCount = list.size();
                if (agencyCount > 0) {
                    for (int i = 0; i < agencyCount; ++i) {

                        final int j = i;
                        final Agency agency = list.get(i);
                        BmobQuery<Classes> innerQuery = new BmobQuery<>();
                        innerQuery.addWhereRelatedTo("Classes", new BmobPointer(agency));
                        innerQuery.findObjects(getView().getParentActivity(), new FindListener<Classes>() {
                            @Override
                            public void onSuccess(List<Classes> list) {
                                if (!isAttached())
                                    return;
                                List<Classes> classList = new ArrayList<>();
                                for (Classes obj : list) {
                                    if (obj.MinAge >= mAge[0] && obj.MaxAge <= mAge[1])
                                        classList.add(obj);
                                }
                                if (j == agencyCount - 1)
                                    getView().hideLoadingDialog();
                                int classCount = classList.size();
                                // Uses the same insertion rule as the category search: one insert
                                // per agency, either on the first class of the chosen category or
                                // on any class within the age band.
                                if (!mCourse.equals(ALL_COURSE)) {
                                    for (int k = 0; k < classCount; ++k) {
                                        if (classList.get(k).Category != null && classList.get(k).Category.equals(mCourse)) {
                                            getView().insertAgencyData(agency);
                                            return;
                                        }
                                    }
                                } else {
                                    if (classCount > 0)
                                        getView().insertAgencyData(agency);
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                if (!isAttached())
                                    return;
                                getView().hideLoadingDialog();
                                getView().showToast(s);
                            }
                        });
                    }
                } else {
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (!isAttached())
                    return;
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });
    }

    /**
     * Sets the age band and reruns the search. getAge turns the chosen label into numbers; for
     * example, whichAge 2 picks _3_6, so mAge becomes {3, 6}.
     */
    public void searchCourseByAge(final int whichAge) {
        getView().setFilter2(COURSE_AGE[whichAge]);
        mAge = getAge(COURSE_AGE[whichAge]);
        getView().showLoadingDialog();
        BmobQuery<Agency> agencyQuery = new BmobQuery<>();
        // 选择整个城市时不按区筛选
        if (!mRange.equals(ALL_RANGE) && !mRange.equals(COURSE_AREA[0]))
            agencyQuery.addWhereEqualTo("SubLocality", mRange);
        agencyQuery.setLimit(300);
        agencyQuery.findObjects(getView().getParentActivity(), new FindListener<Agency>() {
            @Override
            public void onSuccess(List<Agency> list) {
                if (!isAttached())
                    return;
                int agencyCount = list.size();
                if (agencyCount > 0) {
                    for (int i = 0; i < agencyCount; ++i) {
                        final int j = i;
                        final Agency agency = list.get(i);
                        BmobQuery<Classes> innerQuery = new BmobQuery<>();
                        innerQuery.addWhereRelatedTo("Classes", new BmobPointer(agency));
                        innerQuery.findObjects(getView().getParentActivity(), new FindListener<Classes>() {
                            @Override
                            public void onSuccess(List<Classes> list) {
                                if (!isAttached())
                                    return;
                                List<Classes> classList = new ArrayList<>();
                                for (Classes obj : list) {
                                    // With the _12_ band of 12 to 99, a class spanning ages 10 to
                                    // 14 is excluded because its MinAge is below 12.
                                    if (obj.MinAge >= mAge[0] && obj.MaxAge <= mAge[1])
                                        classList.add(obj);
                                }
                                if (j == agencyCount - 1)
                                    getView().hideLoadingDialog();
                                int classCount = classList.size();
                                if (!mCourse.equals(ALL_COURSE)) {
                                    for (int k = 0; k < classCount; ++k) {
                                        if (classList.get(k).Category != null && classList.get(k).Category.equals(mCourse)) {
                                            getView().insertAgencyData(agency);
                                            return;
                                        }
                                    }
                                } else {
                                    if (classCount > 0)
                                        getView().insertAgencyData(agency);
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                if (!isAttached())
                                    return;
                                getView().hideLoadingDialog();
                                getView().showToast(s);
                            }
                        });
                    }
                } else {
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (!isAttached())
                    return;
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });

    }

    /**
     * Maps an age label to an inclusive {min, max} pair. A label that matches no case leaves the
     * array at Java's default {0, 0}.
     */
    private int[] getAge(String age) {
        int[] rangeArray = new int[2];
        switch (age) {
            case ALL_AGE:
                rangeArray[0] = 0;
                rangeArray[1] = 99;
                break;
            case _0_3:
                rangeArray[0] = 0;
                rangeArray[1] = 3;
                break;
            case _2_4:
                rangeArray[0] = 2;
                rangeArray[1] = 4;
                break;
            case _3_6:
                rangeArray[0] = 3;
                rangeArray[1] = 6;
                break;
            case _6_12:
                rangeArray[0] = 6;
                rangeArray[1] = 12;
                break;
            case _12_:
                rangeArray[0] = 12;
                // 99 serves as the open upper end for both the 12-and-over band and the all-ages
                // band.
                rangeArray[1] = 99;
                break;
        }

        return rangeArray;
    }
}
