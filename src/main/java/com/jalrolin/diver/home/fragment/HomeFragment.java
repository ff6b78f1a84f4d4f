/*
 * Hosts three order pages in a swipeable pager under a custom icon toolbar, and keeps the
 * highlighted toolbar item in step with the visible page. initView inflates the layout, builds the
 * toolbar with item 0 highlighted and sizes a spacer to the status bar height. initMainViewPager
 * then fills the pager and wires up sync in both directions, so it relies on initView having run
 * first. A stored vehicle state of "A" opens the in-transport page. An EventBus message can switch
 * pages while the fragment is registered, which is from onResume until onDestroy.
 */
package com.jalrolin.diver.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.BasePageFragment;
import com.jalrolin.diver.R;
import com.jalrolin.diver.myOrder.fragment.OrderCompleteFragment;
import com.jalrolin.diver.myOrder.fragment.OrderInTransportFragment;
import com.jalrolin.diver.myOrder.fragment.OrderSubscribeFragment;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.utils.ToolBarHorUtil2;
import com.jalrolin.utils.UiUtil;
import com.melbeVio.conversation.MyConversationListFragmentInHome;
import com.vondear.rxtool.RxSPTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BasePageFragment {


    private View viewStateBar;
    private LinearLayout llTab;
    private ViewPager viewPager;
    /**
     * The order in which pages are added fixes the tab indices: 0 is find cargo, 1 is in transport
     * and 2 is completed.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ToolBarHorUtil2 toolBarHorUtil;
    /**
     * Titles and icons are matched to pages by index, so both arrays must have the same length and
     * order as fragmentList.
     */
    String[] toolBarTileArr = new String[]{"找货源", "运输中", "已完成"};
    int[] toolBarIconArr = new int[]{R.drawable.main_selector_my_order_subcribe, R.drawable.main_selector_my_order_in_tran, R.drawable.main_selector_my_order_complete};

    @Override
    protected View initView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.main_fr_home, null);
        viewStateBar = inflate.findViewById(R.id.view_state_bar);
        llTab = inflate.findViewById(R.id.ll_tab);
        viewPager = inflate.findViewById(R.id.view_pager);
        toolBarHorUtil = new ToolBarHorUtil2();
        toolBarHorUtil.createToolBar(llTab, toolBarTileArr, toolBarIconArr);
        // Highlights the first item, which matches the pager's starting page 0.
        toolBarHorUtil.changeColor(0);
        fitTab();
        initConversationFragment();
        return inflate;
    }

    private void initConversationFragment() {
        Fragment conversationListFragment = new MyConversationListFragmentInHome();
        getChildFragmentManager().beginTransaction();
        conversationListFragment.isAdded();
    }

    private void fitTab() {
        int statusBarHeight = UiUtil.getStatusBarHeight(getActivity());
        // The cast assumes the spacer sits in a LinearLayout. Giving it the status bar height
        // pushes the tabs down by exactly that amount.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewStateBar.getLayoutParams();
        linearParams.height = statusBarHeight;// 高度设为状态栏高度
        viewStateBar.setLayoutParams(linearParams);
    }


    @Override
    protected void initData() {
        initMainViewPager();
    }

    private void initMainViewPager() {
        // Each call appends three new fragments, so calling this twice would give six pages.
        fragmentList.add(new OrderSubscribeFragment());
        fragmentList.add(new OrderInTransportFragment());
        fragmentList.add(new OrderCompleteFragment());

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so all
        // pages stay alive and keep their state when tabs change.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping only moves the pager, so the toolbar highlight is updated here. This
                // also fires when setCurrentItem changes the page in code.
                toolBarHorUtil.changeColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolBarHorUtil.setListener(new ToolBarHorUtil2.OnToolBarClickListener() {
            @Override
            public void onToolBarClickListener(int position) {
                // A click sets both the page and the highlight. The changeColor call repeats what
                // onPageSelected does whenever the page actually changes.
                viewPager.setCurrentItem(position);
                toolBarHorUtil.changeColor(position);
            }
        });

        //如果是正在运输中的状态进入这个界面的话还是显示运输中页面
        String vehicleState = RxSPTool.getString(getActivity(), "vehicleState");
        // isEmpty guards against a missing value. For example, a stored "A" selects index 1, the
        // in-transport page, and onPageSelected then moves the highlight there.
        if (!TextUtils.isEmpty(vehicleState) && vehicleState.equals("A")){
            LogUtils.i("有运输中的运单，切换tab页到运输中页面");
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, so this check prevents a second
        // registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void changePager(EventBaseModel eventBaseModel) {
        // Only an ok event with this exact key is handled. msg is a 1-based tab number, so "2"
        // selects index 1. A non-numeric msg makes parseInt throw.
        if (eventBaseModel.isOk()&&eventBaseModel.getKey().equals("首页切换tab页")){
            LogUtils.i("首页切换tab页:"+eventBaseModel.getMsg());
            // The view may not exist yet when the event arrives, so the switch is skipped rather
            // than dereferencing null.
            if (viewPager==null){
                return;
            }
            viewPager.setCurrentItem(Integer.parseInt(eventBaseModel.getMsg())-1);
        }
    }

}
