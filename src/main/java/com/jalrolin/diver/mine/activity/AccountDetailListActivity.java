/*
 * Pages through the user's bill list. initData builds the adapter through BaseAdapterUtils, makes
 * a tapped item open AccountDetailActivity for that row, and loads the first page. refreshData
 * calls getNetData with true and onLoadMoreRequested calls it with false. BaseLoadingPageActivity
 * supplies page, rvList and refreshLoadeState, which put each reply into the adapter.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.AccountListBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.adapter.AccountListAdapter;
import com.jalrolin.diver.utils.BaseAdapterUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.diver.bean.content.Page;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vondear.rxtool.RxAppTool;

import java.util.List;

/**
 * 账目明细列表
 */
public class AccountDetailListActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String ORDER = "order";
    private AccountListAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountDetailListActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_account_detail_list;
    }

    @Override
    protected void initLoadingPageContente(final LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        initNormalTitle("账目明细");
    }

    @Override
    protected void initData() {
        adapter = new AccountListAdapter();
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on AccountListAdapter holding AccountListBean.RowsBean items.
                AccountListBean.RowsBean item = (AccountListBean.RowsBean) adapter.getItem(position);
                AccountDetailActivity.start(getActivity(), item);
            }
        });

        getNetData(true);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        // The base getNetData runs first, before page is read for this request.
        super.getNetData(isRefresh);
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // Page.PageSize10 is passed both as the request size and to refreshLoadeState, so the two
        // values stay the same.
        HttpMethods.getInstance().getAccountList(user.getToken(), page, Page.PageSize10, new CallBack<BaseResponse<AccountListBean>>() {
            @Override
            public void onNext(BaseResponse<AccountListBean> response) {
                List<AccountListBean.RowsBean> datas = response.getData().getRows();
                refreshLoadeState(adapter, response, datas, isRefresh, Page.PageSize10);
            }

            @Override
            public void onError(Throwable e) {
                // The qualified call reaches the activity's error(e, isRefresh) rather than
                // anything on the callback. Passing isRefresh lets the base class tell a failed
                // refresh from a failed load-more.
                AccountDetailListActivity.this.error(e, isRefresh);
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
        getNetData(false);
    }
}
