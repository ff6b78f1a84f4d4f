package com.jalrolin.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.utils.R;
import com.jalrolin.view.LoadingPage;

import java.util.List;

/**
 * A list screen: a LoadingPage (loading, empty, error, or the pull-to-refresh list rvList) is put
 * into the layout's ll_content (or the root) after initView() and before initData().
 */
public abstract class BaseLoadingPageActivity extends MyBaseActivity {
    protected LoadingPage loadingPage;

    @Override
    protected void init() {
        initView();
        initLoadingPage();
        initData();
        initListener();
    }

    private void initLoadingPage() {
        loadingPage = new LoadingPage(this) {
            @Override
            public View onCreateSuccessView() {
                View view = View.inflate(BaseLoadingPageActivity.this, R.layout.utils_include_refresh_rv, null);
                initRefresh(true, view);
                initRecyclerView(view);
                return view;
            }
        };
        ViewGroup content = findViewById(R.id.ll_content);
        if (content == null) {
            content = (ViewGroup) getRootView();
        }
        content.addView(loadingPage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        initLoadingPageContente(loadingPage);
    }

    /** Sets up the empty and error pages of the screen's LoadingPage. */
    protected abstract void initLoadingPageContente(LoadingPage loadingPage);

    /** Empty page "暂无数据" and error page, both with a button that reloads from page 1. */
    protected void initDefaultEmptyLoadePage(LoadingPage loadingPage) {
        loadingPage.showEmptyBt("暂无数据", "点击下方按钮刷新", "刷新");
        LoadingPage.ClickListener reload = () -> {
            loadingPage.initState(LoadingPage.ResultState.STATE_LOADING);
            refreshData();
        };
        loadingPage.setEmptyClickListener(reload);
        loadingPage.setErrorClickListener(reload);
    }

    /** Shows a page of a reply: on a refresh the empty or list page, then the rows; a failed reply toasts its message. */
    protected void refreshLoadeState(BaseQuickAdapter adapter, ResponseNoData response, List rows, boolean isRefresh, int pageSize) {
        if (response.isOk()) {
            if (isRefresh) {
                loadingPage.initState(rows == null || rows.isEmpty() ? LoadingPage.ResultState.STATE_EMPTY : LoadingPage.ResultState.STATE_SUCCESS);
            }
            setListData(adapter, isRefresh, pageSize, rows);
        } else {
            stopRefresh();
            if (isRefresh) {
                loadingPage.initState(LoadingPage.ResultState.STATE_ERROR);
            } else {
                adapter.loadMoreFail();
            }
            showShortToast(response.getMsg());
        }
    }

    /** A failed request: the error page on a refresh, a failed load-more otherwise. */
    protected void error(Throwable e, boolean isRefresh) {
        stopRefresh();
        if (isRefresh) {
            loadingPage.initState(LoadingPage.ResultState.STATE_ERROR);
        } else if (rvList != null && rvList.getAdapter() instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) rvList.getAdapter()).loadMoreFail();
        }
        error(e);
    }
}
