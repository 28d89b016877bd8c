/*
 * Lists one kind of favourite in a RecyclerView: articles, classes or agencies, chosen by the int
 * argument under FRAGMENT_TYPE. initView builds the adapter for that kind, with a click handler
 * that opens the item's screen, and initData asks the presenter to load the same kind. The
 * presenter fills the shared BaseAdapter through setEmptyDatas, updateSingleData and setDatas. A
 * click on a class goes to the presenter first, which later calls goCourseDetail with both the
 * agency id and the class id.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.presenter.MyFavoriteFragPresenter;
import net.evvera.android.tu.ui.activity.ArticlesActivity;
import net.evvera.android.tu.ui.activity.CourseDetailActivity;
import net.evvera.android.tu.ui.activity.OrgnazationPageActivity;
import net.evvera.android.tu.ui.adapter.ArticlesAdapter;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.ClassesAdapter;
import net.evvera.android.tu.ui.adapter.OrgOrPersonAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMyFavoriteFragView;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class MyFavoriteFragment extends MVPBaseLazyLoadFragment<IMyFavoriteFragView,MyFavoriteFragPresenter> implements IMyFavoriteFragView, SwipeRefreshRecyclerView.RecyclerViewOnScrollListener {
    public static final int ARTICLES = 0;
    public static final int CLASSES = 1;
    public static final int ORGANIZATION = 2;
    /**
     * initView and initData both read this Bundle key. Its value must be ARTICLES, CLASSES or
     * ORGANIZATION, or no adapter is created.
     */
    public static String FRAGMENT_TYPE = "Type";
    @Bind(R.id.recyclerview_fragment_my_favorite)
    RecyclerView recyclerviewFragmentMyFavorite;
    /**
     * This holds whichever adapter initView chose. It stays null if the type matches no case, and
     * every data callback then fails on it.
     */
    private BaseAdapter mAdapter;


    /**
     * This sets no arguments, so the caller must supply a Bundle with FRAGMENT_TYPE before the
     * view is built and data is loaded.
     */
    public static MyFavoriteFragment newInstance(){
        return new MyFavoriteFragment();
    }

    @Override
    protected MyFavoriteFragPresenter createPresenter() {
        return new MyFavoriteFragPresenter();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerviewFragmentMyFavorite.setLayoutManager(new LinearLayoutManager(getActivity()));
        // All article clicks share this one Intent. Each click sets the target class again and
        // overwrites articleId before starting the activity.
        final Intent startIntent = new Intent();
        switch (getArguments().getInt(FRAGMENT_TYPE)){
            case ARTICLES:
                mAdapter = new ArticlesAdapter(getActivity(), new BaseAdapter.ItemClickListener<Articles>() {
                                   @Override
                                   public void onClick(Articles data, int position) {
                                       startIntent.setClass(getActivity(), ArticlesActivity.class);
                                       startIntent.putExtra("articleId", data.getObjectId());
                                       getActivity().startActivity(startIntent);
                                   }
                               }
                );
                // This pixel value is used both as side padding on the list and as the vertical
                // spacing between items.
                final int padding = ScreenUtils.getSuitablePixel(24,getActivity());
                // The spacing is posted to the view's message queue, so it is added after initView
                // returns. The side padding below is applied at once.
                recyclerviewFragmentMyFavorite.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.addVerticalSpacingPlus(recyclerviewFragmentMyFavorite,padding);
                    }
                });
                recyclerviewFragmentMyFavorite.setPadding(padding,0,padding,0);
                recyclerviewFragmentMyFavorite.setAdapter(mAdapter);
                break;

            case CLASSES:
                // The final false argument goes to ClassesAdapter together with the click handler.
                mAdapter = new ClassesAdapter(getActivity(), new BaseAdapter.ItemClickListener<Classes>(){

                    @Override
                    public void onClick(Classes data, int position) {
                        //用Classes的ObjectId去云端获取由于找不到Classes指向的Agency的objectId而未获取成功的Agency，
                        //得到Agency的objectId之后再去与Classes的objectId一起进行云端查询，得到的结果返回并进行下一步的
                        //跳转到课程介绍界面
                        presenter.getAgencyIdByClasses(data.getObjectId());
                    }
                },false);
                recyclerviewFragmentMyFavorite.setAdapter(mAdapter);
                break;

            case ORGANIZATION:
                mAdapter = new OrgOrPersonAdapter(getActivity(), new BaseAdapter.ItemClickListener<Agency>() {
                    @Override
                    public void onClick(Agency data, int position) {
                      Intent intent = new Intent(getActivity(),OrgnazationPageActivity.class);
                        intent.putExtra("agencyId",data.getObjectId());
                        getActivity().startActivity(intent);
                    }
                });
                recyclerviewFragmentMyFavorite.setAdapter(mAdapter);
                break;
        }
        // This runs for every type, after the chosen adapter has been set.
        ViewUtils.addBorderToRecyclerView(recyclerviewFragmentMyFavorite);
    }

    /**
     * This is required by the scroll listener interface but does nothing, so scrolling never
     * triggers loading.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, int dx, int dy, int dataIndex, boolean canLoad) {

    }

    @Override
    protected void initData() {
      // This uses the same argument value as initView, so the loaded data matches the adapter's
      // item type.
      presenter.loadData(getArguments().getInt(FRAGMENT_TYPE));
    }

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_my_favorite;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setEmptyDatas(final int count) {
       // getParentActivity returns getActivity, so a fragment that is not attached posts nothing.
       if(getParentActivity()!=null){
         getActivity().runOnUiThread(new Runnable() {
             @Override
             public void run() {
               try {
                   // The placeholders are created as Classes. If the adapter's reflective creation
                   // throws IllegalAccessException or InstantiationException, the trace is printed
                   // and the list is left unchanged.
                   mAdapter.addEmptyDatas(count,Classes.class);
               } catch (IllegalAccessException e) {
                   e.printStackTrace();
               } catch (java.lang.InstantiationException e) {
                 e.printStackTrace();
               }
           }
        });
       }
    }

    /**
     * This replaces the item at dataIndex on the UI thread, and skips the update if the fragment
     * has no activity.
     */
    @Override
    public void updateSingleData(final int dataIndex, final Classes data) {
        if(getActivity()!=null){
          getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                mAdapter.updateData(dataIndex,data);
              }
          });
      }
    }

    /**
     * Unlike the other data callbacks, this does not switch threads, so it must be called on the
     * UI thread.
     */
    @Override
    public void setDatas(List datas) {
        mAdapter.addDatas(datas);
    }

    /**
     * setEmptyDatas uses this to check that the fragment is attached.
     */
    @Override
    public Activity getParentActivity() {
        return getActivity();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    /**
     * The presenter calls this after looking up the agency id for a clicked class. Both ids go to
     * the course screen as extras.
     */
    @Override
    public void goCourseDetail(String agencyId, String classesId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CourseDetailActivity.class);
        intent.putExtra("courseId",classesId);
        intent.putExtra("agencyId",agencyId);
        getActivity().startActivity(intent);
    }
}
