package com.jalrolin.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment of a ViewPager that learns when the user sees it: onFragmentFirstVisible once, and
 * onFragmentVisibleChange on every page switch (from setUserVisibleHint).
 */
public class LazyLoadFragment extends Fragment {
    private View rootView;
    private boolean firstVisible = true;
    private boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null) {
            rootView = view;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclasses set up their views here (after super), so the first visibility is reported
        // once onActivityCreated has returned to the fragment manager: post it.
        if (getUserVisibleHint() && rootView != null) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if (getUserVisibleHint() && !visible) changeVisible(true);
                }
            });
        }
    }

    private void changeVisible(boolean isVisible) {
        if (isVisible == visible) return;
        visible = isVisible;
        if (isVisible && firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        firstVisible = true;
        visible = false;
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
