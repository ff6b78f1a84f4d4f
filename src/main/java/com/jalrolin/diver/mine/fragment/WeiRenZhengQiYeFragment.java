/*
 * Shows a pull-to-refresh list of demand entries fetched from the server, and sets each row's
 * action button from three numeric status fields on that row. Data is fetched each time the
 * fragment becomes visible, and again on search events from EventBus. EventBus registration
 * follows visibility, so search events only arrive while the fragment is shown. A tap on 我要接单
 * stores the row in rowsBean and starts a chain of checks: 判断司机是否授权, then 判断实名状态, then 判断是否绑定银行卡,
 * then 判断经理人人数. Each step either calls the next one or closes the loading dialog the tap opened.
 */
package com.jalrolin.diver.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.home.activity.ChoiceManagerActivity;
import com.jalrolin.diver.login.activity.AuthWebActivity;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.mine.bean.GetDemindListModel;
import com.jalrolin.diver.myOrder.activity.ChangeCarInfoAct;
import com.jalrolin.diver.myOrder.activity.TranStateStartActivity;
import com.jalrolin.diver.myOrder.bean.QuerauthenticatingstateModel;
import com.jalrolin.diver.utils.DiverAuthenticationTools;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.CheckApproveStateUtil;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.utils.Constant;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.LazyLoadFragment;
import com.jalrolin.view.LoadingDialog;
import com.jalrolin.view.MyDialog;
import com.jalrolin.diver.bean.content.Page;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Loads data from LazyLoadFragment's visibility callbacks rather than from onActivityCreated, so
 * switching back to this page fetches the list again.
 */
public class WeiRenZhengQiYeFragment extends LazyLoadFragment {
	private EasyRecyclerView main_fr_weirenzheng_rv;
	private LinearLayout empty_layout;
	private TextView tv_empty_des;
	private TextView tv_click;
	private Button bt_add;
	/**
	 * The row whose 我要接单 button was tapped last; 判断司机是否授权 and 判断经理人人数 read it when they run, so a
	 * second tap before the chain ends replaces the row they use.
	 */
	private GetDemindListModel.DataBean rowsBean;



	
	/**
	 * Replaced by the list from each successful fetch in initData; stays null until the first one
	 * succeeds.
	 */
	private List<GetDemindListModel.DataBean> mDataBean;
	private WeiRenZhengAdapter mWeiRenZhengAdapter;

	/**
	 * Sent as the certName form field; cleared on every visible transition and set by
	 * searchCeatName.
	 */
	private String searchCreatName = "";

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout parameters from XML are not applied here.
		View view=  View.inflate(getActivity(), R.layout.main_fr_weirenzheng,null);
		main_fr_weirenzheng_rv = view.findViewById(R.id.main_fr_weirenzheng_rv);
		empty_layout = view.findViewById(R.id.empty_layout);
		tv_empty_des = view.findViewById(R.id.tv_empty_des);
		tv_click = view.findViewById(R.id.tv_click);
		bt_add = view.findViewById(R.id.bt_add);

		return  view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initRecycleView();
		// Turns the refresh indicator on; the success and error callbacks in initData are what
		// turn it off again.
		main_fr_weirenzheng_rv.setRefreshing(true,true);
	}

	private void initRecycleView() {
		main_fr_weirenzheng_rv.getSwipeToRefresh().setColorSchemeColors( Constant.freshColor);
		main_fr_weirenzheng_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Dividers use a height of RxImageTool.px2dp(2) with no side insets; the next two calls
		// skip the divider after the last item and around headers and footers.
		DividerDecoration dividerDecoration = new DividerDecoration(R.color.divider_color, RxImageTool.px2dp(2), 0, 0);//color and height
		dividerDecoration.setDrawLastItem(false);
		dividerDecoration.setDrawHeaderFooter(false);
		mWeiRenZhengAdapter = new WeiRenZhengAdapter(getActivity());
		// setAdapterWithProgress shows the progress view until the adapter receives items.
		main_fr_weirenzheng_rv.setAdapterWithProgress(mWeiRenZhengAdapter);
		// Row taps do nothing; every action goes through each row's own button bound in setData.
		mWeiRenZhengAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {

			}
		});
		mWeiRenZhengAdapter.addAll(mDataBean);
	}

	private void initData() {
		// The result is delivered on the main thread through RxLife, tied to this fragment's
		// lifecycle, so both consumers may touch views directly.
		RxHttp.postForm("/member/demindVehicle/getDemindList.html")
				.add("certName",searchCreatName)
				.asObject(GetDemindListModel.class)
				.as(RxLife.asOnMain(this))
				.subscribe(new Consumer<GetDemindListModel>() {
					@Override
					public void accept(GetDemindListModel model) throws Exception {
						// Cleared before isOk is checked, so the indicator stops for refused
						// responses too.
						main_fr_weirenzheng_rv.setRefreshing(false);
						if(model.isOk()){
							mDataBean=model.getData();
							// An empty result hides the list without clearing the adapter, so old
							// rows return only after a later non-empty fetch replaces them.
							if(mDataBean.size()==0){
								showEmptyLayout();
							}else {
								main_fr_weirenzheng_rv.setRefreshing(false);
								main_fr_weirenzheng_rv.setVisibility(View.VISIBLE);
								empty_layout.setVisibility(View.GONE);
								// removeAll before addAll replaces the rows instead of appending,
								// so repeated refreshes and searches do not duplicate entries.
								mWeiRenZhengAdapter.removeAll();
								mWeiRenZhengAdapter.addAll(mDataBean);
							}

						}else {
							// A refused request shows the server message and leaves the current
							// list and views as they were.
							RxToast.showToast(model.getMsg());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// A network failure is only logged; the user sees the indicator stop and
						// the old list stay.
						main_fr_weirenzheng_rv.setRefreshing(false);
						LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
					}
				});
	}

	@Override
	protected void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
		LogUtils.d("未认证企业Fragment 第一次进来");

	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
		// Each time the page becomes visible the search filter is reset to empty and the
		// unfiltered list is requested.
		if (isVisible) {
			LogUtils.i("未认证企业Fragment 可见");
			//创建或恢复数据
			searchCreatName = "";
			initData();
			// The guard is needed because this callback can fire many times, and EventBus throws
			// if the same subscriber registers twice.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} else {
			LogUtils.i("未认证企业Fragment 不可见");
			// Unregistered while hidden, so searches aimed at this page have no effect until it is
			// visible again.
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.i("未认证企业Fragment 销毁");
	}

	/**
	 * Reuses bt_add as a retry button; its click calls initData with the current searchCreatName,
	 * so a search with no results can be retried with the same filter.
	 */
	private void showEmptyLayout() {
		main_fr_weirenzheng_rv.setVisibility(View.GONE);
		empty_layout.setVisibility(View.VISIBLE);
		tv_empty_des.setText("暂无数据");
		tv_click.setVisibility(View.GONE);
		bt_add.setText("刷新");
		bt_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				initData();
			}
		});

	}

	/**
	 * Inner class so the view holder can call the fragment's navigation helpers and getActivity()
	 * directly.
	 */
	public class WeiRenZhengAdapter extends RecyclerArrayAdapter<GetDemindListModel.DataBean> {
		public WeiRenZhengAdapter(Context context) {
			super(context);
		}

		@Override
		public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
			return new BillAdapterYangViewHolder(parent);
		}

		private class BillAdapterYangViewHolder extends BaseViewHolder<GetDemindListModel.DataBean> {
			/**
			 * $ looks each view up inside the inflated item_weirenzheng_qiye row.
			 */
			private TextView tv_push_time = $(R.id.tv_push_time);
			private Button jiedan_renzheng = $(R.id.jiedan_renzheng);

			private ImageView iv_company_logo =  $(R.id.iv_company_logo);
			private TextView tv_ship_city =  $(R.id.tv_ship_city);
			private TextView tv_ship_province =  $(R.id.tv_ship_province);
			private TextView tv_receive_city =  $(R.id.tv_receive_city);
			private TextView tv_receive_province =  $(R.id.tv_receive_province);
			private TextView tv_goods =  $(R.id.tv_goods);
			private TextView tv_totle_weight =  $(R.id.tv_totle_weight);


			public BillAdapterYangViewHolder(ViewGroup parent) {
				super(parent, R.layout.item_weirenzheng_qiye);
			}

			@Override
			public void setData(final GetDemindListModel.DataBean data) {
				super.setData(data);
				tv_push_time.setText( data.getCertName());

				LogUtils.i("authenticationStatus:"+data.getAuthenticationStatus());
				LogUtils.i("driversLicenseState:"+data.getDriversLicenseState());
				LogUtils.i("vehicleLicenseState:"+data.getVehicleLicenseState());
				// An authentication status of 0 or 2 makes the button open the authorization page
				// for this row through 跳转授权页面; status 1 is settled by the licence checks below.
				if ((data.getAuthenticationStatus() == 0)||(data.getAuthenticationStatus() == 2)) {
					jiedan_renzheng.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.utils_selector_order_bottom_btn_four_bg));
					jiedan_renzheng.setEnabled(true);
					jiedan_renzheng.setText("授权认证");
					jiedan_renzheng.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							跳转授权页面(data);
						}
					});
				}
				//判断司机认证状态
				if (data.getAuthenticationStatus() == 1) {
					// At most one of the following blocks matches, since each tests a distinct
					// pair. With driver and vehicle licence states in 0..5, the rules run in
					// order. A 0 on either side gives 接单认证. Otherwise any 2 gives 认证失败, then any 3
					// gives 已过期, then any 1 gives a disabled 审核中. Both values in {4,5} give 我要接单.
					// For example, (1,3) gives 已过期, (4,1) gives 审核中 and (5,4) gives 我要接单. Pairs
					// outside 0..5 match no block and leave the button unchanged.
					if ((data.getDriversLicenseState() == 0) && (data.getVehicleLicenseState() == 0)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 0) && (data.getVehicleLicenseState() == 1)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 0) && (data.getVehicleLicenseState() == 2)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 0) && (data.getVehicleLicenseState() == 3)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 0) && (data.getVehicleLicenseState() == 4)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 0) && (data.getVehicleLicenseState() == 5)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 1) && (data.getVehicleLicenseState() == 0)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 1) && (data.getVehicleLicenseState() == 1)) {
						// Only the enabled flag and text change here; the background and any
						// listener left from a reused view stay, but a disabled button does not
						// fire its listener.
						jiedan_renzheng.setEnabled(false);
						jiedan_renzheng.setText("审核中");
					}
					if ((data.getDriversLicenseState() == 1) && (data.getVehicleLicenseState() == 2)) {
						jiedan_renzheng.setText("认证失败");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 1) && (data.getVehicleLicenseState() == 3)) {
						jiedan_renzheng.setText("已过期");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 1) && (data.getVehicleLicenseState() == 4)) {
						jiedan_renzheng.setEnabled(false);
						jiedan_renzheng.setText("审核中");
					}
					if ((data.getDriversLicenseState() == 1) && (data.getVehicleLicenseState() == 5)) {
						jiedan_renzheng.setEnabled(false);
						jiedan_renzheng.setText("审核中");
					}
					if ((data.getDriversLicenseState() == 2) && (data.getVehicleLicenseState() == 0)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 2) && (data.getVehicleLicenseState() == 1)) {
						jiedan_renzheng.setText("认证失败");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 2) && (data.getVehicleLicenseState() == 2)) {
						jiedan_renzheng.setText("认证失败");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 2) && (data.getVehicleLicenseState() == 3)) {
						jiedan_renzheng.setText("认证失败");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 2) && (data.getVehicleLicenseState() == 4)) {
						jiedan_renzheng.setText("认证失败");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 2) && (data.getVehicleLicenseState() == 5)) {
						jiedan_renzheng.setText("认证失败");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 3) && (data.getVehicleLicenseState() == 0)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 3) && (data.getVehicleLicenseState() == 1)) {
						jiedan_renzheng.setText("已过期");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 3) && (data.getVehicleLicenseState() == 2)) {
						jiedan_renzheng.setText("认证失败");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 3) && (data.getVehicleLicenseState() == 3)) {
						jiedan_renzheng.setText("已过期");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 3) && (data.getVehicleLicenseState() == 4)) {
						jiedan_renzheng.setText("已过期");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 3) && (data.getVehicleLicenseState() == 5)) {
						jiedan_renzheng.setText("已过期");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 4) && (data.getVehicleLicenseState() == 0)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 4) && (data.getVehicleLicenseState() == 1)) {
						jiedan_renzheng.setEnabled(false);
						jiedan_renzheng.setText("审核中");
					}
					if ((data.getDriversLicenseState() == 4) && (data.getVehicleLicenseState() == 2)) {
						jiedan_renzheng.setText("认证失败");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 4) && (data.getVehicleLicenseState() == 3)) {
						jiedan_renzheng.setText("已过期");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 4) && (data.getVehicleLicenseState() == 4)) {
						我要接单(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 4) && (data.getVehicleLicenseState() == 5)) {
						我要接单(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 5) && (data.getVehicleLicenseState() == 0)) {
						jiedan_renzheng.setText("接单认证");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 5) && (data.getVehicleLicenseState() == 1)) {
						jiedan_renzheng.setEnabled(false);
						jiedan_renzheng.setText("审核中");
					}
					if ((data.getDriversLicenseState() == 5) && (data.getVehicleLicenseState() == 2)) {
						jiedan_renzheng.setText("认证失败");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 5) && (data.getVehicleLicenseState() == 3)) {
						jiedan_renzheng.setText("已过期");
						车辆修改页面(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 5) && (data.getVehicleLicenseState() == 4)) {
						我要接单(jiedan_renzheng,data);
					}
					if ((data.getDriversLicenseState() == 5) && (data.getVehicleLicenseState() == 5)) {
						我要接单(jiedan_renzheng,data);
					}

				}

				// The row's thumbnail path is appended to a fixed server base and loaded with
				// rounded corners into the logo view.
				GlideUtil.showRoundCornerPortrait(getContext(), "http://203.0.113.10:80/app/"+data.getMemberPhotoThumb(), iv_company_logo);

				tv_ship_city.setText(data.getCertName());
				tv_ship_province.setText(data.getOriginCityName());
				tv_receive_city.setText(data.getShipName());
				tv_receive_province.setText(data.getCustCityName());
				// The goods name is followed by a full-width colon, and the freight value is shown
				// beside it in the weight field.
				tv_goods.setText(data.getGoodsName()+"：");
				tv_totle_weight.setText(data.getFreight());
			}
		}
	}


	/**
	 * Acts only on events that report ok and whose key equals "搜索未认证企业"; the event's message
	 * becomes the certName filter for a new fetch. It is delivered on the main thread and only
	 * while the fragment is registered.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void searchCeatName(EventBaseModel model) {
		if (model.isOk() && model.getKey().equals("搜索未认证企业")) {
			LogUtils.i("搜索未认证企业:"+model.getMsg());
			searchCreatName=model.getMsg();
			initData();
		}
	}

	/**
	 * The click stores the row and opens the loading dialog before any checks. A stored
	 * "vehicleState" of "A" stops the chain with a reminder dialog. Any other value, or none,
	 * starts 判断司机是否授权, and the dialog stays open for the later steps to close.
	 */
	private void 我要接单(Button btn, GetDemindListModel.DataBean item) {
		btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.utils_selector_order_bottom_btn_four_bg));
		btn.setEnabled(true);
		btn.setText("我要接单");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rowsBean=item;
				LoadingDialog.showDialogForLoading(getActivity());
				final String vehicleState = RxSPTool.getString(getActivity(), "vehicleState");
				if (!TextUtils.isEmpty(vehicleState) && vehicleState.equals("A")) {
					//有正在运输的运单
					提示有正在运输的运单();
					LoadingDialog.cancelDialogForLoading();
				} else {
					//可以接单
					判断司机是否授权();
				}
			}
		});
	}
	/**
	 * Only enables the button and binds its click; the caller sets the text. The row is captured
	 * for 跳转到车辆修改.
	 */
	private void 车辆修改页面(Button jiedan_renzheng,GetDemindListModel.DataBean rowsBean) {
		jiedan_renzheng.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.utils_selector_order_bottom_btn_four_bg));
		jiedan_renzheng.setEnabled(true);
		jiedan_renzheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到车辆修改页面
				跳转到车辆修改(rowsBean);
			}
		});
	}

	// 提示有正在运输的运单
	private void 提示有正在运输的运单() {
		// A reminder with no callback, so dismissing it starts nothing.
		MyDialog.remind(getActivity(), "提示", "当前已有运输中的运单,请先完成运输", null);
	}

	/**
	 * Queries the authorization state for rowsBean's demindId. A status of "0" or "2" opens
	 * AuthWebActivity with the signing URL, contact details and the row. Any other status passes
	 * control to 判断实名状态 with the loading dialog still open.
	 */
	private void 判断司机是否授权() {
		RxHttp.postForm("/member/baseinfo/querauthenticatingstate.html")
				.add("demindId",rowsBean.getDemindId())
				.asObject(QuerauthenticatingstateModel.class)
				.as(RxLife.asOnMain(this))
				.subscribe(new Consumer<QuerauthenticatingstateModel>() {
					@Override
					public void accept(QuerauthenticatingstateModel model) throws Exception {
						if (model != null) {
							// The status is compared as a string here, while the list rows carry
							// it as an int.
							if ((model.getData().getAuthenticationStatus().equals("0"))||(model.getData().getAuthenticationStatus().equals("2"))) {
                                    //如果未实名打开 网签页面
									String authUrl = DiverAuthenticationTools.getAuthUrl(model.getData().getContactName(), model.getData().getIdCard(), model.getData().getMobile(), model.getData().getPartyId());
									Bundle bundle = new Bundle();
									bundle.putString("mobile", model.getData().getMobile());
									bundle.putString("username", model.getData().getContactName());
									bundle.putString("id", model.getData().getIdCard());
									bundle.putString("url", authUrl);
									bundle.putString("jdAut", "1");
									bundle.putString("partyId", model.getData().getPartyId());
									// The row is turned into a HomeOrderBean.RowsBean by a
									// fastjson round trip, which copies the fields whose names
									// match and leaves the others at defaults.
									bundle.putSerializable("homeRows", JSON.parseObject(JSON.toJSONString(rowsBean), HomeOrderBean.RowsBean.class));
									Intent intent = new Intent(getActivity(), AuthWebActivity.class);
									intent.putExtras(bundle);
									getActivity().startActivity(intent);
									LoadingDialog.cancelDialogForLoading();
								} else {
								判断实名状态();
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
						RxToast.showToast(throwable.getLocalizedMessage());
						LoadingDialog.cancelDialogForLoading();

					}
				});

	}

	/**
	 * Delegates to CheckApproveStateUtil. approveOk continues to the bank card check; inApprove
	 * shows a reminder and closes the loading dialog.
	 */
	public void 判断实名状态() {
		CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
			@Override
			public void approveOk() {
				判断是否绑定银行卡();
			}

			@Override
			public void inApprove() {
				MyDialog.remind(getActivity(), "实名认证信息正在审核,该功能暂时不能使用。", null);
				LoadingDialog.cancelDialogForLoading();
			}
		});
	}

	/**
	 * Reads the stored login JSON, keyed by the app name, for the token and asks for page 1 of the
	 * bank cards with PageSize10. The step only needs to know whether at least one card exists, so
	 * the first page is enough. No cards leads to an offer to open BankCardActivity; otherwise the
	 * chain moves on to 判断经理人人数.
	 */
	private void 判断是否绑定银行卡() {
		final LoginModel.DataBean loginModel = JSON.parseObject(UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity())), LoginModel.DataBean.class);
		HttpMethods.getInstance().getBankCarList(loginModel.getToken(), 1, Page.PageSize10, new CallBack<BaseResponse<BankCarListBean>>() {
			@Override
			public void onNext(BaseResponse<BankCarListBean> bankCarListBeanBaseResponse) {
				if (bankCarListBeanBaseResponse.isOk()) {
					List<BankCarListBean.RowsBean> rows = bankCarListBeanBaseResponse.getData().getRows();
					if (rows == null || rows.size() == 0) {
						MyDialog.remindOkCancle(getActivity(), "提示", "请先绑定银行卡", new MyDialog.DialogOkCancleInterface() {
							@Override
							public void okCallBack(Object obj) {
								BankCardActivity.start(getActivity(),0);
							}

							@Override
							public void cancleCallBack(Object obj) {
							}
						});
						// Closed right after the dialog is shown, whatever the user picks in it.
						LoadingDialog.cancelDialogForLoading();
					} else {
						判断经理人人数();
					}

				} else {
					RxToast.showToast(bankCarListBeanBaseResponse.getMsg());
					LoadingDialog.cancelDialogForLoading();
				}
			}

			@Override
			public void onError(Throwable e) {
				RxToast.showToast(e.getMessage());
				LoadingDialog.cancelDialogForLoading();
			}
		});
	}
	/**
	 * Builds a HomeOrderBean.RowsBean from rowsBean with only four fields copied (demand id,
	 * carrier id and customer coordinates). It then requests page 1 of the waiting carrier list
	 * with PageSize15 for that demand id.
	 */
	private void 判断经理人人数() {
		final LoginModel.DataBean loginModel = JSON.parseObject(UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity())), LoginModel.DataBean.class);
		final HomeOrderBean.RowsBean item = new HomeOrderBean.RowsBean();
		item.setDemindId(rowsBean.getDemindId());
		item.setDemindCarrierId(rowsBean.getDemindCarrierId());
		item.setCustLatitude(rowsBean.getCustLatitude());
		item.setCustLongitude(rowsBean.getCustLongitude());
		HttpMethods.getInstance().getWaitDemindCarrierList(item.getDemindId(), loginModel.getToken(), 1, Page.PageSize15, new CallBack<BaseResponse<ManagerListBean>>() {
			@Override
			public void onNext(BaseResponse<ManagerListBean> managerListBeanBaseResponse) {
				// Cancelled before the rows are read, so neither the null check below nor an
				// exception leaves the dialog open. A refusal (e.g. the order is gone) has no data.
				LoadingDialog.cancelDialogForLoading();
				if (!managerListBeanBaseResponse.isOk()) {
					RxToast.showToast(managerListBeanBaseResponse.getMsg());
					return;
				}
				List<ManagerListBean.RowsBean> rows = managerListBeanBaseResponse.getData().getRows();
				if (rows == null) {
					RxToast.showToast("经理人为空");
					return;
				}
				// The number of rows picks the screen: 3 rows open ChoiceManagerActivity to choose
				// one, 1 row goes straight to TranStateStartActivity with the item under "hobrb",
				// and 0 rows shows the server message followed by "失败".
				if (rows.size() > 1) {
					ChoiceManagerActivity.start(getActivity(), item);
				} else if (rows.size() == 1) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("hobrb", item);
					RxActivityTool.skipActivity(getActivity(), TranStateStartActivity.class, bundle);
				} else {
					RxToast.showToast(managerListBeanBaseResponse.getMsg() + "失败");
				}
			}

			@Override
			public void onError(Throwable e) {
				LoadingDialog.cancelDialogForLoading();
				RxToast.showToast(e.getMessage());
			}
		});
	}


	/**
	 * Uses the same query as 判断司机是否授权 but for the row passed in, which hides the rowsBean field,
	 * so the field is not updated. Any non-null response opens AuthWebActivity, and the row's two
	 * licence states are passed instead of the whole row. No loading dialog is involved, and
	 * failures are only logged.
	 */
	private void 跳转授权页面(final GetDemindListModel.DataBean rowsBean) {
		RxHttp.postForm("/member/baseinfo/querauthenticatingstate.html")
				.add("demindId",rowsBean.getDemindId())
				.asObject(QuerauthenticatingstateModel.class)
				.as(RxLife.asOnMain(this))
				.subscribe(new Consumer<QuerauthenticatingstateModel>() {
					@Override
					public void accept(QuerauthenticatingstateModel model) throws Exception {
						if (model != null) {
									String authUrl = DiverAuthenticationTools.getAuthUrl(model.getData().getContactName(), model.getData().getIdCard(), model.getData().getMobile(), model.getData().getPartyId());
									Bundle bundle = new Bundle();
									bundle.putString("mobile", model.getData().getMobile());
									bundle.putString("username", model.getData().getContactName());
									bundle.putString("id", model.getData().getIdCard());
									bundle.putString("url", authUrl);
									bundle.putString("jdAut", "1");
									bundle.putString("partyId", model.getData().getPartyId());
									bundle.putInt("driversLicenseState", rowsBean.getDriversLicenseState());
									bundle.putInt("vehicleLicenseState", rowsBean.getVehicleLicenseState());
									Intent intent = new Intent(getActivity(), AuthWebActivity.class);
									intent.putExtras(bundle);
									getActivity().startActivity(intent);
								}

					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
					}
				});
	}

	/**
	 * Passes the row's carState as "type" and its demindId to ChangeCarInfoAct.
	 */
	private void 跳转到车辆修改(GetDemindListModel.DataBean dataBean) {
		Intent intent = new Intent(getActivity(), ChangeCarInfoAct.class);
		intent.putExtra("type", dataBean.getCarState());
		intent.putExtra("demindId", dataBean.getDemindId());
		getActivity().startActivity(intent);
	}
}
