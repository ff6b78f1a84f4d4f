/*
 * Shows in-transport orders as a paged list with sort and search controls, following the same flow
 * as the completed-orders tab but requesting status "T". initData builds the sort options and
 * adapter and fires the first request. It then registers with EventBus only if not already
 * registered, and onDestroy unregisters under the same check. Three subscribers reload from page
 * 1: a successful OrderChange, a search event of type IN_TRAN, and an EventBaseModel whose key
 * matches a fixed string.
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
import com.jalrolin.diver.myOrder.adapter.InTransportOrderAdapter;
import com.jalrolin.diver.utils.BaseAdapterUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.SortView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxAppTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderInTransportFragment extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private InTransportOrderAdapter mAdapter;
    private SortView sortView;
    private List<SortView.SortBean> sortList;
    private SortView.SortBean sort;
    /**
     * Typed IN_TRAN; replaced only by search events carrying that type.
     */
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.IN_TRAN);

    @Override
    public View initView() {
        view = View.inflate(getActivity(), R.layout.main_fr_dealing_order, null);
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
        // initSortView must run first because getNetData reads sort.getValue().
        initSortView();
        initAdapter();

        getNetData(true);


        // The isRegistered check avoids the exception the default bus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initSortView() {
        sortList = new ArrayList<>();
        // Index 1 is created pre-selected and becomes the initial sort; sortValues must have at
        // least as many entries as sortTitles.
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
                OrderSearchActivity.start(getActivity(), "运输中运单", searchParam);
            }

            @Override
            public void sort(int pos) {
                sort = sortList.get(pos);
                page = 1;
                // Clears the auto-refresh flag and restarts at page 1 before refreshData reloads
                // with the new sort.
                isAutoRefresh = false;
                refreshData();
            }
        });
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        // The token is read from stored user info on each call, so a changed login is picked up by
        // the next request.
        LoginModel.DataBean userInfo = JSON.parseObject(
                UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity())),
                LoginModel.DataBean.class);
        // Page size 10 is passed here and again to refreshLoadeState, and the two must agree.
        HttpMethods.getInstance().
                getOrderedDemindList("T",
                        userInfo.getToken(),
                        sort.getValue(),
                        searchParam,
                        page,
                        10,
                        new CallBack<BaseResponse<HomeOrderBean>>() {
                            @Override
                            public void onNext(BaseResponse<HomeOrderBean> value) {
                                List<HomeOrderBean.RowsBean> list = value.getData().getRows();

                                refreshLoadeState(mAdapter, value, list, isRefresh, 10);
                            }

                            @Override
                            public void onError(Throwable e) {

                                error(e, isRefresh);
                            }
                        });
    }

    private void initAdapter() {
        // Created in initData, so onLoadMoreRequested and the request callback assume initData has
        // run.
        mAdapter = new InTransportOrderAdapter(getActivity());

        BaseAdapterUtils.initRecylerAdapter(mAdapter, rvList, this, null);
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
        // false marks the request as a next-page load rather than a refresh.
        getNetData(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded like the registration, so unregistering a fragment that never registered is
        // skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus dispatches by parameter type, so this method and the EventBaseModel overload also
     * named change receive different events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderChange change) {
        if (change.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(OrderSearchParam param) {
        // The same OrderSearchParam event reaches every subscribed tab; the type check lets only
        // IN_TRAN searches apply here.
        if (param.getType() == OrderSearchParam.IN_TRAN) {
            searchParam = param;
            sortView.setSearchSelected(searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(EventBaseModel model) {
        if (model.isOk()) {
            // The key must be non-null whenever isOk() holds, because equals is called on it; any
            // other key is ignored.
            if (model.getKey().equals("已接单列表页刷新")) {
                isAutoRefresh = true;
                page = 1;
                getNetData(true);
            }
        }
    }
}
