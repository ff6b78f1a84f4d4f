/*
 * Hosts the three-page "my managers" screen: friend list, system list and an add page, with a
 * horizontal toolbar built by ToolBarHorUtil2 from parallel title and icon arrays. Toolbar taps
 * move the pager, and page changes recolor the toolbar, so the two stay in step. The add page is
 * bound to this fragment through IMyManagerFragment, whose toFriend switches the pager back to
 * page 0. fitTab grows the tab row by the status bar height and pads its top by the same amount,
 * keeping the tabs clear of the status bar.
 */
package com.jalrolin.diver.contact.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrolin.base.BasePageFragment;
import com.jalrolin.diver.R;
import com.jalrolin.diver.contact.activity.AddManagerActivity;
import com.jalrolin.utils.ToolBarHorUtil2;
import com.jalrolin.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PackageName: com.jalrolin.diver.contact.fragment
 * Describe: 我的经理人
 */
public class MyManagerFragment2 extends BasePageFragment implements View.OnClickListener, IMyManagerFragment {
    private ViewPager viewPager;
    private View viewStateBar;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    private ToolBarHorUtil2 toolBarHorUtil;
    private LinearLayout llTab;
    /**
     * Titles and icons are parallel arrays, and index i must match page i in fragmentList.
     */
    String[] toolBarTileArr = {"好友", "推荐", "添加"};
    int[] toolBarIconArr = {R.drawable.utils_selector_contact_friend,
            R.drawable.utils_selector_contact_sys,
            R.drawable.utils_selector_contact_add};

    /**
     * Adds the status bar height to the row's height and uses it as top padding, so the tab area
     * itself keeps its size. For example, a 48px row with a 24px status bar becomes 72px tall with
     * 24px of top padding.
     */
    private void fitTab() {
        int statusBarHeight = UiUtil.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTab.getLayoutParams();
        layoutParams.height += statusBarHeight;
        llTab.setLayoutParams(layoutParams);
        llTab.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_fr_my_manager2, null);
        viewPager = view.findViewById(R.id.view_pager);
        viewStateBar = view.findViewById(R.id.view_state_bar);
        llTab = view.findViewById(R.id.ll_tab);
        //工具栏
        toolBarHorUtil = new ToolBarHorUtil2();
        toolBarHorUtil.createToolBar(llTab, toolBarTileArr, toolBarIconArr);
        // Highlights item 0 to match the pager's starting page.
        toolBarHorUtil.changeColor(0);
        //适配状态栏
        fitTab();
        return view;
    }

    @Override
    protected void initData() {
        initMainViewPager();
    }

    private void initMainViewPager() {
        fragmentList.add(new ManagerFriendFragment2());
        fragmentList.add(new ManagerSysFragment2());
        ManagerAddFragment managerAddFragment = new ManagerAddFragment();
        // Gives the add page a reference to this fragment before it is added as page 2.
        managerAddFragment.bindParent(this);
        fragmentList.add(managerAddFragment);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 3, every page stays alive while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //不做处理
            }

            @Override
            public void onPageSelected(int position) {
                //页面切换 顶部导航样式切换
                toolBarHorUtil.changeColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //不做处理
            }
        });
        // A toolbar tap sets the page and recolors at once; onPageSelected recolors again when the
        // page actually changes.
        toolBarHorUtil.setListener(new ToolBarHorUtil2.OnToolBarClickListener() {
            @Override
            public void onToolBarClickListener(int position) {
                viewPager.setCurrentItem(position);
                toolBarHorUtil.changeColor(position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Maps tv_friend to page 0 and tv_sys to page 1, and iv_add opens AddManagerActivity.
        switch (view.getId()) {
            case R.id.tv_friend:
                //切换到朋友经理人 或者 切换到推荐经理人
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_sys:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_add:
                AddManagerActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void toFriend() {
        // Moving to page 0 fires onPageSelected when the page changes, which recolors the toolbar.
        viewPager.setCurrentItem(0);
    }
}
