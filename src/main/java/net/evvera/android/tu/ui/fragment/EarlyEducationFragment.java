/*
 * Shows a list of agencies in a SwipeRefreshRecyclerView, with an intro image and three filter
 * buttons for course type, age and area. EarlyEducationPresenter drives the screen through the
 * IEarlyEducationView callbacks: setEmptyDatas reserves placeholder rows and enables paging,
 * updateSingleData and insertAgencyData supply rows, and the setFilter methods and
 * setPageIntroImage fill the header. Each filter button opens a reused dialog that is given this
 * fragment. The search methods clear the adapter and usually switch paging off before asking the
 * presenter for a filtered set. onScrolled requests 10 more rows from dataIndex only while the
 * list reports canLoad.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_presenter.EarlyEducationPresenter;
import net.evvera.android.tu.ui.activity.OrgnazationPageActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.OrgOrPersonAdapter;
import net.evvera.android.tu.ui.dialog.SelectCourseAgeDialog;
import net.evvera.android.tu.ui.dialog.SelectCourseAreaDialog;
import net.evvera.android.tu.ui.dialog.SelectCourseTypeDialog;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IEarlyEducationView;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class EarlyEducationFragment extends MVPBaseLazyLoadFragment<IEarlyEducationView, EarlyEducationPresenter> implements IEarlyEducationView,SwipeRefreshRecyclerView.RecyclerViewOnScrollListener
{

    @Bind(R.id.img_early_education_page_intro)
    ImageView imgEarlyEducationPageIntro;
    @Bind(R.id.recyclerview_course)
    SwipeRefreshRecyclerView<Agency> recyclerviewCourse;
    @Bind(R.id.btn_selected_course)
    TextView btnSelectedCourse;
    @Bind(R.id.btn_seleced_range)
    TextView btnSelecedRange;
    @Bind(R.id.btn_seleced_age)
    TextView btnSelecedAge;

    /**
     * Each dialog is created once with the fragment and reused on every click instead of being
     * built per click.
     */
    private SelectCourseTypeDialog selectCourseTypeDialog = SelectCourseTypeDialog.newInstance();
    private SelectCourseAgeDialog selectCourseAgeDialog = SelectCourseAgeDialog.newInstance();
    private SelectCourseAreaDialog selectCourseAreaDialog = SelectCourseAreaDialog.newInstance();

    /**
     * Shared by the list widget, the refresh handler and the search methods. It is only assigned
     * in initView, so setListener callbacks and the search methods depend on initView having run
     * first.
     */
    private OrgOrPersonAdapter mAdapter;

    public static EarlyEducationFragment newInstance()
    {
        return new EarlyEducationFragment();
    }

    @Override
    protected EarlyEducationPresenter createPresenter() {
        return new EarlyEducationPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Tapping a row opens OrgnazationPageActivity and passes the row's object id under the
        // "agencyId" extra.
        mAdapter = new OrgOrPersonAdapter(getActivity(), new BaseAdapter.ItemClickListener<Agency>() {
            @Override
            public void onClick(Agency data, int position) {
                Intent intent = new Intent(getActivity(), OrgnazationPageActivity.class);
                intent.putExtra("agencyId", data.getObjectId());
                getActivity().startActivity(intent);
            }
        });

        // The layout manager, adapter and border are set on the builder and applied by build().
        // The adapter must already exist at this point, which is why it is created just above.
        recyclerviewCourse.setRecyclerViewLayoutManager(new LinearLayoutManager(getActivity()))
                          .setAdapter(mAdapter)
                          .setBorder()
                          .build();
    }

    @Override
    protected void initData() {
        // The first load starts here rather than in initView.
        presenter.firstLoadDatas();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_early_education;
    }

    @Override
    protected void setListener() {


        btnSelectedCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same dialog instance is shown again on each click, so the fragment reference
                // is set again before every show. The tag names the dialog within the fragment
                // manager.
                selectCourseTypeDialog.setFragment(EarlyEducationFragment.this);
                selectCourseTypeDialog.show(getFragmentManager(), "COURSE_TYPE");
            }
        });

        btnSelecedAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCourseAgeDialog.setFragment(EarlyEducationFragment.this);
                selectCourseAgeDialog.show(getFragmentManager(), "COURSE_AGE");
            }
        });

        btnSelecedRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCourseAreaDialog.setFragment(EarlyEducationFragment.this);
                selectCourseAreaDialog.show(getFragmentManager(), "COURSE_AREA");
            }
        });


        recyclerviewCourse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter first keeps the reloaded first page from being appended
                // after stale rows.
                mAdapter.clearDatas();
                presenter.firstLoadDatas();
            }
        });

        // This fragment receives the list's scroll events and turns them into page requests in
        // onScrolled.
        recyclerviewCourse.setRecyclerViewOnScrollListener(this);
    }

    @Override
    public Activity getParentActivity() {
        return getActivity();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void setPageIntroImage(String url) {
        // Glide needs a live activity; if the fragment is detached, the image is simply not
        // loaded. The memory cache is skipped and only the transformed result goes to the disk
        // cache, with a grey placeholder shown until the load ends.
        if (getActivity() != null)
            Glide.with(getActivity()).load(url).placeholder(R.color.colorLightGrey)
                 .fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imgEarlyEducationPageIntro);
    }

    @Override
    public void setFilter1(final String filterName) {
        // View updates are posted through runOnUiThread, so this callback may be called from any
        // thread. With no activity attached, the update is dropped.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnSelectedCourse.setText(filterName);
            }
        });
    }

    @Override
    public void setFilter2(final String filterName) {
        // The second filter label belongs to the age button.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnSelecedAge.setText(filterName);
            }
        });
    }

    @Override
    public void setFilter3(final String filterName) {
        // The third filter label belongs to the range button.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnSelecedRange.setText(filterName);
            }
        });
    }

    @Override
    public void setEmptyDatas(final int count) {

        // insertEmptyDatas builds count placeholder rows from Agency.class, and the two catches
        // handle failures of that reflective creation. On such a failure, the stack trace is
        // printed and setCanLoad is skipped, so paging stays as it was.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    recyclerviewCourse.insertEmptyDatas(count, Agency.class);
                    recyclerviewCourse.setCanLoad();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateSingleData(final int dataIndex, final Agency data) {

        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the row at dataIndex through the list widget, for example a placeholder
                // reserved by setEmptyDatas.
                recyclerviewCourse.updateData(dataIndex, data);
            }
        });
    }

    @Override
    public void insertAgencyData(final Agency data) {

        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds the row through the adapter directly, unlike updateSingleData, which goes
                // through the list widget.
                mAdapter.insertData(data);
            }
        });

    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before showing the spinner, sets its offset: start 0, end getSuitablePixel(48),
                // no scaling. hideLoadingDialog sets the same values.
                recyclerviewCourse.setProgressViewOffset(false,
                        0,
                        ScreenUtils.getSuitablePixel(48,getActivity()));
                recyclerviewCourse.setRefreshing(true);

            }
        });

    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerviewCourse.setProgressViewOffset(false,
                        0,
                        ScreenUtils.getSuitablePixel(48,getActivity()));
                recyclerviewCourse.setRefreshing(false);

            }
        });
    }

    /**
     * Type 0 reloads the unfiltered list with a page of 10 from offset 0 and leaves paging as it
     * was. Any other type turns paging off and asks for the filtered set: searchType(2) clears the
     * rows, calls setCantLoad, then searchCourseByType(2).
     */
    public void searchType(int type){
        mAdapter.clearDatas();
        if (type == 0){
            presenter.loadDatas(10,0);
        }else {
            recyclerviewCourse.setCantLoad();
            presenter.searchCourseByType(type);
        }

    }

    /**
     * Age and area searches always switch paging off, so onScrolled requests nothing more until
     * something calls setCanLoad again, as setEmptyDatas does.
     */
    public void searchAge(int age){
        mAdapter.clearDatas();
        recyclerviewCourse.setCantLoad();
        presenter.searchCourseByAge(age);
    }

    public void searchArea(int area){
        mAdapter.clearDatas();
        recyclerviewCourse.setCantLoad();
        presenter.searchCourseByArea(area);
    }

    /**
     * Requests a page of 10 starting at dataIndex only when the list reports canLoad. The search
     * methods switch that off.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,int dx, int dy,final int dataIndex,boolean canLoad) {
        if (canLoad)
        presenter.loadDatas(10,dataIndex);
    }
}
