/*
 * Binds a list of manager offers. Each row shows a portrait, name, friend badge, an optional check
 * icon and a nested non-scrolling list of five title/value lines. The nested lines come from the
 * inner MyAdapter, which is built once for each bean and kept in a map, so later binds of that
 * bean reuse it. Whether check icons appear is fixed at construction by isShowCheck. getTestData
 * supplies ten empty beans.
 */
package com.jalrolin.diver.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.view.NoScrollListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:选择经理人适配器
 */

public class ChoiceManagerAdapter extends BaseQuickAdapter<ManagerListBean.RowsBean, BaseViewHolder> {
    /**
     * These labels are shared by every inner adapter. Their order must match the values array
     * built in convert.
     */
    private String[] titles = new String[]{"承运吨数:","合作次数:","运费:","时间:","备注:"};
    private Activity activity;
    private boolean isShowCheck;
    /**
     * Holds the inner adapter for each bean. When convert finds an entry here it reuses the stored
     * strings, even if the bean's fields have changed since.
     */
    private Map<ManagerListBean.RowsBean,MyAdapter> map = new HashMap<>();

    public ChoiceManagerAdapter(Activity activity, boolean isShowCheck) {
        // The adapter starts with no data, and rows appear once a list is supplied to the base
        // adapter.
        super(R.layout.main_item_choice_manager, null);
        this.activity = activity;
        this.isShowCheck = isShowCheck;
    }


    @Override
    protected void convert(BaseViewHolder holder, ManagerListBean.RowsBean bean) {
        int layoutPosition = holder.getLayoutPosition();
        LogUtils.e(TAG, "位置======" + layoutPosition);

        ImageView portrait=holder.getView(R.id.iv_manager_portrait);
        // The portrait thumbnail path from the bean is appended to the server base address and
        // shown cropped to a circle.
        GlideUtil.ShowCirclePortraitImg(activity,"http://203.0.113.10:80/app/"+bean.getMemberPhotoThumb(),portrait);

        holder.setText(R.id.tv_manager_name, bean.getContactName());
        // The friend badge shows only when friendFlag equals exactly "1". Any other value hides
        // it.
        holder.setVisible(R.id.tv_friend, bean.getFriendFlag().equals("1"));

        // When isShowCheck is on, the icon shows either the checked or unchecked square based on
        // bean.isCheck(). When it is off, the icon is removed from the layout with GONE.
        if (isShowCheck) {
            holder.getView(R.id.iv_choice).setVisibility(View.VISIBLE);
            if (bean.isCheck()) {
                holder.setImageResource(R.id.iv_choice, R.drawable.utils_check_square_check);
            } else {
                holder.setImageResource(R.id.iv_choice, R.drawable.utils_check_square_no);
            }
        } else {
            holder.getView(R.id.iv_choice).setVisibility(View.GONE);
        }


        MyAdapter adapter = map.get(bean);
        if (adapter==null){
            // There are five values in the same order as titles, with unit text appended. For
            // example, a demindNums of 3 displays as "3次".
            String[] values = new String[]{
                    bean.getCarryWeight() + "吨",
                    bean.getDemindNums() + "次",
                    bean.getFreight() + "元/吨",
                    bean.getCreateTime(),
                    bean.getRemark()
            };

            adapter = new MyAdapter(titles, values);
            map.put(bean,adapter);
        }
        NoScrollListView lvInfo = holder.getView(R.id.lv_info);
        // The adapter is set again on every bind because row views are recycled and may still show
        // another bean's adapter.
        lvInfo.setAdapter(adapter);
    }


    /**
     * Returns ten default-constructed beans with no fields filled in.
     */
    public static List<ManagerListBean.RowsBean> getTestData() {
        List<ManagerListBean.RowsBean> list = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            list.add(new ManagerListBean.RowsBean());
        }

        return list;
    }


    /**
     * This is a non-static inner class so getView can use the outer activity to inflate its line
     * views.
     */
    class MyAdapter extends BaseAdapter {
        String[] titles;
        String[] values;

        public MyAdapter(String[] titles, String[] values) {
            this.titles = titles;
            this.values = values;
        }

        @Override
        public int getCount() {
            // The count comes from titles, so values must be at least as long.
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            return titles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled line view is reused, and only its two texts are reset.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.utils_lv_item_text_12, null);
            }
            TextView tvTitle = convertView.findViewById(R.id.tv_title);
            TextView tvValue = convertView.findViewById(R.id.tv_value);

            tvTitle.setText(titles[position]);
            tvValue.setText(values[position]);
            return convertView;
        }
    }


}
