/*
 * Fills each row of the main_item_manager_friend layout with the contact name, a status label and
 * a circular portrait. The portrait URL is a fixed server prefix plus the row's photo thumbnail
 * path. The call and see-info icons are registered as child-click targets, so the host's
 * child-click listener can tell them apart by view id.
 */
package com.jalrolin.diver.contact.adapter;

import android.widget.ImageView;

import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.content.AgreeState;
import com.jalrolin.diver.bean.content.InvitationMan;
import com.jalrolin.diver.bean.mine.MyManagerBean;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ManagerFriendListAdapter extends BaseQuickAdapter<MyManagerBean.RowsBean, BaseViewHolder> {
    public ManagerFriendListAdapter() {
        super(R.layout.main_item_manager_friend,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyManagerBean.RowsBean item) {
        int adapterPosition = helper.getLayoutPosition();
        LogUtils.e(TAG,"位置======"+adapterPosition);
        helper.setText(R.id.tv_manager_name,item.getContactName());
        setState(helper,item);
        LogUtils.e(TAG,"http://203.0.113.47:80/canggang/"+item.getTransportThumb());
        ImageView imgTop = helper.getView(R.id.iv_manager);
        GlideUtil.ShowCirclePortraitImg(imgTop.getContext(), "http://203.0.113.47:80/canggang/"+item.getMemberPhotoThumb(),imgTop);
        helper.addOnClickListener(R.id.iv_call);
        helper.addOnClickListener(R.id.iv_see_info);
        // Layout position is compared with the data size so the divider is hidden only on the last
        // row; with 3 rows, position 2 hides view_line.
        helper.setVisible(R.id.view_line,adapterPosition!=getData().size()-1);
    }

    /**
     * Hides tv_state once sts counts as agreed. Otherwise it shows 申请中 when
     * InvitationMan.isVehicle accepts the originator, and 待确认 for any other originator. The
     * explicit hide matters because a recycled holder keeps the previous row's visibility.
     */
    private void setState(BaseViewHolder helper, MyManagerBean.RowsBean bean) {
        boolean agree = AgreeState.isAgree(bean.getSts());
        if(InvitationMan.isVehicle(bean.getOriginator())){
            //我发的邀请
            if(agree){
                helper.setVisible(R.id.tv_state,false);
            }else{
                helper.setVisible(R.id.tv_state,true);
                helper.setText(R.id.tv_state,"申请中");
            }
        }else{
            //对方发来的邀请
            if(agree){
                helper.setVisible(R.id.tv_state,false);
            }else{
                helper.setText(R.id.tv_state,"待确认");
                helper.setVisible(R.id.tv_state,true);
            }
        }

    }
}
