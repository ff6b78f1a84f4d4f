/*
 * Shows a paged, searchable list of the user's bank cards inside a LoadingPage, fetched from the
 * card-list endpoint with the search box text as a filter. Tapping a card toggles its action panel
 * (set default, unbind), and at most one card is open at a time. In choice mode (type ==
 * CHOICE_CARD) a tap instead posts the chosen card on EventBus and closes the screen, unless the
 * card's pending amount is 300,000 or more. Setting a default, unbinding, or an AddCardResult from
 * the add screen each reload page 1 as a refresh. Expansion state lives in expandedCards and the
 * two Chinese-named fields; every successful load resets it, and every row bind reads it.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.bean.AddCardResult;
import com.jalrolin.diver.mine.bean.BankCardListBean;
import com.jalrolin.diver.utils.BaseAdapterUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.diver.utils.rxhttp.RxBaseM;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.view.MyDialog;
import com.jalrolin.diver.bean.content.Page;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxAppTool;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 文件描述：银行卡
 */
public class BankCardActivity extends MyBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Wraps the list and switches between loading, empty, error and success states; getNetData's
     * callbacks set the state, so it must exist before any response arrives.
     */
    private LoadingPage loadingPage;

    private BankCardListAdapter bankCardListAdapter;

    /**
     * Read from the intent extra in initData; it is 0 when the extra is absent, which means plain
     * browsing, and only CHOICE_CARD enables picking a card.
     */
    private int type;
    public static final int CHOICE_CARD = 1;
    public static final String TYPE = "type";

    private EditText bank_card_search_edit;
    /**
     * 卡片展开状态 默认关闭
     */
    private Map<Integer, Boolean> expandedCards = new HashMap<>();

    /**
     * Pass CHOICE_CARD to open as a picker; the picked card comes back as an EventBus post of the
     * row bean, not as an activity result.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, BankCardActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The title's add icon opens the add screen; a successful bind there posts AddCardResult,
        // which addCard turns into a reload.
        FitTitleUtils.getInstance().initTitle(getActivity(),
                getRootView(),
                true,
                "我的银行卡",
                R.color.maincolorPrimary,
                R.drawable.util_icon_title_add,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BankCardAddActivity.start(getActivity());
                    }
                });

        initLoadingPage();

        bank_card_search_edit = findViewById(R.id.bank_card_search_edit);
    }

    private void initLoadingPage() {
        // Builds the success-state view from the shared refresh/recycler layout, wiring
        // pull-to-refresh and the recycler through base-class helpers.
        loadingPage = new LoadingPage(getActivity()) {
            @Override
            public View onCreateSuccessView() {
                View view = View.inflate(getActivity(), R.layout.utils_include_refresh_rv, null);
                initRefresh(true, view);
                initRecyclerView(view);
                return view;
            }
        };
        LinearLayout rootView = (LinearLayout) getRootView();

        // The third argument is the layout weight, so the loading page takes its share of the root
        // LinearLayout's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                17);
        rootView.addView(loadingPage, layoutParams);
        // The empty state offers a button, and its click listener below opens the add screen, the
        // same as the title icon.
        loadingPage.showEmptyBt("您暂时还没有银行卡信息",
                "点击下方按钮去添加",
                "添加银行卡");
        loadingPage.setEmptyClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                BankCardAddActivity.start(getActivity());
            }
        });
        // Retrying from the error page reloads as a refresh, so an empty result can still show the
        // empty page.
        loadingPage.setErrorClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                getNetData(true);
            }
        });
    }

    @Override
    protected void initData() {
        // initData runs again on every search, so type is re-read from the intent each time.
        type = getIntent().getIntExtra(TYPE, 0);
        rvList.getItemAnimator().setChangeDuration(300);
        rvList.getItemAnimator().setMoveDuration(300);
        // A new adapter replaces the old one on each initData call, so a search drops all
        // previously loaded rows.
        bankCardListAdapter = new BankCardListAdapter();
        BaseAdapterUtils.initRecylerAdapter(bankCardListAdapter,
                rvList,
                this,
                new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BankCardListBean.DataBean.RowsBean bean = (BankCardListBean.DataBean.RowsBean) adapter.getItem(position);
                        // Outside choice mode a row tap does nothing here; expanding a card is
                        // handled by the card's own click listener set in convert.
                        if (type == CHOICE_CARD) {
                            //只有选择的时候可以跳回去
                            //待收金额>=30万的卡不能选择
                            if (new BigDecimal(bean.getAmount()).compareTo(new BigDecimal(30 * 10000)) > -1) {
                                MyDialog.remindDisenableCancel(BankCardActivity.this,
                                        "该卡待收运费已超过30万，请选择其他银行卡",
                                        null);
                            } else {
                                // The row bean itself is the event; the activity closes right
                                // after, so the subscriber receives the card that was tapped.
                                EventBus.getDefault().post(bean);
                                finish();
                            }
                        }
                    }
                });
        // Loaded as a refresh, so a first entry (or a search) without cards shows the empty page.
        getNetData(true);
    }

    @Override
    protected void getNetData(boolean isRefresh) {

        super.getNetData(isRefresh);
        startProgressDialog();

        // Sends the trimmed search text, the current page counter and a fixed page size; search,
        // default-setting, unbinding and addCard reset page to 1 before calling.
        RxHttp.postForm("/member/bankcard/getBankcardList.html")
                .add("cardNumberPersonName", bank_card_search_edit.getText().toString().trim())
                .add("page", page)
                .add("pageSize", Page.PageSize10)
                .asObject(BankCardListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<BankCardListBean>() {
                               // The response arrives on the main thread; RxLife ties the
                               // subscription to this activity's lifecycle.
                               @Override
                               public void accept(BankCardListBean bean) throws Exception {

                                   LogUtils.d("请求成功1：" + JSON.toJSONString(bean));

                                   stopProgressDialog();

                                   if (bean.isOk()) {
                                       List<BankCardListBean.DataBean.RowsBean> rowsBeanList = bean.getData().getRows();
                                       // On a load-more, an empty page leaves the current state
                                       // alone, and setListData still receives the empty list.
                                       if (rowsBeanList == null || rowsBeanList.size() == 0) {
                                           //没有数据
                                           if (isRefresh)//只在刷新的时候判断
                                               loadingPage.initState(LoadingPage.ResultState.STATE_EMPTY);
                                       } else {
                                           loadingPage.initState(LoadingPage.ResultState.STATE_SUCCESS);
                                       }
                                       // Every successful load, load-more included, collapses
                                       // whichever card was open and restores the first-tap flags.
                                       expandedCards.clear();
                                       目前展开的item = 0;
                                       首次点击并且是第一个item = true;
                                       setListData(bankCardListAdapter, isRefresh, Page.PageSize10, bean.getData().getRows());
                                   } else {
                                       // A server-side failure shows the error page even on a
                                       // load-more, and toasts the server's message.
                                       loadingPage.initState(LoadingPage.ResultState.STATE_ERROR);
                                       showShortToast(bean.getMsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // A transport error shows the error page on a refresh (its retry
                                // reloads), or fails the load-more row.
                                LogUtils.d("请求失败1：" + e.getLocalizedMessage());
                                stopProgressDialog();
                                stopRefresh();
                                if (isRefresh)
                                    loadingPage.initState(LoadingPage.ResultState.STATE_ERROR);
                                else
                                    bankCardListAdapter.loadMoreFail();
                            }
                        });

    }

    @Override
    protected void initListener() {

        bank_card_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searching restarts from page 1 and calls initData. initData rebuilds the adapter
                // and loads as a refresh.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before reloading so the results are not covered.
                    hideKeyboard(bank_card_search_edit);
                    page = 1;
                    initData();
                    // Only the search action is consumed; any other editor action returns false
                    // and gets default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Closes the soft keyboard of the window that holds the given view.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_bank_card;
    }

    @Override
    protected void refreshData() {
        // Pull-to-refresh ends here and reloads as a refresh.
        super.refreshData();
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the next page as a non-refresh, so a failure marks the load-more row as failed
        // instead of replacing the list with the error page.
        getNetData(false);
    }

    /**
     * Runs on the main thread; a result with isSuccess false is ignored. On success the loading
     * state is shown before reloading page 1, so no stale list stays visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCard(AddCardResult result) {
        if (result.isSuccess) {
            //绑定成功
            //刷新列表
            page = 1;
            isAutoRefresh = true;
            loadingPage.initState(LoadingPage.ResultState.STATE_LOADING);
            getNetData(true);
        }
    }

    //目前展开的item
    private int 目前展开的item = 0;
    /**
     * 首次点击并且是第一个item
     */
    private boolean 首次点击并且是第一个item = true;

    /**
     * Binds each card row; the click listeners change the activity's shared expansion fields and
     * then call notifyDataSetChanged, so every row rebinds and reads expandedCards again.
     */
    private class BankCardListAdapter extends BaseQuickAdapter<BankCardListBean.DataBean.RowsBean, BaseViewHolder> {

        /**
         * True only during convert's final visibility step; the card click handlers skip
         * notifyDataSetChanged while it is set.
         */
        private boolean onBind = false;

        public BankCardListAdapter() {
            // Starts with no data; rows are supplied later through setListData.
            super(R.layout.main_item_bank_card, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BankCardListBean.DataBean.RowsBean item) {

            // The listeners below capture this position. expandedCards and 目前展开的item use the same layout
            // position, both when set on click and when read at the end of convert.
            final int position = helper.getLayoutPosition();
            LogUtils.e("位置======" + position);

            //设置银行名称
            helper.setText(R.id.tv_bank_name, item.getBankTypeName());
            //设置银行卡号
            helper.setText(R.id.tv_bank_number,
                    StringUtils.getHideBankCardNum(item.getBankNo()));
            //背景色
            final CardView cv_bank_card = helper.getView(R.id.cv_bank_card);
            //logo图片
            ImageView iv_bank_logo = helper.getView(R.id.iv_bank_logo);
            // The logo URL is the card's icon path appended to a fixed file base.
            GlideUtil.showCircleLogo(
                    iv_bank_logo.getContext(),
                    "http://203.0.113.10:80/files/" + item.getBankTypeIcon(),
                    iv_bank_logo);
            final ImageView item_bank_card_warning_icon = helper.getView(R.id.item_bank_card_warning_icon);
            final ImageView item_bank_card_moren_icon = helper.getView(R.id.item_bank_card_moren_icon);
            final RadioButton item_bank_card_moren_bank_setting
                    = helper.getView(R.id.item_bank_card_moren_bank_setting);
            //radioButton图片设置
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.selector_radio);
            //一定要设置，否则不显示
            drawable.setBounds(0, 0, 50, 50);
            item_bank_card_moren_bank_setting.setCompoundDrawables(drawable, null, null, null);
            //额外的功能布局
            final RelativeLayout item_bank_card_moren_bank_rel =
                    helper.getView(R.id.item_bank_card_moren_bank_rel);
            //获取子控件


            TextView tvBankUserName = helper.getView(R.id.tv_bank_user_name);
            TextView tvBankUserIdCard = helper.getView(R.id.tv_bank_user_idcard);
            TextView item_bank_card_moren_bank_jiechu
                    = helper.getView(R.id.item_bank_card_moren_bank_jiechu);
            tvBankUserName.setText("持卡人：" + item.getCustName());
            tvBankUserIdCard.setText("身份证号：" + item.getIdCard());

            // a recycled view still carries the listener of the item it showed before
            item_bank_card_moren_bank_setting.setOnCheckedChangeListener(null);
            // A defaults value of "0" marks the default card, matching the value
            // settingMoRenBankCard sends; a null defaults would throw here.
            if (item.getDefaults().equals("0")) {
                //展示默认图片并选中
                item_bank_card_moren_icon.setVisibility(View.VISIBLE);
                item_bank_card_moren_bank_setting.setChecked(true);
                item_bank_card_moren_bank_setting.setText("默认银行卡");
            } else {
                //隐藏默认图片,不选中
                item_bank_card_moren_icon.setVisibility(View.INVISIBLE);
                item_bank_card_moren_bank_setting.setChecked(false);
                item_bank_card_moren_bank_setting.setText("设为默认");
            }

            //设置他为默认卡
            item_bank_card_moren_bank_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    LogUtils.d("状态改变:" + isChecked);
                    if (isChecked) {
                        MyDialog.remindDisenableOKCancel(BankCardActivity.this,
                                "是否绑定默认银行卡",
                                new MyDialog.DialogOkCancleInterface() {
                                    @Override
                                    public void okCallBack(Object object) {
                                        //这里走网络刷新列表
                                        settingMoRenBankCard(item);

                                    }

                                    @Override
                                    public void cancleCallBack(Object object) {
                                        buttonView.setChecked(false);
                                    }
                                });
                    }
                }
            });

            //待收金额>=30万时显示警告并置灰卡片
            if (new BigDecimal(item.getAmount()).compareTo(new BigDecimal(30 * 10000)) > -1) {
                item_bank_card_warning_icon.setVisibility(View.VISIBLE);
                cv_bank_card.setCardBackgroundColor(Color.parseColor("#CCCCCC"));
            } else {
                item_bank_card_warning_icon.setVisibility(View.GONE);
                cv_bank_card.setCardBackgroundColor(Color.parseColor(item.getBankTypeColour()));
            }


            //点击卡片展开或收起
            cv_bank_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 目前展开的item) {
                        //如果是首次点击并且是第一个item
                        if (首次点击并且是第一个item) {
                            expandedCards.clear();
                            expandedCards.put(position, true);
                            //默认不展开的情况下
                            首次点击并且是第一个item = false;
                            // notifyDataSetChanged rebinds every row, so each one reads expandedCards
                            // again.
                            if (!onBind) notifyDataSetChanged();
                        } else {
                            expandedCards.clear();
                            //展开的情况下点击
                            目前展开的item = 0;
                            首次点击并且是第一个item = true;
                            if (!onBind) notifyDataSetChanged();
                        }
                    } else {
                        expandedCards.clear();
                        expandedCards.put(position, true);
                        首次点击并且是第一个item = false;
                        目前展开的item = position;
                        if (!onBind) notifyDataSetChanged();
                    }
                }
            });
            // Unbinding starts as soon as this is tapped, with no confirmation step.
            item_bank_card_moren_bank_jiechu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindBankCard(item);
                }
            });
            // The flag is set only around the visibility step and cleared again before convert
            // returns.
            onBind = true;

            //处理条目展开和关闭状态
            //点一下cv_bank_card,另外的变为收起状态，自己的状态变为展开状态
            //如果是选择的时候不需要执行，并且不需要显示
            if (type != CHOICE_CARD) {
                if (expandedCards != null && expandedCards.containsKey(position)) {
                    item_bank_card_moren_bank_rel.setVisibility(View.VISIBLE);
                } else {
                    item_bank_card_moren_bank_rel.setVisibility(View.GONE);
                }
            }
            onBind = false;
        }
    }

    //设置默认卡
    private void settingMoRenBankCard(final BankCardListBean.DataBean.RowsBean item) {
        // Sends defaults=0 for the card. Any parsed response, whatever its status, reloads page 1
        // as a refresh, so each row's radio state is rebuilt from the server's defaults field.
        startProgressDialog();
        /**
         * 设置默认银行卡接口
         */
        RxHttp.postForm("/member/bankcard/updatedefaults.html")
                .add("cardId", item.getCardId())
                .add("defaults", "0")
                .asObject(RxBaseM.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<RxBaseM>() {
                               @Override
                               public void accept(RxBaseM result) throws Exception {

                                   stopProgressDialog();
                                   LogUtils.d("请求结果：" + JSON.toJSONString(result));

                                   //重新刷新
                                   BankCardActivity.this.page = 1;
                                   getNetData(true);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                stopProgressDialog();
                                LogUtils.d("请求失败：" + e.getLocalizedMessage());
                            }
                        });

    }

    //解绑银行卡
    private void unbindBankCard(final BankCardListBean.DataBean.RowsBean item) {
        startProgressDialog();
        // The session token comes from the stored user-info JSON, parsed into LoginModel.DataBean.
        LoginModel.DataBean loginModel = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)),
                LoginModel.DataBean.class);
        //走网络
        HttpMethods.getInstance().unbindBankCard(loginModel.getToken(), item.getCardId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                stopProgressDialog();
                if (responseNoData.isOk()) {
                    showShortToast("解绑成功");
                    //重新刷新
                    page = 1;
                    getNetData(true);
                } else {
                    showShortToast(responseNoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                error(e);
            }
        });


    }
}
