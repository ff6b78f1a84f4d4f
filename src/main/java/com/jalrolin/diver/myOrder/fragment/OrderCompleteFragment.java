/*
 * Shows completed orders as a paged list with a sort bar and a search entry. initView inflates the
 * layout and loading page; initData builds the sort options and adapter, fires the first request
 * and registers for EventBus events. Each request reads the stored user token and asks HttpMethods
 * for one page of ten rows, using the selected sort value and the current search parameters. The
 * result goes to refreshLoadeState. Order-change and search events both restart the list from page
 * 1.
 */
package com.jalrolin.diver.myOrder.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalrolin.Content.CommContent;
import com.jalrolin.base.BaseLoadingPageFragment;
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
import com.jalrolin.view.SortView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxAppTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCompleteFragment extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private OrderCompleteAdapter mAdapter;
    private SortView sortView;
    private List<SortView.SortBean> sortList;
    /**
     * Starts as the entry at index 1 from initSortView; getNetData reads sort.getValue(), so it
     * must be set before the first request.
     */
    private SortView.SortBean sort;
    /**
     * Tagged COMPLETE, so only search events of that type replace it.
     */
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.COMPLETE);

    @Override
    public View initView() {
        view = View.inflate(getActivity(), R.layout.main_fr_subscribe_order, null);
        sortView = view.findViewById(R.id.sort_view);

        initLoadingPage();

        return view;
    }

    @Override
    protected void initLoadingPage() {
        super.initLoadingPage();

        initDefaultEmptyLoadePage();
    }

    @Override
    public void initData() {
        // Runs before getNetData because the request dereferences sort, which initSortView
        // assigns.
        initSortView();
        mAdapter = new OrderCompleteAdapter(getActivity());

        BaseAdapterUtils.initRecylerAdapter(mAdapter,rvList,this,null);

        getNetData(true);
        // Registered here and unregistered in onDestroy; registering twice on the default bus
        // throws, so initData must run only once per instance.
        EventBus.getDefault().register(this);
    }

    private void initSortView() {
        sortList = new ArrayList<>();
        // Builds one SortBean per title, pairing sortTitles[i] with sortValues[i], so sortValues
        // needs at least as many entries as sortTitles; index 1 is created pre-selected and
        // becomes the default sort.
        for (int i = 0; i < CommContent.sortTitles.length; i++) {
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
                OrderSearchActivity.start(getActivity(), "已完成运单", searchParam);
            }

            @Override
            public void sort(int pos) {
                sort = sortList.get(pos);
                // A new sort invalidates the loaded pages, so paging restarts at 1 before
                // refreshData reloads.
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }
        });
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);

        LoginModel.DataBean userInfo = JSON.parseObject(
                UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity())),
                LoginModel.DataBean.class);

        // The status code "I" and page size 10 choose this tab's rows; the same 10 goes to
        // refreshLoadeState, so changing one means changing both.
        HttpMethods.getInstance().
                getOrderedDemindList("I", userInfo.getToken(),
                        sort.getValue(),
                        searchParam,
                        page,
                        10,
                        new CallBack<BaseResponse<HomeOrderBean>>() {
                            @Override
                            public void onNext(BaseResponse<HomeOrderBean> value) {
                                // Takes the rows of the returned page; refreshLoadeState receives
                                // the whole response as well as the list and the refresh flag.
                                List<HomeOrderBean.RowsBean> list = value.getData().getRows();

                                refreshLoadeState(mAdapter, value, list, isRefresh, 10);
                            }

                            @Override
                            public void onError(Throwable e) {
                                error(e, isRefresh);
                            }
                        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        getNetData(true);
    }

    @Override
    protected int getDataViewId() {
        return R.layout.utils_include_refresh_rv;
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes false so the load is handled as a next page rather than a refresh.
        getNetData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderChange change) {
        if (change.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(OrderSearchParam param){
        // Every tab subscribed to OrderSearchParam receives the same event, so the type check
        // keeps other tabs' searches from changing this list.
        if (param.getType() == OrderSearchParam.COMPLETE){
            searchParam = param;
            sortView.setSearchSelected(searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }
}
