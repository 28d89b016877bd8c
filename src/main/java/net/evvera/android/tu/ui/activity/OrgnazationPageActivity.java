/*
 * Shows one agency's page: a paged list of its classes plus a favorite toggle in the toolbar.
 * initView relies on mAgencyId from initData, builds the adapter and list, and asks the presenter
 * for the first load. Pull-to-refresh clears the list and reloads from offset 0, and scrolling
 * reports the next offset when the list can load more. The presenter answers through the view
 * methods, most of which hop to the UI thread to fill placeholder rows, replace single rows,
 * toggle the spinner or change the favorite icon.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.presenter.OrgnazationPagePresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.ClassesAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IOrgnazationPageView;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class OrgnazationPageActivity extends MVPBaseActivity<IOrgnazationPageView, OrgnazationPagePresenter>
                            implements IOrgnazationPageView, SwipeRefreshRecyclerView.RecyclerViewOnScrollListener {

    @Bind(R.id.toolBar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview_course)
    SwipeRefreshRecyclerView<Classes> recyclerviewCourse;

    private ClassesAdapter mAdapter;
    /**
     * Stays null when the launching intent has no agencyId extra, and is then passed as is to
     * every load and to the course detail screen.
     */
    private String mAgencyId;
    /**
     * False until the presenter reports a state, so before then the menu keeps its inflated icon.
     */
    private boolean mIsFavoriteChecked = false;
    /**
     * 0 means not favorited (outline icon); any other value shows the solid icon.
     */
    private int mFavoriteState = 0;

    /**
     * Created lazily by getWeakReference and then reused, so every callback checks the same
     * reference.
     */
    private WeakReference<OrgnazationPageActivity> weakReference;

    @Override
    protected OrgnazationPagePresenter createPresenter() {
        return new OrgnazationPagePresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_organization_page);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("agencyId"))
            mAgencyId = getIntent().getStringExtra("agencyId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "");

        // Clicking a class opens its detail screen with the class's object id and this agency's
        // id.
        mAdapter = new ClassesAdapter(this, new BaseAdapter.ItemClickListener<Classes>() {
            @Override
            public void onClick(Classes data, int position) {
                Intent intent = new Intent(OrgnazationPageActivity.this, CourseDetailActivity.class);
                intent.putExtra("courseId", data.getObjectId());
                intent.putExtra("agencyId", mAgencyId);
                startActivity(intent);
            }
        }) {
            // Wires the read-more button in rows bound through onBindOther to the presenter's
            // introduction dialog.
            @Override
            protected void onBindOther(BaseAdapter.BaseViewHolder holder) {
                holder.getView(R.id.btn_read_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.showIntroductionDialog();
                    }
                });
            }
        };

        // The activity itself is the layout manager's context; build is called last, after the
        // layout manager, adapter and border are set.
        recyclerviewCourse.setRecyclerViewLayoutManager(new LinearLayoutManager((Context) getWeakReference().get()))
                .setAdapter(mAdapter)
                .setBorder()
                .build();

        // Requested only after the adapter is attached, because the presenter's callbacks write
        // into recyclerviewCourse and mAdapter.
        presenter.firstLoadDatas(mAgencyId);

    }

    @Override
    protected void setListener() {
        recyclerviewCourse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the reload from offset 0 replace the old rows instead of
                // adding to them; the page size of 10 matches scroll loads.
                recyclerviewCourse.clearAllDatas();
                presenter.loadDatas(mAgencyId, 10, 0);
            }
        });
        recyclerviewCourse.setRecyclerViewOnScrollListener(this);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<OrgnazationPageActivity> getWeakReference() {
        // Lazily creates a single reference to this activity.
        if (weakReference == null)
            weakReference = new WeakReference<>(this);
        return weakReference;
    }

    @Override
    public void setAgency(final Agency agency) {
        // Skips the update when isWeakRefNotNull returns false; otherwise posts it to the UI
        // thread so the call may come from any thread.
        if (isWeakRefNotNull()) {
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setAgency(agency);
                }
            });
        }
    }

    @Override
    public void setEmptyDatas(final int count) {
        if (isWeakRefNotNull()) {
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Inserts count empty Classes rows and then marks the list as able to load
                        // more; the two checked exceptions from creating those rows are only
                        // printed, leaving the list as it was.
                        recyclerviewCourse.insertEmptyDatas(count, Classes.class);
                        recyclerviewCourse.setCanLoad();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void updateSingleData(final int dataIndex, final Classes data) {
        if (isWeakRefNotNull()) {
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the row at dataIndex with data on the UI thread.
                    recyclerviewCourse.updateDataForMultiItem(dataIndex, data);
                }
            });
        }
    }

    @Override
    public void setFavoriteState(int state) {
        // Records the state and marks it known, then invalidates the menu on the UI thread so
        // onPrepareOptionsMenu redraws the icon; unlike the other callbacks it does not check the
        // weak reference.
        mFavoriteState = state;
        mIsFavoriteChecked = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    public void setDialogContent(Map<String, String> content) {
        // Not posted to the UI thread, so it has to be called from it; title and message come from
        // the map's title and content keys, and a missing key yields null.
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) getWeakReference().get());
        builder.setTitle(content.get("title"));
        builder.setMessage(content.get("content"));
        builder.create().show();
    }

    @Override
    public void showProgressLoading() {
        if (isWeakRefNotNull()) {
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Puts the spinner between 0 and 64 pixels from the top, without scaling,
                    // before showing it.
                    recyclerviewCourse.setProgressViewOffset(false, 0, 64);
                    recyclerviewCourse.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideProgressLoading() {
        if (isWeakRefNotNull()) {
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerviewCourse.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // State 0 shows the outline icon and any other value the solid one.
        if (mIsFavoriteChecked) {
            MenuItem menuItem = menu.findItem(R.id.menu_favorite);
            if (mFavoriteState ==0)
                menuItem.setIcon(R.drawable.ic_favorite_line_24dp);
            else
                menuItem.setIcon(R.drawable.ic_favorite_soild_24dp);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Picks the presenter call from the last reported mFavoriteState and swaps the icon right
        // away; mFavoriteState itself only changes when setFavoriteState is called again.
        if (item.getItemId() == R.id.menu_favorite) {
            if (mFavoriteState ==0) {
                presenter.favorite();
                item.setIcon(R.drawable.ic_favorite_soild_24dp);
            }
            else {
                presenter.cancelFavorite();
                item.setIcon(R.drawable.ic_favorite_line_24dp);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, int dx, int dy, int dataIndex, boolean canLoad) {
        // canLoad comes from the list widget, and dataIndex is passed as the offset of the next
        // page of 10.
        if (canLoad) {
            presenter.loadDatas(mAgencyId, 10, dataIndex);
        }
    }
}
