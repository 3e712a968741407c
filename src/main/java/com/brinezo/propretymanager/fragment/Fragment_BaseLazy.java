/*
 * Defers a subclass's data loading until its view exists and the fragment is visible, then runs
 * initData at most once per view. onCreateView hands layout to initViews. Both onActivityCreated
 * and setUserVisibleHint go through lazyLoad, so whichever of the two arrives last triggers the
 * load. onDestroyView clears both flags so a rebuilt view loads again. onDestroy unregisters the
 * fragment from the default EventBus if it was registered.
 */
package com.brinezo.propretymanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

/**
 * 懒加载Fragment：视图建好且对用户可见时才调用一次initData
 */
public abstract class Fragment_BaseLazy extends Fragment {

    /**
     * Set only in onActivityCreated, so a visibility hint that arrives before the view exists
     * loads nothing.
     */
    private boolean isViewCreated = false;
    private boolean isDataLoaded = false;

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void setDefaultFragmentTitle(String title);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // isDataLoaded is set before initData runs, so a lazyLoad reached again from inside
        // initData finds it true and cannot load a second time.
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            isDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建后需重新加载
        isViewCreated = false;
        isDataLoaded = false;
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so subclasses that never register need no override
        // here.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
