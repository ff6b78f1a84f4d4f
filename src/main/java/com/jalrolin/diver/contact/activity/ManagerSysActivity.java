/*
 * Container screen with a plain title that shows a ManagerSysFragment in its fl_content frame and
 * has no data or listeners of its own.
 */
package com.jalrolin.diver.contact.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.contact.fragment.ManagerSysFragment;

public class ManagerSysActivity extends MyBaseActivity {
    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, ManagerSysActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_manager_sys;
    }

    @Override
    protected void initView() {
        initNormalTitle("系统推荐");
        ManagerSysFragment fragment = new ManagerSysFragment();
        // replace removes whatever fragment fl_content already holds, so only this fragment is
        // shown there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
