/*
 * Shows the system-recommended manager list, loading 10 rows per page through
 * HttpMethods.getManagerSys, with empty, success and error states shown by the inherited
 * LoadingPage. Row taps open SysManagerInfoActivity, the add icon confirms and then calls
 * addManager, and the call icon dials the row's number. addManager takes its token from the stored
 * user-info JSON, the same source getNetData uses. A successful add posts AddManagerResult(true),
 * which this fragment receives while it is registered (from initData to onDestroy) and answers by
 * reloading from page 1.
 */
package com.jalrolin.diver.contact.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.MyManagerBean;
import com.jalrolin.diver.contact.activity.SysManagerInfoActivity;
import com.jalrolin.diver.contact.adapter.ManagerSysListAdapter;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.bean.AddManagerResult;
import com.jalrolin.diver.utils.BaseAdapterUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.view.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PackageName: com.jalrolin.diver.contact.fragment
 * Describe: 系统经理人列表
 */
public class ManagerSysFragment2 extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private ManagerSysListAdapter adapter;

    @Override
    protected View initView() {
        // initLoadingPage is called during inflation so the empty-state click handler and texts
        // exist before the first response.
        view = View.inflate(getActivity(), R.layout.main_fr_manager_list, null);
        initLoadingPage();
        return view;
    }

    @Override
    protected void initLoadingPage() {
        super.initLoadingPage();
        loadingPage.setEmptyClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // Going back to page 1 before refreshing makes the empty-state button reload from
                // the start.
                page = 1;
                refreshData();
            }
        });
        loadingPage.showEmptyBt("您暂时还没有系统推荐经理人信息", "点击下方按钮刷新", "刷新");
    }

    @Override
    protected void initData() {
        initAdapter();
        // The adapter is built first because the network callback passes it to setListData; the
        // fragment joins the event bus only after the first request has been sent.
        getNetData(true);
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        adapter = new ManagerSysListAdapter();
        //设置适配器和点击事件
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看经理人系统详情
                MyManagerBean.RowsBean item = (MyManagerBean.RowsBean) adapter.getItem(position);
                showDetail(item);
            }
        });
        // Clicks inside a row are split by id: iv_add opens the confirm dialog, iv_call dials the
        // row's mobile, and other ids do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MyManagerBean.RowsBean item = (MyManagerBean.RowsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_add:
                        //添加经理人
                        showAddDialog(item);
                        break;
                    case R.id.iv_call:
                        //电话
                        PhoneNumUtil.toPhone(getActivity(), item.getMobile());
                        break;
                }
            }
        });
    }

    private void showAddDialog(final MyManagerBean.RowsBean manager) {
        // The confirm callback captures the final row and sends its mobile on OK; cancel is a
        // no-op.
        MyDialog.remindOkCancle(getActivity(), "是否要添加该经理人", new MyDialog.DialogOkCancleInterface() {
            @Override
            public void okCallBack(Object object) {
                addManager(manager.getMobile());
            }

            @Override
            public void cancleCallBack(Object object) {
            }
        });
    }

    /**
     * 添加经理人
     *
     * @param mobile
     */
    private void addManager(String mobile) {
        // The token is parsed from the user-info JSON stored under the app name, as in getNetData,
        // not read from SPUtils.
        String userInfo = UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity()));
        final LoginModel.DataBean dataBean = JSON.parseObject(userInfo, LoginModel.DataBean.class);
        HttpMethods.getInstance()
                .addManager(dataBean.getToken(), mobile, new CallBack<ResponseNoData>() {
                    @Override
                    public void onNext(ResponseNoData noData) {
                        // The server message is shown in every response; AddManagerResult(true) is
                        // posted only when the response is ok, which triggers the reload in
                        // addManagerResult.
                        SmartToast.show(noData.getMsg());
                        if (noData.isOk()) {
                            EventBus.getDefault().post(new AddManagerResult(true));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        error(e);
                    }
                });
    }

    private void showDetail(MyManagerBean.RowsBean bean) {
        SysManagerInfoActivity.start(getActivity(), bean);
    }

    @Override
    protected void refreshData() {
        // The base refresh runs before the request is sent, but page is not reset here; the
        // empty-state listener sets it to 1 first.
        super.refreshData();
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more requests pass isRefresh false, so an empty page never switches to the empty
        // state.
        getNetData(false);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        String userInfo = UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity()));
        LoginModel.DataBean dataBean = JSON.parseObject(userInfo, LoginModel.DataBean.class);
        // Requests the current page with a page size of 10, and the same 10 is passed to
        // setListData when rows arrive.
        HttpMethods.getInstance().getManagerSys(dataBean.getToken(), page, 10, new CallBack<BaseResponse<MyManagerBean>>() {
            @Override
            public void onNext(final BaseResponse<MyManagerBean> response) {
                if (response.isOk()) {
                    // Worked case: a refresh returning 0 rows calls loadEmpty; a load-more
                    // returning 0 rows calls loadSuccess, and setListData still receives the empty
                    // list.
                    if (response.getData().getRows().size() == 0 && isRefresh) {
                        loadEmpty();
                    } else {
                        loadSuccess();
                    }
                    setListData(adapter, isRefresh, 10, response.getData().getRows());
                } else {
                    // A response that is not ok shows the error state and toasts the server's
                    // message, leaving the list as it was.
                    loadError();
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures go to the base handler together with whether they came from a
                // refresh.
                error(e, isRefresh);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register call in initData.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addManagerResult(AddManagerResult result){
        // Delivered on the main thread; only a success resets page to 1, sets isAutoRefresh and
        // reloads the first page.
        if(result.isSuccess){
            page=1;
            isAutoRefresh=true;
            getNetData(true);
        }
    }
    @Override
    protected int getDataViewId() {
        return R.layout.main_fr_manager_contact;
    }
}
