/*
 * Shows the logged-in user's withdrawal records as a paged list of Page.PageSize10 rows per
 * request. initData attaches the adapter and loads the first page. refreshData reloads with
 * isRefresh true, load-more fetches with isRefresh false, and both hand their rows to
 * refreshLoadeState.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.DrawListBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.adapter.DrawRecodeListAdapter;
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
 * describe 提现记录
 */
public class DrawRecodeActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private DrawRecodeListAdapter adapter;

    @Override
    protected void initView() {
        initNormalTitle("提现记录");
    }

    @Override
    protected void initData() {
        adapter = new DrawRecodeListAdapter();
        // The item click listener is empty, so tapping a record does nothing.
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        getNetData(true);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // Reads the token from the stored user JSON, keyed by app name, and parses it again on
        // every call.
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // page is the base class counter. This screen never assigns it, so paging depends entirely
        // on the base class.
        HttpMethods.getInstance().getDrawList(user.getToken(), page, Page.PageSize10, new CallBack<BaseResponse<DrawListBean>>() {
            @Override
            public void onNext(BaseResponse<DrawListBean> response) {
                List<DrawListBean.RowsBean> list = response.getData().getRows();
                // The isRefresh captured at request time travels with the rows, so the base class
                // knows which kind of load this reply answers.
                refreshLoadeState(adapter, response, list, isRefresh, Page.PageSize10);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are reported with the same isRefresh flag the request used.
                error(e, isRefresh);
            }
        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Reloads from the refresh path with isRefresh true.
        getNetData(true);

    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more fetches with isRefresh false.
        getNetData(false);
    }

    public static void start(Activity context) {
        Intent starter = new Intent(context, DrawRecodeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        // Reuses the account-detail list layout for this screen.
        return R.layout.main_activity_account_detail_list;
    }

}
