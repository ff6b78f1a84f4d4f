/*
 * Shows the logged-in user's completed waybills as a paged list that reloads whenever the sort,
 * the search filter or an order changes. initData builds the sort bar, sets up the adapter and
 * fetches page one. Each getNetData call sends the stored token, the current sort value,
 * searchParam and the base class page counter, then hands the returned rows to refreshLoadeState.
 * A sort tap, a successful OrderChange event or a COMPLETE2 OrderSearchParam event resets page to
 * 1 and fetches with isRefresh true. Load-more fetches with isRefresh false.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.jalrolin.Content.CommContent;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.OrderSearchParam;
import com.jalrolin.diver.bean.eventBus.OrderChange;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.home.activity.OrderSearchActivity;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.myOrder.adapter.OrderCompleteAdapter;
import com.jalrolin.diver.utils.BaseAdapterUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.view.SortView;
import com.jalrolin.diver.bean.content.Page;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxAppTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe 完成运单
 */
public class CompleteOrderActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sort bar with two callbacks: search opens the search screen, and sort switches ordering.
     */
    private SortView sortView;
    /**
     * Selected sort entry. Every request reads its value, so it has to be set before the first
     * fetch.
     */
    private SortView.SortBean sort;
    private List<SortView.SortBean> sortList;
    private OrderCompleteAdapter mAdapter;
    /**
     * Filter sent with every request. It starts as a COMPLETE2 filter, and a matching search event
     * replaces it as a whole.
     */
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.COMPLETE2);

    @Override
    protected void initView() {
        initNormalTitle("完成运单");
        sortView = findViewById(R.id.sort_view);
    }

    @Override
    protected void initData() {
        // Must run before getNetData, because the request calls sort.getValue().
        initSortView();
        mAdapter = new OrderCompleteAdapter(getActivity());
        // Registers this activity as the load-more listener and passes no item click handler.
        BaseAdapterUtils.initRecylerAdapter(mAdapter, rvList, this, null);
        getNetData(true);
    }

    private void initSortView() {
        sortList = new ArrayList<>();
        // Titles and values are paired by index, so sortValues needs at least as many entries as
        // sortTitles.
        for (int i = 0; i < CommContent.sortTitles.length; i++) {
            // The entry at index 1 is created selected and becomes the starting sort. With titles
            // A, B and C, the first load sorts by B's value.
            if (i == 1) {
                sort = new SortView.SortBean(CommContent.sortTitles[i], CommContent.sortValues[i], true);
                sortList.add(sort);
            } else {
                sortList.add(new SortView.SortBean(CommContent.sortTitles[i], CommContent.sortValues[i]));
            }
        }
        sortView.setSortList(sortList);
        sortView.setCallback(new SortView.Callback() {
            @Override
            public void search() {
                // Passes the current filter to the search screen. A filter later posted as an
                // OrderSearchParam event of type COMPLETE2 is applied in search().
                OrderSearchActivity.start(getActivity(), "已完成运单", searchParam);
            }

            @Override
            public void sort(int position) {
                // A new sort restarts from page 1 and clears isAutoRefresh, while both event
                // handlers set it to true.
                sort = sortList.get(position);
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // The token comes from the user JSON stored under the app name, parsed with fastjson on
        // every request.
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // The request is built from the fixed "I" argument, the sort value, the filter, the page
        // and Page.PageSize10. A load-more asks for whatever page the base class counter holds at
        // that moment.
        HttpMethods.getInstance().getOrderedDemindList("I", user.getToken(), sort.getValue(), searchParam, page, Page.PageSize10, new CallBack<BaseResponse<HomeOrderBean>>() {
            @Override
            public void onNext(BaseResponse<HomeOrderBean> homeOrderBeanBaseResponse) {
                List<HomeOrderBean.RowsBean> rows = homeOrderBeanBaseResponse.getData().getRows();
                // Passes on the isRefresh captured when the request was made, so the reply is
                // handled in the mode it was sent in.
                refreshLoadeState(mAdapter, homeOrderBeanBaseResponse, rows, isRefresh, Page.PageSize10);

            }

            @Override
            public void onError(Throwable e) {
                // Failures go to the base error handler with the same isRefresh flag.
                error(e, isRefresh);
            }
        });

    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // After the base refresh step, reloads with isRefresh true.
        getNetData(true);
    }

    @Override
    protected int getLayoutId() {
        // Calls setImgTransparent before the layout id is handed back.
        setImgTransparent();
        return R.layout.main_activity_complete_order;
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more keeps the current list by fetching with isRefresh false.
        getNetData(false);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CompleteOrderActivity.class));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderChange change) {
        // Only successful changes reload from page 1. Failed ones leave the list as it is.
        if (change.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(OrderSearchParam searchParam) {
        // Other list types share this event class, so only COMPLETE2 filters are applied here. The
        // sort bar's search marker follows isSearch().
        if (searchParam.getType() == OrderSearchParam.COMPLETE2) {
            this.searchParam = searchParam;
            sortView.setSearchSelected(this.searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }
}
