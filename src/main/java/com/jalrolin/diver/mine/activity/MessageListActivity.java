/*
 * Lists the user's push messages under a header showing the unread count, and opens the detail
 * screen when a row is tapped. initData does no fetch. onResume resets page to 1 and reloads, so
 * coming back from a detail screen refreshes both the list and the count. Load-more fetches with
 * isRefresh false. Each reply carries the unread count and one page of rows together. The header
 * changes only on an OK reply.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.PushListBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.adapter.MessageAdapter;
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
 * describe 我的消息
 */
public class MessageListActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Header label. Its text is HTML built by getHerderText.
     */
    private TextView unReadMsg;
    private MessageAdapter messageAdapter;

    @Override
    protected void initView() {
        initNormalTitle("我的消息");
    }

    @Override
    protected void initData() {
        unReadMsg = findViewById(R.id.tv_msg_count);
        messageAdapter = new MessageAdapter();
        BaseAdapterUtils.initRecylerAdapter(messageAdapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row object is cast to PushListBean.RowsBean, the type getNetData feeds this
                // adapter. Its member push id becomes the detail screen's extra.
                PushListBean.RowsBean bean = (PushListBean.RowsBean) adapter.getItem(position);
                MessageDetailActivity.start(getActivity(), bean.getMemberPushId());
            }
        });
        // Turns off the adapter's load animation, so rows appear without it.
        messageAdapter.closeLoadAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page is loaded here rather than in initData, and again every time the screen
        // resumes.
        page = 1;
        isAutoRefresh = true;
        getNetData(true);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().pushList(user.getToken(), page, Page.PageSize10, new CallBack<BaseResponse<PushListBean>>() {
            @Override
            public void onNext(BaseResponse<PushListBean> pushListBeanBaseResponse) {
                if (pushListBeanBaseResponse.isOk()) {
                    // The count comes from getData().getUnReadPushCount().getUnReadPush(), a path
                    // separate from the rows under getPushData().
                    unReadMsg.setText(Html.fromHtml(getHerderText(pushListBeanBaseResponse.getData().getUnReadPushCount().getUnReadPush())));
                }
                // A failed response carries no data; refreshLoadeState shows its message.
                List<PushListBean.RowsBean> rows = pushListBeanBaseResponse.isOk() ? pushListBeanBaseResponse.getData().getPushData().getRows() : null;
                refreshLoadeState(messageAdapter, pushListBeanBaseResponse, rows, isRefresh, Page.PageSize10);
            }

            @Override
            public void onError(Throwable e) {
                error(e, isRefresh);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds the header from three font spans: grey text, the count in the utils_yellow colour,
     * then grey text again. The yellow is written as the int that getColor returns, not as a #hex
     * string. For count 3, the middle span holds 3.
     */
    public String getHerderText(int count) {
        return "<font color=\"#666666\">您有</font><font color=" + getResources().getColor(R.color.utils_yellow) + ">" + count + "</font><font color=\"#666666\">条未读消息</font>";
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_message;
    }

    @Override
    protected void refreshData() {
        // After the base refresh step, reloads with isRefresh true.
        super.refreshData();
        getNetData(true);
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        // Uses the default empty-page content for the loading page.
        initDefaultEmptyLoadePage(loadingPage);
    }

    public static void start(Activity context) {
        Intent starter = new Intent(context, MessageListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more fetches with isRefresh false, using whatever page the base class holds.
        getNetData(false);
    }
}
