/*
 * Shows a paged list of managers for an order passed in the intent, lets the user check at most
 * one, and then opens the transport start screen with that manager's carrier id set on the order.
 * initData reads the order, wires the adapter and loads the first page. Pull refresh, load-more
 * and a successful ManagerRefresh event all reload through getNetData, using the saved login token
 * and pages of 15 rows. The complete button is hidden when a refresh returns no managers or a
 * request fails. choiceManager keeps the rows' check flags and the choice field in step, and the
 * button reads choice.
 */
package com.jalrolin.diver.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.eventBus.ManagerRefresh;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.home.adapter.ChoiceManagerAdapter;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.myOrder.activity.TranStateStartActivity;
import com.jalrolin.diver.utils.BaseAdapterUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vondear.rxtool.RxAppTool;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择经理人
 */
public class ChoiceManagerActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Intent extra key written by start and read back in initData.
     */
    private static final String ORDER = "order";
    private ChoiceManagerAdapter adapter;
    private TextView tvComplete;
    private HomeOrderBean.RowsBean order;
    /**
     * The checked manager row, or null when no row is checked.
     */
    private ManagerListBean.RowsBean choice;

    @Override
    protected void initView() {
        initNormalTitle("选择经理人");
        tvComplete = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        // getNetData calls getDemindId on this order, so the extra must be present before the
        // first load.
        order = (HomeOrderBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        adapter = new ChoiceManagerAdapter(getActivity(), true);
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                choiceManager(position);
            }
        });
        getNetData(true);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // The login data is stored as JSON under the app name and is parsed again on each request
        // to get the token.
        LoginModel.DataBean loginBean = JSON.parseObject(UserInfoTools.getUserInfo(ChoiceManagerActivity.this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // page is kept by the base class; the same page size of 15 is passed to refreshLoadeState
        // below.
        HttpMethods.getInstance().getWaitDemindCarrierList(order.getDemindId(), loginBean.getToken(), page, 15, new CallBack<BaseResponse<ManagerListBean>>() {
            @Override
            public void onNext(BaseResponse<ManagerListBean> value) {
                // A response that is not ok gives null rows, which go to refreshLoadeState
                // together with the response.
                List<ManagerListBean.RowsBean> managers = value.isOk() ? value.getData().getRows() : null;
                refreshLoadeState(adapter, value, managers, isRefresh, 15);
                // Only an empty first page hides the button; an empty load-more page keeps it
                // visible because rows loaded earlier can still be chosen.
                if (Utils.listIsEmpty(managers) && isRefresh) {
                    tvComplete.setVisibility(View.GONE);
                } else {
                    tvComplete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e, isRefresh);
                tvComplete.setVisibility(View.GONE);
            }
        });
    }

    private void choiceManager(int position) {
        ManagerListBean.RowsBean data = adapter.getData().get(position);
        LogUtils.e(TAG, "条目点击了" + data.toString());
        // The toggled flag picks the branch. Example: row 2 is checked and row 2 is tapped, so it
        // becomes false, choice becomes null and every row is cleared. If row 3 is tapped instead,
        // it becomes true, choice is row 3 and every other row is unchecked.
        data.setCheck(!data.isCheck());
        LogUtils.e(TAG, "条目点击了,置反后" + data.toString());
        if (data.isCheck()) {
            choice = data;
            for (int i = 0; i < adapter.getData().size(); i++) {
                ManagerListBean.RowsBean rowsBean = adapter.getData().get(i);
                if (position == i) {
                    rowsBean.setCheck(true);
                } else {
                    rowsBean.setCheck(false);
                }
            }
        } else {
            choice = null;
            for (int i = 0; i < adapter.getData().size(); i++) {
                ManagerListBean.RowsBean rowsBean = adapter.getData().get(i);
                rowsBean.setCheck(false);
            }
        }
        // Any row's check state may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        LogUtils.e(TAG, "刷新列表");
    }

    @Override
    protected void initListener() {
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing needs a selected manager; the order goes on with the chosen
                // manager's carrier id.
                if (choice == null) {
                    showShortToast("请选择经理人");
                    return;
                }
                order.setDemindCarrierId(choice.getDemindCarrierId());
                TranStateStartActivity.start(getActivity(), order);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_choice_manager;
    }

    public static void start(Activity activity, HomeOrderBean.RowsBean homeOrderBean) {
        Intent intent = new Intent(activity, ChoiceManagerActivity.class);
        intent.putExtra(ORDER, homeOrderBean);
        activity.startActivity(intent);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void managerRefresh(ManagerRefresh refresh) {
        if (refresh.isSuccess) {
            // The page is reset to 1 before the reload so the list starts again from its first
            // page.
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadedPage) {
        initDefaultEmptyLoadePage(loadedPage);
    }
}
