/*
 * Lists enterprises in two tabs, not yet certified and certified, with a ViewPager holding one
 * fragment per tab. The tab headers and the pager stay in step both ways: a header click moves the
 * pager, and a page change updates nowTab and redraws the header. The title bar switches between a
 * title mode and a search mode. A search action posts an EventBus event whose label depends on
 * nowTab, so the fragments never get direct calls. nowTab changes only in onPageSelected.
 */
package com.jalrolin.diver.mine.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.mine.fragment.WeiRenZhengQiYeFragment;
import com.jalrolin.diver.mine.fragment.YiRenZhengQiYeFragment;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrdersCertificationActivity extends MyBaseActivity {
    private ImageView every_top_back;
    private RelativeLayout rl_every_top;
    private ImageView every_top_bt;
    private TextView every_cancl_text;
    private TextView every_top_title;
    private LinearLayout or_cer_search_line;
    private EditText or_cer_search_edit;
    private LinearLayout llTab1, llTab2;
    private View viewTab1, viewTab2;
    private TextView tvTab1, tvTab2;
    private ViewPager view_pager;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starts at the page 0 label; the value must match a case label in the search listener, or
     * searches post nothing.
     */
    private String nowTab = "未认证";


    @Override
    protected void initView() {
        every_top_back = findViewById(R.id.every_top_back);
        rl_every_top = findViewById(R.id.rl_every_top);
        every_top_bt = findViewById(R.id.every_top_bt);
        every_cancl_text = findViewById(R.id.every_cancl_text);
        every_top_title = findViewById(R.id.every_top_title);

        or_cer_search_line = findViewById(R.id.or_cer_search_line);
        or_cer_search_edit = findViewById(R.id.or_cer_search_edit);

        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the header below the status bar and makes it 88 raw pixels taller than the status
        // bar; for example, a 72 px status bar gives a 72 px top margin and a 160 px height.
        headerParams.setMargins(0, UiUtil.getStatusBarHeight(this), 0, 0);
        headerParams.height = UiUtil.getStatusBarHeight(this) + 88;
        rl_every_top.setLayoutParams(headerParams);

        llTab1 = findViewById(R.id.ll_tab1);
        llTab2 = findViewById(R.id.ll_tab2);
        viewTab1 = findViewById(R.id.view_tab1);
        viewTab2 = findViewById(R.id.view_tab2);
        tvTab1 = findViewById(R.id.tv_tab1);
        tvTab2 = findViewById(R.id.tv_tab2);
        view_pager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        // The pager is built first, then tab 1 is drawn as selected, matching the pager's initial
        // page 0.
        initMainViewPager();
        initTab(viewTab1, tvTab1);
    }

    @Override
    protected void initListener() {
        every_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        every_top_bt.setOnClickListener(new View.OnClickListener() {
            // Enters search mode by swapping the title and search button for the search field and
            // cancel text; the cancel listener below does the reverse swap.
            @Override
            public void onClick(View v) {
                every_top_title.setVisibility(View.GONE);
                every_top_bt.setVisibility(View.GONE);
                or_cer_search_line.setVisibility(View.VISIBLE);
                every_cancl_text.setVisibility(View.VISIBLE);
            }
        });

        every_cancl_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                every_top_title.setVisibility(View.VISIBLE);
                every_top_bt.setVisibility(View.VISIBLE);
                or_cer_search_line.setVisibility(View.GONE);
                every_cancl_text.setVisibility(View.GONE);
            }
        });

        or_cer_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and false is returned either way,
                // so the event is never marked consumed. The keyword is trimmed and is posted even
                // when empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = or_cer_search_edit.getText().toString().trim();
                    LogUtils.i("当前页面：" + nowTab);
                    switch (nowTab) {
                        case "未认证":
                            // Posted to the default EventBus, so it reaches any subscriber
                            // registered at that moment; only the second argument differs between
                            // the two tabs.
                            EventBus.getDefault().post(new EventBaseModel(true, "搜索未认证企业", keyword));
                            break;
                        case "已认证":
                            EventBus.getDefault().post(new EventBaseModel(true, "搜索已认证企业", keyword));
                            break;
                    }
                }
                return false;
            }
        });

        llTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header updates at once; if the page actually changes, onPageSelected then
                // sets nowTab and calls initTab again with the same pair.
                initTab(viewTab1, tvTab1);
                view_pager.setCurrentItem(0);
            }
        });
        llTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTab(viewTab2, tvTab2);
                view_pager.setCurrentItem(1);
            }
        });
    }

    private void initMainViewPager() {
        // The insertion order fixes the positions: 0 is the uncertified list and 1 the certified
        // list, as the tab clicks and onPageSelected assume.
        fragmentList.add(new WeiRenZhengQiYeFragment());
        fragmentList.add(new YiRenZhengQiYeFragment());

        // getItem hands back the prebuilt instances from fragmentList, so the pager and this
        // activity share the same fragment objects.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        view_pager.setAdapter(fragmentPagerAdapter);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 leaves nowTab and the header unchanged.
                switch (position) {
                    case 0:
                        nowTab = "未认证";
                        initTab(viewTab1, tvTab1);
                        break;
                    case 1:
                        nowTab = "已认证";
                        initTab(viewTab2, tvTab2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Redraws the tab header and leaves search mode by clearing the keyword and restoring the
     * title bar. Both indicators are hidden and both labels deselected before the given pair is
     * turned on, so exactly one tab shows as selected. Callers must pass a matching indicator and
     * label, such as viewTab1 with tvTab1.
     */
    private void initTab(View view, TextView textView) {
        or_cer_search_edit.setText("");
        every_top_title.setVisibility(View.VISIBLE);
        every_top_bt.setVisibility(View.VISIBLE);
        or_cer_search_line.setVisibility(View.GONE);
        every_cancl_text.setVisibility(View.GONE);

        viewTab1.setVisibility(View.INVISIBLE);
        viewTab2.setVisibility(View.INVISIBLE);
        tvTab1.setSelected(false);
        tvTab2.setSelected(false);
        textView.setSelected(true);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_order_certifi;
    }

}
