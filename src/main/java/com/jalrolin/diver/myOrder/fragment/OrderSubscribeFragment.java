/*
 * Shows orders in the subscribed state as a paged list, loaded from getWaitDemindList with the
 * chosen sort value and the current search parameters. initView inflates the layout and finds the
 * sort bar. initData then builds the sort options, attaches the adapter to the list with this
 * fragment as load-more listener, fetches the first page and registers with EventBus. Sort taps,
 * order-change, search and driver-authorization events all reset page to 1 and fetch again.
 * Load-more fetches the next page. Each response goes to the base class's refreshLoadeState with a
 * page size of 10.
 */
package com.jalrolin.diver.myOrder.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.Content.CommContent;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.OrderSearchParam;
import com.jalrolin.diver.bean.eventBus.OrderChange;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.home.activity.OrderSearchActivity;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.myOrder.adapter.SubscribeOrderAdapter;
import com.jalrolin.diver.myOrder.bean.GetIndexDemindListModel;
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

public class OrderSubscribeFragment extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private SortView sortView;
    /**
     * The selected sort option. Its value goes out as the sort parameter on every request, so
     * initSortView must set it before getNetData runs.
     */
    private SortView.SortBean sort;
    private List<SortView.SortBean> sortList;
    private SubscribeOrderAdapter adapter;
    private List<GetIndexDemindListModel.DataBean.RowsBean> demindRows;
    /**
     * The search filter sent with every request. It is replaced whole when a matching
     * OrderSearchParam event arrives.
     */
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.SUBCRIB);

    public OrderSubscribeFragment() {
        demindRows = new ArrayList<>();
    }

    @Override
    public View initView() {
        view = View.inflate(getActivity(), R.layout.main_fr_subscribe_order, null);
        initLoadingPage();
        sortView = view.findViewById(R.id.sort_view);
        return view;
    }

    @Override
    protected void initLoadingPage() {
        super.initLoadingPage();
        initDefaultEmptyLoadePage();
    }

    @Override
    public void initData() {
        initSortView();
        adapter = new SubscribeOrderAdapter(getActivity());
        // The adapter has to exist before the fetch on the next line, because the response
        // callback passes it to refreshLoadeState.
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, null);
        getNetData(true);
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initSortView() {
        sortList = new ArrayList<>();
        for (int i = 0; i < CommContent.sortTitles.length; i++) {
            // The option at index 1 starts selected and becomes the initial sort, so the first
            // request uses sortValues[1]. Titles and values are paired by index, so sortValues
            // needs at least as many entries as sortTitles.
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
                // Opens the search screen with the current params. Edited params return as an
                // OrderSearchParam event, which search() handles.
                OrderSearchActivity.start(getActivity(), "预约中运单", searchParam);
            }

            @Override
            public void sort(int index) {
                sort = sortList.get(index);
                // A new sort restarts at page 1. isAutoRefresh is cleared, unlike in the event
                // handlers, before refreshData fetches again.
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }
        });
    }


    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // The token is parsed from stored user info, keyed by the app name, on every request.
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(requireActivity())), LoginModel.DataBean.class);
        // The same page size of 10 is passed to refreshLoadeState below, so the request and the
        // load-state handling agree.
        HttpMethods.getInstance().getWaitDemindList(userInfo.getToken(),sort.getValue(),searchParam, page, 10, new CallBack<BaseResponse<HomeOrderBean>>() {
            @Override
            public void onNext(BaseResponse<HomeOrderBean> response) {
                List<HomeOrderBean.RowsBean> list = response.getData().getRows();
                LogUtils.i(JSON.toJSONString(list, true));
                refreshLoadeState(adapter, response, list, isRefresh, 10);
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
    public void onLoadMoreRequested() {
        // isRefresh false marks this as a next-page load rather than a reload.
        getNetData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderChange change){
        // Only successful order changes reload from page 1; any other change is ignored.
        if (change.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(OrderSearchParam searchParam){
        // Search events are posted as a shared type, so only those typed SUBCRIB apply to this
        // list. The sort bar shows search as selected when the new params report an active search.
        if (searchParam.getType() == OrderSearchParam.SUBCRIB){
            this.searchParam = searchParam;
            sortView.setSearchSelected(this.searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverAuthorized(EventBaseModel model) {
        // Reloads only for an ok event whose key equals this exact driver-authorization string.
        if (model.isOk() && model.getKey().equals("司机授权成功")) {
            LogUtils.i("重新调用接口请求");
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }
    @Override
    protected int getDataViewId() {
        return R.layout.utils_include_refresh_rv;
    }
}
