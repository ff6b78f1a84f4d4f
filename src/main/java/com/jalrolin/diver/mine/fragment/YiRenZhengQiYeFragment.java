/*
 * Lists certified companies fetched from the server by a form POST, with an optional certName
 * filter, and shows them one name per row in a pull-to-refresh list. Each time the fragment
 * becomes visible the filter is reset to empty, the list is reloaded and EventBus is registered;
 * when it becomes hidden, EventBus is unregistered. A search event with the matching key sets the
 * filter and reloads while the tab is visible. A null data list swaps the list for an empty view
 * whose button reloads with the current filter.
 */
package com.jalrolin.diver.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.diver.R;
import com.jalrolin.diver.mine.bean.GetownerModel;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.utils.Constant;
import com.jalrolin.view.LazyLoadFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class YiRenZhengQiYeFragment extends LazyLoadFragment {

    private EasyRecyclerView main_fr_weirenzheng_rv;
    private WeiRenZhengAdapter mWeiRenZhengAdapter;
    private List<GetownerModel.DataBean> mDataBean;
    private TextView tv_empty_des, tv_click;
    private Button bt_add;
    private LinearLayout empty_layout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The view is inflated without a parent, and the found views are kept in fields for
        // initData and showEmptyLayout.
        View view = View.inflate(getActivity(), R.layout.main_fr_weirenzheng, null);

        main_fr_weirenzheng_rv = view.findViewById(R.id.main_fr_weirenzheng_rv);
        empty_layout = view.findViewById(R.id.empty_layout);
        tv_empty_des = view.findViewById(R.id.tv_empty_des);
        tv_click = view.findViewById(R.id.tv_click);
        bt_add = view.findViewById(R.id.bt_add);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecycleView();
        // Shows the refresh indicator straight away; initData turns it off in both its success and
        // its error callbacks.
        main_fr_weirenzheng_rv.setRefreshing(true, true);
    }


    /**
     * Sets up the list's layout manager, refresh colours and adapter; mDataBean is still unset at
     * this point because no load has finished yet.
     */
    private void initRecycleView() {
        //下拉刷新的颜色
        main_fr_weirenzheng_rv.getSwipeToRefresh().setColorSchemeColors(Constant.freshColor);
        //必须有
        main_fr_weirenzheng_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        //这里用线性显示
        DividerDecoration itemDecoration = new DividerDecoration(R.color.divider_color, RxImageTool.px2dp(2), 0, 0);
        itemDecoration.setDrawLastItem(false);
        /*解决万能分隔线 Item 位置能多判断头部跟 */
        itemDecoration.setDrawHeaderFooter(false);
        mWeiRenZhengAdapter = new WeiRenZhengAdapter(getActivity());
        //设置默认布局
        main_fr_weirenzheng_rv.setAdapterWithProgress(mWeiRenZhengAdapter);

        mWeiRenZhengAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        mWeiRenZhengAdapter.addAll(mDataBean);
    }

    /**
     * Row adapter; each row shows only the company's certName.
     */
    public class WeiRenZhengAdapter extends RecyclerArrayAdapter<GetownerModel.DataBean> {
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BillAdapterYangViewHolder(parent);
        }

        public WeiRenZhengAdapter(Context context) {
            super(context);
        }


        //车主信息VIEW
        private class BillAdapterYangViewHolder extends BaseViewHolder<GetownerModel.DataBean> {

            private TextView item_yrz_gs_name;

            public BillAdapterYangViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_yirenzheng_qiye);
                item_yrz_gs_name = $(R.id.item_yrz_gs_name);
            }

            @Override
            public void setData(GetownerModel.DataBean data) {
                super.setData(data);
                item_yrz_gs_name.setText(data.getCertName());
            }
        }


    }

    /**
     * Fetches the company list with searchCreatName as certName; RxLife.asOnMain delivers the
     * result on the main thread, tied to this fragment's lifecycle.
     */
    private void initData() {
        //获取已认证企业列表
        RxHttp.postForm("/member/demindVehicle/getowner.html")
                .add("certName", searchCreatName)
                .asObject(GetownerModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<GetownerModel>() {
                    @Override
                    public void accept(GetownerModel getownerModel) throws Exception {
                        mDataBean = getownerModel.getData();
                        // Only a null list shows the empty view; a non-null list with zero items
                        // shows the list with no rows.
                        if (YiRenZhengQiYeFragment.this.mDataBean == null) {
                            main_fr_weirenzheng_rv.setRefreshing(false);
                            showEmptyLayout();
                        } else {
                            main_fr_weirenzheng_rv.setRefreshing(false);
                            main_fr_weirenzheng_rv.setVisibility(View.VISIBLE);
                            empty_layout.setVisibility(View.GONE);
                            // Existing rows are removed before the new ones are added, so each
                            // load replaces the list instead of appending to it.
                            mWeiRenZhengAdapter.removeAll();
                            mWeiRenZhengAdapter.addAll(mDataBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The refresh indicator stops and the message shows; the old rows stay.
                        LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                        main_fr_weirenzheng_rv.setRefreshing(false);
                        RxToast.showToast(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * The certName filter sent by initData; empty means no filter. It is cleared on each visible
     * change and set by searchCeatName.
     */
    private String searchCreatName ="";
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogUtils.d("已认证企业Fragment 第一次进来");
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        if (visible) {
            LogUtils.i("已认证企业Fragment 可见");
            // The filter is cleared before reloading, so coming back to this tab shows the full
            // list rather than the last search result.
            searchCreatName ="";
            initData();
            // Subscribed only while visible, so search events posted while this tab is hidden are
            // not handled here.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            LogUtils.i("已认证企业Fragment 不可见");
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("已认证企业Fragment 销毁");
    }


    private void showEmptyLayout() {
        //空视图
        main_fr_weirenzheng_rv.setVisibility(View.GONE);
        empty_layout.setVisibility(View.VISIBLE);
        tv_empty_des.setText("暂无数据");
        tv_click.setVisibility(View.GONE);
        bt_add.setText("刷新");
        // The listener is set again on each call; the button reloads with whatever filter is
        // current.
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchCeatName(EventBaseModel eventBaseModel) {

        boolean ok = eventBaseModel.isOk();

        //搜索 认证车主弹框
        boolean certifiedSearch = ok && eventBaseModel.getKey().equals("搜索已认证企业");

        // Both checks must pass; since certifiedSearch already includes ok, the key is compared
        // only for ok events. The event message carries the name to search for.
        if (ok && certifiedSearch) {
            String createName = eventBaseModel.getMsg();
            LogUtils.i("搜索已认证企业" + ":" + createName);
            // The filter is set before initData because initData reads searchCreatName when it
            // builds the request.
            searchCreatName = createName;
            initData();
        }
    }



}
