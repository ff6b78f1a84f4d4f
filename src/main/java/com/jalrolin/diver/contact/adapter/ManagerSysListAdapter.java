/*
 * Fills each row of the main_item_manager_sys layout with the contact name and a circular portrait
 * built from a fixed server prefix plus the photo thumbnail path; there is no status label. The
 * call and add icons become child-click targets for the host's listener. The divider is hidden
 * only on the last row, by comparing layout position with the data size.
 */
package com.jalrolin.diver.contact.adapter;

import android.widget.ImageView;

import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.MyManagerBean;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ManagerSysListAdapter extends BaseQuickAdapter<MyManagerBean.RowsBean, BaseViewHolder> {
    public ManagerSysListAdapter() {
        super(R.layout.main_item_manager_sys,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyManagerBean.RowsBean item) {
        int adapterPosition = helper.getLayoutPosition();
        LogUtils.e(TAG,"位置======"+adapterPosition);
        helper.setText(R.id.tv_manager_name,item.getContactName());
        ImageView imgTop = helper.getView(R.id.iv_manager);
        GlideUtil.ShowCirclePortraitImg(imgTop.getContext(), "http://203.0.113.47:80/canggang/"+item.getMemberPhotoThumb(),imgTop);
        helper.addOnClickListener(R.id.iv_call);
        helper.addOnClickListener(R.id.iv_add);
        helper.setVisible(R.id.view_line,adapterPosition!=getData().size()-1);
    }

}
