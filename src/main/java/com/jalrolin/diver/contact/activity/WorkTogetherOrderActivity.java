package com.jalrolin.diver.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.jalrolin.diver.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailInTransportActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailSubscribeActivity;
import com.jalrolin.diver.myOrder.adapter.OrderCompleteAdapter;
import com.jalrolin.diver.utils.BaseAdapterUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.view.SortView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合作运单
 */

public class WorkTogetherOrderActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Paged list of cooperative orders for one carrier member. It can be sorted, searched, and
     * reloaded when orders change.
     */
    private OrderCompleteAdapter mAdapter;

    private SortView sortView;
    private List<SortView.SortBean> sortList;
    private SortView.SortBean sort;
    //搜索参数
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.COMPLETE2);
    private String carrierMemberId;

    private static final String CARRIER_MEMBER_ID = "carrierMemberId";

    @Override
    protected void initView() {
        initNormalTitle("合作运单");
        sortView = findViewById(R.id.sort_view);
    }

    @Override
    protected void initData() {
        // Passed to the server as given; it is null when the screen is not opened through start().
        carrierMemberId = getIntent().getStringExtra(CARRIER_MEMBER_ID);
        //排序
        initSortView();
        mAdapter = new OrderCompleteAdapter(getActivity());

        // Chooses the detail screen by order state: I, E or P opens the completed view, W or O the
        // subscribe view, and any other state the in-transit view. A null state throws
        // NullPointerException at equals().
        BaseAdapterUtils.initRecylerAdapter(mAdapter,rvList,this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, int position) {
                HomeOrderBean.RowsBean order = (HomeOrderBean.RowsBean) adapter.getItem(position);
                String state = order.getState();
                if (state.equals("I") || state.equals("E") || state.equals("P")) {//已完成
                    OrderDetailCompleteActivity.startOrderDetail(getActivity(), order);
                } else if (state.equals("W") || state.equals("O")) {//待接单
                    OrderDetailSubscribeActivity.startOrderDetail(getActivity(), order);
                } else {//在途
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", order);
                    RxActivityTool.skipActivity(getActivity(), OrderDetailInTransportActivity.class, bundle);
                }
            }
        });
        getNetData(true);
    }

    /**
     * One SortBean per entry in CommContent.sortTitles, paired by index with sortValues, so
     * sortValues must be at least as long. Index 1 starts selected and is stored in sort, so the
     * first request uses it.
     */
    private void initSortView() {
        sortList = new ArrayList<>();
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
            public void sort(int index) {
                // A new sort restarts at page 1 and clears isAutoRefresh, while the event handlers
                // below set it to true.
                sort = sortList.get(index);
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }

            @Override
            public void search() {
                // search() below handles the OrderSearchParam events of type COMPLETE2.
                OrderSearchActivity.start(getActivity(), "已完成运单", searchParam);
            }
        });
    }


    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);

        HttpMethods.getInstance().getWorkTogetherOrderList(userInfo.getToken(), sort.getValue(), searchParam, page, 10, carrierMemberId, new CallBack<BaseResponse<HomeOrderBean>>() {
            @Override
            public void onNext(BaseResponse<HomeOrderBean> baseResponse) {
                // Assumes getData() is non-null whenever onNext is called.
                List<HomeOrderBean.RowsBean> rows = baseResponse.getData().getRows();
                refreshLoadeState(mAdapter, baseResponse, rows, isRefresh, 10);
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
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_complete_order;
    }


    @Override
    protected void initListener() {

    }


    @Override
    public void onLoadMoreRequested() {
        getNetData(false);
    }

    public static void start(Activity activity, String carrierMemberId) {
        Intent intent = new Intent(activity, WorkTogetherOrderActivity.class);
        intent.putExtra(CARRIER_MEMBER_ID, carrierMemberId);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderChange orderChange) {
        if (orderChange.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(OrderSearchParam searchParam) {
        if (searchParam.getType() == OrderSearchParam.COMPLETE2) {
            this.searchParam = searchParam;
            sortView.setSearchSelected(searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }
}
