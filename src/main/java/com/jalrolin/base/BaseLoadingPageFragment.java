package com.jalrolin.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.utils.R;
import com.jalrolin.utils.SPUtils;
import com.jalrolin.view.LoadingPage;

import java.util.List;

/**
 * A list page: the subclass's initView() inflates `view` and calls initLoadingPage(), which puts a
 * LoadingPage (loading, empty, error, or the getDataViewId() layout with the pull-to-refresh
 * list rvList) into its ll_content. initData() runs once, by default when the page is first shown.
 * Paging counts from 1.
 */
public abstract class BaseLoadingPageFragment extends BasePageFragment {
    protected View view;
    protected View dataView;
    protected LoadingPage loadingPage;
    protected RecyclerView rvList;
    protected SwipeRefreshLayout refreshLayout;
    protected int page = 1;
    /** Set when a reload is started by the code (not by a pull); the refresh spinner is then shown. */
    protected boolean isAutoRefresh;

    /** The layout shown as the loaded page; it holds refresh_layout and rv_list. */
    protected abstract int getDataViewId();

    @Override
    protected boolean isNeedLazyLoad() {
        return true;
    }

    protected void initLoadingPage() {
        loadingPage = new LoadingPage(getActivity()) {
            @Override
            public View onCreateSuccessView() {
                dataView = View.inflate(getActivity(), getDataViewId(), null);
                initRefresh(true, dataView);
                initRecyclerView(dataView);
                return dataView;
            }
        };
        ViewGroup content = view.findViewById(R.id.ll_content);
        if (content == null) {
            content = (ViewGroup) view;
        }
        content.addView(loadingPage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /** Empty page "暂无数据" and error page, both with a button that reloads from page 1. */
    protected void initDefaultEmptyLoadePage() {
        loadingPage.showEmptyBt("暂无数据", "点击下方按钮刷新", "刷新");
        LoadingPage.ClickListener reload = () -> {
            loadingPage.initState(LoadingPage.ResultState.STATE_LOADING);
            refreshData();
        };
        loadingPage.setEmptyClickListener(reload);
        loadingPage.setErrorClickListener(reload);
    }

    public View getDataView() {
        return dataView;
    }

    /** Finds the pull-to-refresh layout (id refresh_layout) in view; a pull calls refreshData(). */
    protected void initRefresh(boolean enable, View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setEnabled(enable);
        refreshLayout.setColorSchemeResources(R.color.maincolorPrimary);
        refreshLayout.setOnRefreshListener(() -> {
            isAutoRefresh = false;
            refreshData();
        });
    }

    /** Finds the list (id rv_list) in view. */
    protected void initRecyclerView(View view) {
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /** Loads data; isRefresh starts again from page 1. Pages override it and call super first. */
    protected void getNetData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            if (isAutoRefresh && refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
    }

    /** Pull-to-refresh: back to page 1. Pages override it and reload. */
    protected void refreshData() {
        page = 1;
    }

    protected void loadEmpty() {
        stopRefresh();
        loadingPage.initState(LoadingPage.ResultState.STATE_EMPTY);
    }

    protected void loadSuccess() {
        stopRefresh();
        loadingPage.initState(LoadingPage.ResultState.STATE_SUCCESS);
    }

    protected void loadError() {
        stopRefresh();
        loadingPage.initState(LoadingPage.ResultState.STATE_ERROR);
    }

    /** Shows one page: a refresh replaces the rows, a later page adds them. Fewer than pageSize rows ends load-more. */
    protected void setListData(BaseQuickAdapter adapter, boolean isRefresh, int pageSize, List data) {
        stopRefresh();
        if (isRefresh) {
            adapter.setNewData(data);
        } else if (data != null) {
            adapter.addData(data);
        }
        if (data == null || data.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        page++;
    }

    /** Shows a page of a reply: on a refresh the empty or list page, then the rows; a failed reply toasts its message. */
    protected void refreshLoadeState(BaseQuickAdapter adapter, ResponseNoData response, List rows, boolean isRefresh, int pageSize) {
        if (response.isOk()) {
            if (isRefresh) {
                loadingPage.initState(rows == null || rows.isEmpty() ? LoadingPage.ResultState.STATE_EMPTY : LoadingPage.ResultState.STATE_SUCCESS);
            }
            setListData(adapter, isRefresh, pageSize, rows);
        } else {
            if (isRefresh) {
                loadError();
            } else {
                stopRefresh();
                adapter.loadMoreFail();
            }
            showShortToast(response.getMsg());
        }
    }

    /** A failed request: the error page on a refresh, a failed load-more otherwise. */
    protected void error(Throwable e, boolean isRefresh) {
        if (isRefresh) {
            loadError();
        } else {
            stopRefresh();
            if (rvList != null && rvList.getAdapter() instanceof BaseQuickAdapter) {
                ((BaseQuickAdapter) rvList.getAdapter()).loadMoreFail();
            }
        }
        error(e);
    }

    public void error(Throwable e) {
        Log.e(getClass().getSimpleName(), "request failed", e);
        if (getActivity() != null) {
            showShortToast(getString(R.string.utils_net_error));
        }
    }

    public void showShortToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public String getToken() {
        return SPUtils.getToken(getActivity());
    }

    private void stopRefresh() {
        isAutoRefresh = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
