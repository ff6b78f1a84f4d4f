/*
 * Shows one push message, fetched by its member push id. start() puts the id into an intent extra,
 * and initData reads it back. getData then requests the detail with the user's token. An OK reply
 * fills title, time and content and shows the card. Any other reply hides the card and shows the
 * server message as a toast.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.PushDetailBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

public class MessageDetailActivity extends MyBaseActivity {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvTime;
    private CardView cardView;
    /**
     * Read from the intent extra in initData. It is null when the activity was started without the
     * extra.
     */
    private String memberPushId;

    /**
     * Extra key shared by start() and initData, so both sides stay in step.
     */
    private static final String MEMBER_PUSH_ID = "member_push_id";

    @Override
    protected void initView() {
        initNormalTitle("消息详情");
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvTime = findViewById(R.id.tv_time);
        cardView = findViewById(R.id.card_view);
    }

    @Override
    protected void initData() {
        memberPushId = getIntent().getStringExtra(MEMBER_PUSH_ID);
        getData();

    }

    private void getData() {
        // Reads the token from the stored user JSON, keyed by app name.
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().pushDetail(user.getToken(), memberPushId, new CallBack<BaseResponse<PushDetailBean>>() {

            @Override
            public void onNext(BaseResponse<PushDetailBean> detailBeanBaseResponse) {
                if (detailBeanBaseResponse.isOk()) {
                    tvTitle.setText(detailBeanBaseResponse.getData().getTitle());
                    tvTime.setText(detailBeanBaseResponse.getData().getPushTime());
                    tvMessage.setText(detailBeanBaseResponse.getData().getContent());
                    // The card becomes visible only after its three fields are filled.
                    cardView.setVisibility(View.VISIBLE);
                } else {
                    // A reply that is not OK hides the card, so no stale or empty content shows.
                    cardView.setVisibility(View.GONE);
                    showShortToast(detailBeanBaseResponse.getMsg());

                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures go to the base error handler and leave the card's visibility
                // unchanged.
                error(e);
            }
        });
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_message_detail;
    }

    public static void start(Activity context, String memberPushId) {
        Intent starter = new Intent(context, MessageDetailActivity.class);
        starter.putExtra(MEMBER_PUSH_ID, memberPushId);
        context.startActivity(starter);
    }
}
