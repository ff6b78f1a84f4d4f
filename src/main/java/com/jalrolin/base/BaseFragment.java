package com.jalrolin.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalrolin.utils.R;
import com.jalrolin.view.LoadingDialog;

/**
 * A fragment built from getLayoutId(): initView(view) when the view is made, initData() once when
 * the activity is ready. The view is kept while the fragment lives, so a pager that drops and
 * rebuilds it does not run the set-up again. Pager visibility changes go to
 * onFragmentVisibleChange.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;
    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView(rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void startProgressDialog() {
        LoadingDialog.showDialogForLoading(getActivity());
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    public void showShortToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /** A failed request: closes the progress dialog and tells the user. */
    public void error(Throwable e) {
        Log.e(getClass().getSimpleName(), "request failed", e);
        stopProgressDialog();
        if (getActivity() != null) {
            showShortToast(getString(R.string.utils_net_error));
        }
    }
}
