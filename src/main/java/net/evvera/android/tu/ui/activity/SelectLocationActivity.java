/*
 * Lets the user search for a place. Each edit of the search field sends the whole text to the
 * presenter's POI search, and the presenter hands matching PoiItem results back through
 * setPoiList, which passes them to the list adapter created in initView.
 */
package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.amap.api.services.core.PoiItem;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.SelectLocationPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.SelectLocationAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.ISelectLocationView;

/**
 * -desc   : 选择地点界面
 */

public class SelectLocationActivity extends MVPBaseActivity<ISelectLocationView, SelectLocationPresenter> implements ISelectLocationView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_search_location)
    EditText editSearchLocation;
    @Bind(R.id.recyclerview_pois)
    RecyclerView recyclerviewPois;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    private WeakReference<SelectLocationActivity> weakReference;
    private SelectLocationAdapter mAdapter;

    @Override
    protected SelectLocationPresenter createPresenter() {
        return new SelectLocationPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_location);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "选择地点");
        //初始化recyclerView
        mAdapter = new SelectLocationAdapter(this);
        recyclerviewPois.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewPois.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        //搜索监听
        editSearchLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each change, including deletions, and searches with the field's full
            // current text rather than only the changed span.
            @Override
            public void afterTextChanged(Editable s) {
                //POI搜索
                presenter.poiSearch(editSearchLocation.getText().toString());
            }
        });
    }

    @Override
    public void setPoiList(List<PoiItem> poiItemList) {
        // Results go straight to the adapter's addDatas with no filtering here.
        mAdapter.addDatas(poiItemList);
    }

    @Override
    public void showLoadingProgressDialog() {

    }

    @Override
    public void hideLoadingProgressDialog() {

    }

    /**
     * Unlike getWeakReference, this builds a new reference on every call.
     */
    @Override
    public WeakReference getAtyReference() {
        return new WeakReference<>(this);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(),content);
    }

    @Override
    public WeakReference<SelectLocationActivity> getWeakReference() {
        // Created on first use and then reused, so repeated calls share one reference.
        if(weakReference == null){
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
