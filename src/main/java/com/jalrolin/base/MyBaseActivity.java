package com.jalrolin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.R;
import com.jalrolin.utils.SPUtils;
import com.jalrolin.view.MyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Base of the app's screens: after the layout is set it calls initView(), initData() and
 * initListener() in that order. Screens with @Subscribe methods are registered with EventBus
 * from create to destroy. Also title bar, reminder dialogs, the signed-in user's token and the
 * paging helpers of list screens (page counts from 1).
 */
public abstract class MyBaseActivity extends BaseActivity {
    protected int page = 1;
    /** Set when a reload is started by the code (not by a pull); the refresh spinner is then shown. */
    protected boolean isAutoRefresh;
    protected RecyclerView rvList;
    protected SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != MyBaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /** Loads data; isRefresh starts again from page 1. Screens override it and call super first. */
    protected void getNetData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            if (isAutoRefresh && refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
    }

    /** Pull-to-refresh: back to page 1. Screens override it and reload. */
    protected void refreshData() {
        page = 1;
    }

    public void initNormalTitle(String title) {
        FitTitleUtils.getInstance().initTitle(this, getRootView(), true, title, R.color.maincolorPrimary);
    }

    public void initNormalTitle(int title) {
        initNormalTitle(getString(title));
    }

    /** Title over the page's own background (transport screens). */
    public void initTransportTitle(String title) {
        FitTitleUtils.getInstance().initTitle(this, getRootView(), true, title, R.color.utils_transparent);
    }

    /** Token of the signed-in user (from the stored login). */
    public String getToken() {
        return SPUtils.getToken(this);
    }

    /** Member id of the signed-in user (from the stored login). */
    public String getMemberId() {
        return SPUtils.getMemberId(this);
    }


    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** A notice with one OK button. */
    public void remind(String msg) {
        MyDialog.remind(this, msg, null);
    }

    /** A notice whose OK calls remindOk(type). */
    public void remind(String msg, final int type) {
        MyDialog.remind(this, msg, o -> remindOk(type));
    }

    /** A question: OK calls remindOk(code), cancel calls remindCancle(code). */
    public void remindOKCancel(String msg, final int code) {
        MyDialog.remindOkCancle(this, msg, new MyDialog.DialogOkCancleInterface() {
            @Override
            public void okCallBack(Object o) {
                remindOk(code);
            }

            @Override
            public void cancleCallBack(Object o) {
                remindCancle(code);
            }
        });
    }

    /** A notice that cannot be cancelled; OK calls remindOkCallBack(). */
    public void remindDisCancle(String msg) {
        MyDialog.remindDisenableCancel(this, msg, o -> remindOkCallBack());
    }

    protected void remindOk(int code) {
    }

    protected void remindCancle(int code) {
    }

    public void remindOkCallBack() {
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
        rvList.setLayoutManager(new LinearLayoutManager(this));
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

    protected void stopRefresh() {
        isAutoRefresh = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
