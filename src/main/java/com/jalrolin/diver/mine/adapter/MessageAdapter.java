/*
 * Fills each push-message row with its title, content and creation time. The unread flag decides
 * whether the iv_is_read marker shows.
 */
package com.jalrolin.diver.mine.adapter;

import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.PushListBean;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageAdapter extends BaseQuickAdapter<PushListBean.RowsBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.main_item_message, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushListBean.RowsBean item) {
        // This class declares no TAG field, so the tag used here is the one inherited from the
        // base adapter.
        LogUtils.e(TAG, "位置======" + helper.getLayoutPosition());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_message, item.getContent());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The marker is set on every bind, both shown and hidden, so a recycled row never keeps
        // the previous message's state.
        if(item.isUnread()){
            helper.setVisible(R.id.iv_is_read,true);

        }else {
            helper.setVisible(R.id.iv_is_read,false);
        }
    }

}
