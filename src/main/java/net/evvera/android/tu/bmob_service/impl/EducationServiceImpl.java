/*
 * Reads early-education data from the Bmob backend: the home cover image, pages of agencies, the
 * classes of one agency and their combined age range, the first picture of a class, and a single
 * agency. Each public method builds one BmobQuery and runs it asynchronously. The result, or the
 * Bmob error code and message, goes to the caller's HasDataWrapper. Relation queries point at a
 * parent object that carries only an objectId. One shared instance is obtained through
 * getInstance.
 */
package net.evvera.android.tu.bmob_service.impl;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.bmob_model.EarlyLearning;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.EducationService;

/**
 * 教育显示模块接口实现
 */
public class EducationServiceImpl implements EducationService {

    /**
     * Shared instance; volatile so that a thread reading it outside the lock sees a fully
     * constructed object.
     */
    private static volatile EducationServiceImpl INSTANCE;

    private EducationServiceImpl() {
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads that both passed the first test from each creating an
     * instance.
     */
    public static EducationServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (EducationServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EducationServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取主页封面图片
     */
    @Override
    public void getCoverImage(final Context context, final BmobDataWrapper.HasDataWrapper<String> wrapper) {
        // No filter is set, so the query reads EarlyLearning rows and only the first returned row
        // supplies the cover.
        BmobQuery<EarlyLearning> query = new BmobQuery<>();
        query.findObjects(context, new FindListener<EarlyLearning>() {
            @Override
            public void onSuccess(List<EarlyLearning> list) {
                if (list.size() > 0 && list.get(0).CoverImage != null) {
                    // The stored file is turned into a download URL with the context before it
                    // reaches the caller.
                    wrapper.onSuccess(list.get(0).CoverImage.getFileUrl(context));
                }
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    /**
     * 分页获取当前所有机构
     */
    @Override
    public void getAllAgencies(Context context, int pageSize, int startIndex, final BmobDataWrapper.HasDataWrapper<List<Agency>> wrapper) {
        BmobQuery<Agency> agencyBmobQuery = new BmobQuery<>();
        // Address is included so each Agency comes back with its address object filled in instead
        // of a bare pointer.
        agencyBmobQuery.include("Address");
        // Paging uses a row offset, not a page number: pageSize 10 with startIndex 20 returns rows
        // 21 to 30.
        agencyBmobQuery.setLimit(pageSize);
        agencyBmobQuery.setSkip(startIndex);
        agencyBmobQuery.findObjects(context, new FindListener<Agency>() {
            @Override
            public void onSuccess(List<Agency> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    /**
     * 查找某个机构中所有课程以得到适合年龄段
     */
    @Override
    public void getAgencyAgeRange(Context context, String agencyId, final BmobDataWrapper.HasDataWrapper<String> wrapper) {
        // An Agency that carries only its objectId is enough to build the pointer for the relation
        // query.
        Agency agency = new Agency();
        agency.setObjectId(agencyId);
        BmobQuery<Classes> classesBmobQuery = new BmobQuery<>();
        // Selects the Classes rows held in that agency's Classes relation.
        classesBmobQuery.addWhereRelatedTo("Classes", new BmobPointer(agency));
        classesBmobQuery.findObjects(context, new FindListener<Classes>() {
            @Override
            public void onSuccess(List<Classes> list) {
                // Scans every class for the smallest MinAge and the largest MaxAge. With no
                // classes both values stay 0 and the result is "0-0岁".
                int listSize = list.size();
                float minAge = 0f, maxAge = 0f;
                if (listSize > 0) {
                    minAge = list.get(0).MinAge;
                    if (listSize > 1) {
                        for (int i = 1; i < listSize; i++) {
                            if (minAge > list.get(i).MinAge)
                                minAge = list.get(i).MinAge;
                        }
                    }
                    maxAge = list.get(0).MaxAge;
                    if (listSize > 1) {
                        for (int i = 1; i < listSize; i++) {
                            if (maxAge < list.get(i).MaxAge)
                                maxAge = list.get(i).MaxAge;
                        }
                    }
                }
                // 非整数年龄保留小数，整数年龄去掉小数部分
                if ((int) minAge != minAge) {
                    // %s prints a whole float with a trailing .0, hence the int casts. For
                    // example, MinAge 2.5 and 3 with MaxAge 6 and 5 give minAge 2.5 and maxAge
                    // 6.0, printed as "2.5-6岁".
                    if ((int) maxAge != maxAge)
                        wrapper.onSuccess(String.format("%s-%s岁", minAge, maxAge));
                    else
                        wrapper.onSuccess(String.format("%s-%s岁", minAge, (int) maxAge));
                } else {
                    if ((int) maxAge != maxAge)
                        wrapper.onSuccess(String.format("%s-%s岁", (int) minAge, maxAge));
                    else
                        wrapper.onSuccess(String.format("%s-%s岁", (int) minAge, (int) maxAge));
                }
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    /**
     * 获得课程的第一张图片作为封面
     */
    @Override
    public void getClassCoverImage(final Context context, String mClassId, final BmobDataWrapper.HasDataWrapper<String> wrapper) {
        BmobQuery<MediaFile> mediaFileBmobQuery = new BmobQuery<>();
        Classes classes = new Classes();
        classes.setObjectId(mClassId);
        // Takes MediaFile rows from the class's Stuff relation, sorted by Index ascending, so the
        // first row has the lowest Index.
        mediaFileBmobQuery.addWhereRelatedTo("Stuff", new BmobPointer(classes));
        mediaFileBmobQuery.order("Index");
        mediaFileBmobQuery.findObjects(context, new FindListener<MediaFile>() {
            @Override
            public void onSuccess(List<MediaFile> list) {
                // A class without media still reports success, with a null URL, rather than a
                // failure.
                if (list.size() > 0) {
                    wrapper.onSuccess(list.get(0).Media.getFileUrl(context));
                } else wrapper.onSuccess(null);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    /**
     * 根据Id查找到一个特定的Agency
     */
    @Override
    public void getAgencyById(Context context, String agencyId, final BmobDataWrapper.HasDataWrapper<Agency> wrapper) {
        // Fetches one Agency by objectId with its Address pointer expanded.
        BmobQuery<Agency> query = new BmobQuery<>();
        query.include("Address");
        query.getObject(context, agencyId, new GetListener<Agency>() {
            @Override
            public void onSuccess(Agency agency) {
                if (agency != null) {
                    wrapper.onSuccess(agency);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    /**
     * 分页获取某个机构中的课程
     */
    @Override
    public void getClassesInAgency(Context context, String agencyId, int pageSize, int startIndex, final BmobDataWrapper.HasDataWrapper<List<Classes>> wrapper) {
        // Uses the same row-offset paging as getAllAgencies, limited to the Classes relation of
        // the given agency. Unlike getAgencyAgeRange, it returns the Classes objects themselves.
        BmobQuery<Classes> classesBmobQuery = new BmobQuery<>();
        Agency agency = new Agency();
        agency.setObjectId(agencyId);
        classesBmobQuery.setLimit(pageSize);
        classesBmobQuery.setSkip(startIndex);
        classesBmobQuery.addWhereRelatedTo("Classes", new BmobPointer(agency));
        classesBmobQuery.findObjects(context, new FindListener<Classes>() {
            @Override
            public void onSuccess(List<Classes> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }
}
