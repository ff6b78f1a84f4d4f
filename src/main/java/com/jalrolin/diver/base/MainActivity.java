/*
 * Hosts the main screen, a pager of three fragments switched by a bottom tab bar, and starts and
 * binds a location service and binds a voice service. initData builds the fragment list and
 * adapter, then shows a one-time guide dialog. Each resume stops background location, checks GPS
 * against the user's transport state and refreshes the unread badge. onStop starts background
 * location when the app is in the background during a transport. A static reference set in
 * onCreate and cleared in onDestroy lets other code switch pages through IMainActivity.
 */
package com.jalrolin.diver.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.base.LoginBean;
import com.jalrolin.diver.bean.mine.UnreadCount;
import com.jalrolin.diver.contact.fragment.MyManagerFragment2;
import com.jalrolin.diver.home.fragment.HomeFragment;
import com.jalrolin.diver.mine.activity.NewUserReadActivity;
import com.jalrolin.diver.mine.fragment.MineFragment;
import com.jalrolin.diver.myOrder.fragment.OrderFragment;
import com.jalrolin.diver.service.LocationControl;
import com.jalrolin.diver.service.LocationService;
import com.jalrolin.diver.utils.CacheUtil;
import com.jalrolin.diver.utils.UserUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.MActivityManager;
import com.jalrolin.utils.SPUtils;
import com.jalrolin.utils.ToolBarUtil;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.NewUserReadDialog;
import com.jalrolin.view.NoScrollViewPager;
import com.example.partvoice.service.TextToVoiceServiceCar;
import com.example.partvoice.service.VoiceServiceConnection;
import com.example.partvoice.utils.VoiceUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MyBaseActivity implements IMainActivity, View.OnClickListener, ServiceConnection {
    /**
     * Static handle to the live instance, returned by getiMainActivity. It is null before onCreate
     * and after onDestroy, so callers must check it.
     */
    private static IMainActivity iMainActivity = null;
    private NewUserReadDialog dialog;
    private List<Fragment> fragmentList;
    private AlertDialog gpsDialog;
    private AlertDialog.Builder gpsRemind;
    private List<RelativeLayout> iconList;
    private LinearLayout ll_buttom_bar;
    private LocationControl locationControl;
    private MineFragment mineFragment;
    private OrderFragment orderFragment;
    private String[] toolBarTileArr;
    private ToolBarUtil toolBarUtil;
    private View unReadMsg;
    private NoScrollViewPager view_pager;
    private VoiceServiceConnection voiceServiceConnection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iMainActivity = this;
        MActivityManager.getInstance().finishOtherActivity(getClass());
    }

    @Override
    protected int getLayoutId() {
        // setImgTransparent runs here as a side effect of returning the layout id.
        setImgTransparent(this);
        return R.layout.main_activity_main;
    }

    /**
     * Reads fragmentList on every call instead of copying it, so the list must be filled before
     * setAdapter, as initData does.
     */
    class MainViewPageAdapter extends FragmentPagerAdapter {
        public MainViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return MainActivity.this.fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return MainActivity.this.fragmentList.size();
        }
    }

    @Override
    protected void initView() {
        this.view_pager = findViewById(R.id.view_pager);
        this.ll_buttom_bar = findViewById(R.id.ll_buttom_bar);
        this.toolBarTileArr = new String[]{"首页", "经理人", "我的"};
        this.toolBarUtil = new ToolBarUtil();
        this.toolBarUtil.createToolBar(this.ll_buttom_bar, this.toolBarTileArr, new int[]{R.drawable.main_selector_home_icon, R.drawable.main_selector_my_contact, R.drawable.main_selector_mine_icon});
        this.iconList = this.toolBarUtil.getRelativeLayoutList();
        // The unread badge comes from the last tab, which with the three titles above is the third
        // tab, index 2.
        this.unReadMsg = this.iconList.get(this.iconList.size() - 1).findViewById(R.id.iv_is_read);
        // Highlights the first tab to match the pager, which starts on page 0.
        this.toolBarUtil.changeColor(0);
    }

    @Override
    protected void initData() {
        // Push is resumed here if it was stopped, each time this screen's data is set up.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
        // Both services are requested before the fragments exist. locationControl stays null until
        // onServiceConnected runs, which is why later uses test it.
        initLocation();
        initVoice();
        this.fragmentList = new ArrayList();
        HomeFragment homeFragment = new HomeFragment();
        MyManagerFragment2 myManagerFragment = new MyManagerFragment2();
        this.mineFragment = new MineFragment();
        this.fragmentList.add(homeFragment);
        this.fragmentList.add(myManagerFragment);
        this.fragmentList.add(this.mineFragment);
        this.view_pager.setAdapter(new MainViewPageAdapter(getSupportFragmentManager()));
        // A limit of 4 exceeds the three pages, so every fragment stays attached across page
        // changes.
        this.view_pager.setOffscreenPageLimit(4);
        newUserRead();
    }

    private void initVoice() {
        VoiceUtils.open();
        this.voiceServiceConnection = new VoiceServiceConnection();
        bindService(new Intent(getActivity(), TextToVoiceServiceCar.class), this.voiceServiceConnection, BIND_AUTO_CREATE);
    }

    private void initLocation() {
        Intent intent = new Intent(this, LocationService.class);
        startService(intent);
        bindService(intent, this, BIND_AUTO_CREATE);
    }

    private void newUserRead() {
        // The flag is cleared before the dialog appears, so the guide shows only once even if it
        // is cancelled; confirming opens NewUserReadActivity.
        if (CacheUtil.getFirstMain()) {
            CacheUtil.putFirstMain(false);
            this.dialog = new NewUserReadDialog(getActivity(), new NewUserReadDialog.DialogClickListener() {

                @Override
                public void onCancle() {
                }

                @Override
                public void onConfirm() {
                    NewUserReadActivity.start(MainActivity.this.getActivity());
                }
            });
            this.dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Background tracking is stopped while this screen is in the foreground; onStop may
        // restart it.
        if (this.locationControl != null) {
            this.locationControl.stopBackgroundLocation();
        }
        boolean inTransport = getTranState();
        // Example: a user in transport with GPS off sees the reminder. After turning GPS on in
        // settings and returning, this test fails and the else branch dismisses the open dialog.
        if (!Utils.isGpsEnabled(getApplicationContext()) && inTransport) {
            showGpsRemind();
        } else if (this.gpsDialog != null && this.gpsDialog.isShowing()) {
            this.gpsDialog.dismiss();
        }
        // The unread count is fetched again on every resume. On an error or a non-ok response the
        // badge keeps its previous state.
        HttpMethods.getInstance().getPushCunt(SPUtils.getToken(this), new CallBack<BaseResponse<UnreadCount>>() {
            @Override
            public void onNext(BaseResponse<UnreadCount> response) {
                if (response.isOk()) {
                    MainActivity.this.initUnread(response.getData().getUnReadPush());
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private boolean getTranState() {
        LoginBean user = UserUtils.getInstance().getUser();
        // Assumes a logged-in user; a null from getUser would throw here.
        return user.isTransport();
    }

    private void showGpsRemind() {
        // The builder and dialog are created once and reused. gpsDialog is assigned only here, so
        // it is non-null whenever gpsRemind is.
        if (this.gpsRemind == null) {
            this.gpsRemind = new AlertDialog.Builder(getActivity()).setTitle("").setMessage("您的车辆正在运输中,建议您打开GPS定位服务。").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // While GPS is still off, the button opens the system location settings, and
                    // the next onResume checks again.
                    if (!Utils.isGpsEnabled(MainActivity.this.getApplicationContext())) {
                        MainActivity.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    } else {
                        MainActivity.this.gpsDialog.dismiss();
                    }
                }
            });
            this.gpsDialog = this.gpsRemind.show();
        } else if (!this.gpsDialog.isShowing()) {
            this.gpsDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean isBackgrouund = ((MyApplication) getApplication()).isBackground();
        boolean inTransport = getTranState();
        // Background location starts only when isBackground reports no started activities, the
        // location service has connected, and the user is in transport.
        if (isBackgrouund && this.locationControl != null && inTransport) {
            this.locationControl.startBackgroundLocation();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initListener() {
        this.view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MainActivity.this.toolBarUtil.changeColor(position);
                // Page 2 gets the false status-bar text setting and the other pages get true; this
                // listener is the only place that switches it.
                if (position == 2) {
                    MainActivity.this.changeStateBarFontTextColor(false);
                } else {
                    MainActivity.this.changeStateBarFontTextColor(true);
                }
            }
        });
        this.toolBarUtil.setListener(new ToolBarUtil.OnToolBarClickListener() {

            @Override
            public void onToolBarClickListener(int position) {
                // A tab tap recolors the bar and moves the pager; onPageSelected then recolors
                // again with the same position.
                MainActivity.this.toolBarUtil.changeColor(position);
                MainActivity.this.view_pager.setCurrentItem(position);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background instead of finishing, so the services stay bound.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        moveTaskToBack(false);
        return true;
    }

    /**
     * Unlike changeMainPager, this passes the page to the pager without a range check.
     */
    public void turnPage(int page) {
        this.view_pager.setCurrentItem(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handle keeps outside callers from reaching a destroyed activity.
        iMainActivity = null;
        if (this.locationControl != null) {
            this.locationControl.stopBackgroundLocation();
        }
        // Both bindings made in initData are released here. Unbinding alone does not stop the
        // location service, which was also started with startService.
        unbindService(this);
        unbindService(this.voiceServiceConnection);
        if (this.gpsDialog != null && this.gpsDialog.isShowing()) {
            this.gpsDialog.dismiss();
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // During a transport, tracking starts from the user's stored customer latitude and
        // longitude; otherwise any running tracking is stopped.
        this.locationControl = ((LocationService.MyBinder) iBinder).getLocationControl();
        if (getTranState()) {
            if (this.locationControl != null) {
                LoginBean user = UserUtils.getInstance().getUser();
                this.locationControl.startLocation(user.getCustLatitude(), user.getCustLongitude());
                return;
            }
            return;
        }
        if (this.locationControl != null) {
            this.locationControl.stopLocation();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Example: a count of 3 is passed to mineFragment and shows the badge, while 0 or less hides
     * it. Nothing changes while mineFragment is null.
     */
    private void initUnread(int msgCount) {
        if (this.mineFragment != null) {
            this.mineFragment.setUnreadMsg(msgCount);
            if (msgCount > 0) {
                this.unReadMsg.setVisibility(View.VISIBLE);
            } else {
                this.unReadMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void changeMainPager(int which) {
        // Only indexes 0 to 2, matching the three fragments, move the pager; other values are
        // ignored.
        if (which <= 2 && which >= 0) {
            this.view_pager.setCurrentItem(which);
        }
    }

    @Override
    public void changeOrderPager(int which) {
        // Does nothing while orderFragment is null.
        if (this.orderFragment != null) {
            this.orderFragment.changePager(which);
        }
    }

    public static IMainActivity getiMainActivity() {
        return iMainActivity;
    }
}
