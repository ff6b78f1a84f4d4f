/*
 * Hosts the three order tabs in a ViewPager with a custom tab bar built by ToolBarHorUtil2.
 * initView builds the bar and pads it for the status bar; initData creates the three child
 * fragments and an adapter over them. Swipes and tab clicks both update the highlighted tab, and
 * changePager lets callers switch pages from outside.
 */
package com.jalrolin.diver.myOrder.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.BasePageFragment;
import com.jalrolin.diver.R;
import com.jalrolin.utils.ToolBarHorUtil2;
import com.jalrolin.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BasePageFragment implements View.OnClickListener {
    private LinearLayout llTab;
    private ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    private ToolBarHorUtil2 toolBarHorUtil;

    /**
     * Titles and icons are parallel arrays whose order must match the fragment order in
     * initMainViewPager, since a tab position doubles as a page index.
     */
    String[] toolBarTileArr = {"预约中", "运输中", "已完成"};
    int[] toolBarIconArr = {R.drawable.main_selector_my_order_subcribe, R.drawable.main_selector_my_order_in_tran, R.drawable.main_selector_my_order_complete};

    //解决两个状态栏的高度问题
    private void fitTab() {
        int statusBarHeight = UiUtil.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTab.getLayoutParams();
        // Grows the bar by the status-bar height and pads its top by the same amount, so the tab
        // content keeps its original height below the status bar.
        layoutParams.height += statusBarHeight;
        llTab.setLayoutParams(layoutParams);
        llTab.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_fr_my_order, null);
        //解决沉浸式带来的状态栏的高度问题
        llTab = view.findViewById(R.id.ll_tab);
        viewPager = view.findViewById(R.id.view_pager);

        //设置tab
        toolBarHorUtil = new ToolBarHorUtil2();
        toolBarHorUtil.createToolBar(llTab, toolBarTileArr, toolBarIconArr);
        // Highlights tab 0 to match the pager's initial page.
        toolBarHorUtil.changeColor(0);

        fitTab();
        return view;
    }

    @Override
    protected void initData() {
        initMainViewPager();
    }

    private void initMainViewPager() {
        //创建3个fragment
        fragmentList.add(new OrderSubscribeFragment());
        fragmentList.add(new OrderInTransportFragment());
        fragmentList.add(new OrderCompleteFragment());
        // The adapter returns the same instances held in fragmentList instead of creating new
        // ones.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        //这里设置了加载的页面数为3
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlight in step when the user swipes instead of tapping.
                toolBarHorUtil.changeColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置toolBar的监听
        toolBarHorUtil.setListener(new ToolBarHorUtil2.OnToolBarClickListener() {
            @Override
            public void onToolBarClickListener(int position) {
                viewPager.setCurrentItem(position);
                toolBarHorUtil.changeColor(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void changePager(int index) {
        // Returns when called before initView has assigned the pager.
        if (viewPager == null) {
            return;
        }
        int childCount = viewPager.getChildCount();
        LogUtils.e("childCount==" + childCount);
        // Bounded by the page views currently attached rather than by the adapter count; for
        // example, with three pages attached, indexes 0 to 2 pass and 3 is ignored.
        if (index <= childCount - 1 && index >= 0) {
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }
}
