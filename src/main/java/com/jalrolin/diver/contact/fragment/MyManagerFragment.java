/*
 * Hosts the "my managers" screen: a two-page ViewPager holding the friend manager list (page 0)
 * and the system manager list (page 1), below two text tabs and an add icon. Tab taps move the
 * pager, and the pager's onPageSelected callback moves the selected state between the tabs, so the
 * highlight always follows the page actually shown. The add icon opens AddManagerActivity. A
 * spacer view is sized to the status bar height so the content sits below it.
 */
package com.jalrolin.diver.contact.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.base.BaseFragment;
import com.jalrolin.diver.R;
import com.jalrolin.diver.contact.activity.AddManagerActivity;
import com.jalrolin.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PackageName: com.jalrolin.diver.contact.fragment
 * Describe: 我的经理人
 */
public class MyManagerFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager viewPager;
    private TextView tvFriend, tvSys;
    private View viewStateBar;
    /**
     * Order matters: index 0 is the friend list and index 1 the system list, and both
     * onPageSelected and onClick use these positions.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    private ImageView ivAdd;

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        tvFriend = view.findViewById(R.id.tv_friend);
        tvSys = view.findViewById(R.id.tv_sys);
        viewStateBar = view.findViewById(R.id.view_state_bar);
        ivAdd = view.findViewById(R.id.iv_add);
        // The friend tab starts selected to match the pager's initial page 0.
        tvFriend.setSelected(true);
        // The spacer's height is set to the status bar height taken from UiUtil.
        ViewGroup.LayoutParams layoutParams = viewStateBar.getLayoutParams();
        layoutParams.height = UiUtil.getStatusBarHeight(getContext());
        viewStateBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        tvFriend.setOnClickListener(this);
        tvSys.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        initMainViewPager();
    }

    private void initMainViewPager() {
        fragmentList.add(new ManagerFriendFragment());
        fragmentList.add(new ManagerSysFragment());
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
        // An offscreen limit of 2 covers both pages, so neither fragment is destroyed when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //不做处理
            }

            @Override
            public void onPageSelected(int position) {
                //页面切换 顶部导航样式切换
                switch (position) {
                    case 0 :
                        initTab(tvFriend);
                        break;
                    case 1 :
                        initTab(tvSys);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //不做处理
            }
        });
    }

    /**
     * Both tabs are cleared before the given one is selected, so exactly one tab shows as
     * selected.
     */
    private void initTab(TextView view) {
        tvFriend.setSelected(false);
        tvSys.setSelected(false);
        view.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // Tab clicks only move the pager, and the highlight then changes through onPageSelected.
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
    protected int getLayoutId() {
        return R.layout.main_fr_my_manager;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
