/*
 * Shows an approval-pending screen and decides where to go when it ends. start passes a target
 * code in the intent, and initData reads it into toCode. close opens MainActivity before
 * finishing, but only when that code is LOGIN_CODE. An EventBus approval result also ends the
 * screen: a pass opens MainActivity, and anything else starts a fresh approval-state check.
 */
package com.jalrolin.diver.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.bean.eventBus.RealNameApproveResult;
import com.jalrolin.diver.utils.net.CheckApproveStateUtil;
import com.jalrolin.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核状态
 */
public class ApproveStateActivity extends MyBaseActivity {
    private String TAG = getClass().getSimpleName();
    private static final String TO_ACTIVITY = "to_activity";
    public final static int LOGIN_CODE = 1001;
    public final static int MAIN_CODE = 1002;
    /**
     * Defaults to 0 when the extra is absent, which matches neither code, so close then just
     * finishes.
     */
    private int toCode;//当前要启动的activity

    public static void start(Activity activity, int toActivity) {
        Intent mIntent = new Intent(activity, ApproveStateActivity.class);
        mIntent.putExtra(TO_ACTIVITY, toActivity);
        activity.startActivity(mIntent);
    }

    private Button btClose;

    @Override
    protected void initView() {
        btClose = findViewById(R.id.bt_close);
    }

    @Override
    protected void initData() {
        toCode = getIntent().getIntExtra(TO_ACTIVITY, 0);
        LogUtils.e(TAG, "toCode=" + toCode);
    }

    @Override
    protected void initListener() {
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        LogUtils.e(TAG, "审核状态页面启动了");
        setImgTransparent();
        return R.layout.main_activity_approve_state;
    }

    public void close() {
        // With LOGIN_CODE the user is sent on to MainActivity. With MAIN_CODE or any other value,
        // finishing simply returns to the activity below.
        if (toCode == ApproveStateActivity.LOGIN_CODE) {
            MainActivity.start(getActivity());
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveResult(RealNameApproveResult approveResult) {
        LogUtils.e(TAG,"收到回调消息");
        // On a failed result a new check runs, but both its callbacks are empty, so this screen
        // reacts to neither outcome.
        if (approveResult.isPass()) {
            showShortToast("审核通过");
            MainActivity.start(getActivity());
        } else {
            CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
                @Override
                public void approveOk() {
                    
                }

                @Override
                public void inApprove() {
                    
                }
            });
        }
        // This runs for both outcomes, so the screen closes even while the re-check is still
        // pending.
        finish();
    }
}
