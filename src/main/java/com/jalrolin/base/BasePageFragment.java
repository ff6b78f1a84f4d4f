package com.jalrolin.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page fragment: initView() makes the view once and initData() runs once, when the activity is
 * ready (with lazy loading: when the page is first shown in its pager). The view is kept while
 * the fragment lives, so a pager that drops and rebuilds it does not run the set-up again.
 */
public abstract class BasePageFragment extends Fragment {
    private View rootView;
    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = initView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData();
        }
    }

    private void loadData() {
        if (!dataLoaded && rootView != null && getActivity() != null && (!isNeedLazyLoad() || getUserVisibleHint())) {
            dataLoaded = true;
            initData();
        }
    }

    /** Whether initData() waits until the page is shown. */
    protected boolean isNeedLazyLoad() {
        return false;
    }

    protected abstract View initView();

    protected abstract void initData();
}
