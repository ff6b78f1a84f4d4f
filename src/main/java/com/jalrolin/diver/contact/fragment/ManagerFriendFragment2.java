/*
 * Shows the member's manager list inside a LoadingPage, like ManagerFriendFragment but without the
 * add and system buttons or the status-bar spacer. initView builds the frame and loading page;
 * initData creates the adapter, starts the first refresh and subscribes to EventBus. getNetData
 * reads the token from stored user info, picks the page state from the response and feeds
 * setListData. Row and icon taps go through showDetail, and a successful AddManagerResult event
 * triggers a full reload.
 */
package com.jalrolin.diver.contact.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.content.AgreeState;
import com.jalrolin.diver.bean.content.InvitationMan;
import com.jalrolin.diver.bean.mine.MyManagerBean;
import com.jalrolin.diver.contact.activity.AddManagerActivity;
import com.jalrolin.diver.contact.activity.CompanyManagerInfoButtonActivity;
import com.jalrolin.diver.contact.activity.CompanyManagerInfoNoButtonActivity;
import com.jalrolin.diver.contact.activity.PersonalManagerInfoButtonActivity;
import com.jalrolin.diver.contact.activity.PersonalManagerInfoNoButtonActivity;
import com.jalrolin.diver.contact.adapter.ManagerFriendListAdapter;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.bean.AddManagerResult;
import com.jalrolin.diver.utils.BaseAdapterUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.SPUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vondear.rxtool.RxAppTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的--->经理人列表
 */
public class ManagerFriendFragment2 extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private ManagerFriendListAdapter adapter;
    @Override
    protected View initView() {
        // view must be set before initLoadingPage, which looks up ll_content inside this frame.
        view = View.inflate(getActivity(), R.layout.main_fr_manager_list_friend2, null);
        initLoadingPage();
        return view;
    }


    @Override
    protected int getDataViewId() {
        return 0;
    }

    @Override
    protected void initLoadingPage() {
        // LoadingPage asks for this view for its success state, so the refresh control and
        // recycler view exist only inside that state.
        loadingPage = new LoadingPage(getActivity()) {
            @Override
            public View onCreateSuccessView() {
                dataView = View.inflate(getActivity(), R.layout.main_fr_manager_contact, null);
                initRefresh(true, dataView);
                initRecyclerView(dataView);
                return dataView;
            }


        };

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT, 17);
        LinearLayout ll_content = view.findViewById(R.id.ll_content);
        ll_content.addView(loadingPage, params);
        loadingPage.setEmptyClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                //跳转到添加经理人的页面
                AddManagerActivity.start(getActivity());
            }
        });
        loadingPage.showEmptyBt("您暂时还没有经理人信息","点击下方按钮去添加" ,"添加经理人");

    }

    @Override
    protected void initData() {
        // The adapter must exist before getNetData, because the response callback passes it to
        // setListData; it is created once and reused by every refresh and load-more.
        initAdapter();
        getNetData(true);
        // Paired with unregister in onDestroy; EventBus throws on a second registration of the
        // same subscriber.
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        adapter = new ManagerFriendListAdapter();
        // this is the load-more listener, so reaching the list end calls onLoadMoreRequested; a
        // row tap opens showDetail.
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyManagerBean.RowsBean item = (MyManagerBean.RowsBean) adapter.getItem(position);
                //跳转到经理人详情的页面
                ManagerFriendFragment2.this.showDetail(item);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyManagerBean.RowsBean item = (MyManagerBean.RowsBean) adapter.getItem(position);
                // The adapter registers only iv_see_info and iv_call. See-info matches a row tap,
                // and call dials getTelephone.
                switch (view.getId()) {
                    case R.id.iv_see_info:
                        ManagerFriendFragment2.this.showDetail(item);
                        break;
                    case R.id.iv_call:
                        PhoneNumUtil.toPhone(getActivity(),item.getTelephone());
                        break;

                }
            }
        });

    }

    /**
     * Chooses a detail screen from a non-empty certName (company or personal) and, for incoming
     * invitations only, whether sts counts as agreed. Button screens open only for incoming,
     * unagreed rows. For example, an incoming, unagreed row with a certName opens
     * CompanyManagerInfoButtonActivity.
     */
    private void showDetail(MyManagerBean.RowsBean bean) {
        boolean hasCert = !StringUtils.isEmpty(bean.getCertName());
        boolean agree = AgreeState.isAgree(bean.getSts());
        if(InvitationMan.isVehicle(bean.getOriginator())){
            //我发的邀请
            if(hasCert){//公司
                CompanyManagerInfoNoButtonActivity.start(getActivity(),bean);
            }else{//个人
                PersonalManagerInfoNoButtonActivity.start(getActivity(),bean);
            }
        }else{
            //对方发来的邀请
            if(agree ){//已同意
                if(hasCert){//公司
                    CompanyManagerInfoNoButtonActivity.start(getActivity(),bean);
                }else{//个人
                    PersonalManagerInfoNoButtonActivity.start(getActivity(),bean);
                }
            }else {//暂未同意
                if(hasCert){//公司
                    CompanyManagerInfoButtonActivity.start(getActivity(),bean);
                }else{//个人
                    PersonalManagerInfoButtonActivity.start(getActivity(),bean);
                }
            }
        }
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

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        String memberId = SPUtils.getMemberId(getContext());
        // The token comes from user info stored under the app's name, parsed with fastjson into
        // LoginModel.DataBean, rather than from an inherited getter.
        String userInfo = UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity()));
        LoginModel.DataBean dataBean = JSON.parseObject(userInfo, LoginModel.DataBean.class);
        HttpMethods.getInstance().getMyCarList("V", memberId, dataBean.getToken(), new CallBack<BaseResponse<List<MyManagerBean.RowsBean>>>() {
            @Override
            public void onNext(BaseResponse<List<MyManagerBean.RowsBean>> response) {
                if (response.isOk()) {
                    // Only a refresh with zero rows shows the empty page; a load-more with 0 rows
                    // still calls loadSuccess. A non-ok response shows the error page and toasts
                    // the server message.
                    if (response.getData().size() == 0 && isRefresh) {
                        loadEmpty();
                    } else {
                        loadSuccess();
                    }
                    // getList has no paging: the whole list is one page, so load-more ends here.
                    setListData(adapter, isRefresh, Integer.MAX_VALUE, response.getData());
                } else {
                    loadError();
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e, isRefresh);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addManagerResult(AddManagerResult event) {
        if (event.isSuccess){
            page = 1;
            isAutoRefresh = true;
            getNetData(true);
        }
    }
}
