/*
 * Shows a list of posts for one tag or one topic, chosen by the fragment's arguments. onCreateView
 * inflates and binds the layout with a fresh adapter. onResume then asks
 * NewestHotTagTopicPresenter for the posts once, and the presenter hands them back through
 * initRecyclerData, which appends them to the adapter. The isFristOpen flag carries the "not yet
 * loaded" state across onCreateView, saved state and onResume.
 */
package net.evvera.android.tu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.presenter.NewestHotTagTopicPresenter;
import net.evvera.android.tu.ui.adapter.NewestHotTagTopicAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.tu.view.INewestHotTagTopicView;

/**
 * 最热、最新、标签、专题所用的界面
 */
public class NewestHotTagTopicFragment extends MVPBaseFragment<INewestHotTagTopicView, NewestHotTagTopicPresenter> implements INewestHotTagTopicView {

    @Bind(R.id.recyclerview_newest)
    RecyclerView recyclerviewNewest;
    private NewestHotTagTopicAdapter adapter;
    private WeakReference<NewestHotTagTopicFragment> weakReference;
    /**
     * Stays true until a load has been requested. It is set again whenever a new, empty adapter
     * is created, so a rebuilt view loads its data again.
     */
    private boolean isFristOpen = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_newest and binds it here without calling super.onCreateView; the
        // base-class hooks getLayoutId and initView are left empty.
        View view = inflater.inflate(R.layout.fragment_newest, container, false);
        ButterKnife.bind(this, view);
        recyclerviewNewest.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewestHotTagTopicAdapter(getActivity());
        recyclerviewNewest.setAdapter(adapter);
        isFristOpen = true;

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isFristOpen", isFristOpen);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // onViewStateRestored runs after onCreateView has already set the flag to true, so
            // OR-ing with the saved value cannot lower it. A saved false still gives true, and the
            // posts load again into the new adapter.
            isFristOpen |= savedInstanceState.getBoolean("isFristOpen");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // load once: type 0 for a tag page, 1 for a topic page
        if (isFristOpen) {
            // The caller must set getArguments() before the fragment resumes, or this line throws;
            // Bundle getters give 0 for an absent orderType or tagOrTopicId. Example: tagOrTopic
            // "topicPage", id 42 and orderType 1 give initData(1, 42, 1) and clear the flag. Any
            // other tagOrTopic value loads nothing and leaves the flag true, so each later
            // onResume checks again.
            if (TextUtils.equals(getArguments().getString("tagOrTopic"), "tagPage")) {
                int orderType = getArguments().getInt("orderType");
                presenter.initData(0, getArguments().getLong("tagOrTopicId"), orderType);
                isFristOpen = false;
            } else if (TextUtils.equals(getArguments().getString("tagOrTopic"), "topicPage")) {
                int orderType = getArguments().getInt("orderType");
                presenter.initData(1, getArguments().getLong("tagOrTopicId"), orderType);
                isFristOpen = false;
            }
        }
    }

    @Override
    protected NewestHotTagTopicPresenter createPresenter() {
        return new NewestHotTagTopicPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void showToast(String content) {
    }

    @Override
    public WeakReference<NewestHotTagTopicFragment> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    public void initRecyclerData(List<Post> postList) {
        // Appends to whatever the adapter already holds; since one load is requested per new
        // adapter, the list is normally filled once per view.
        adapter.addDatas(postList);

    }
}
