/*
 * Fills each withdrawal-record row with the amount, creation time and state description as given.
 * The state text is coloured by DrawState from the row's deal state. A divider appears under every
 * row except the last.
 */
package com.jalrolin.diver.mine.adapter;

import com.jalrolin.Content.DrawState;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.DrawListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DrawRecodeListAdapter extends BaseQuickAdapter<DrawListBean.RowsBean, BaseViewHolder> {
    private String TAG = this.getClass().getSimpleName();

    public DrawRecodeListAdapter() {
        super(R.layout.utils_item_get_money_recode, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawListBean.RowsBean item) {
        helper.setText(R.id.tv_money, item.getAmount());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_state, item.getDealStateDesc());
        helper.setTextColor(R.id.tv_state, DrawState.getStateColor(helper.getView(R.id.tv_state).getContext(),item.getDealState()) );
        // For example, with three items the rows at positions 0 and 1 show the divider and the row
        // at position 2 hides it.
        helper.setVisible(R.id.divider, helper.getAdapterPosition() != this.getData().size()-1);
    }
}
