/*
 * Fills each account-ledger row. The creation time is split on spaces into a date field and a time
 * field. The add flag picks the income label and a "+" amount, or the expense label and a "-"
 * amount. The bill name goes into tv_account_name.
 */
package com.jalrolin.diver.mine.adapter;

import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.AccountListBean;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AccountListAdapter extends BaseQuickAdapter<AccountListBean.RowsBean, BaseViewHolder> {
    private String TAG = "AccountListAdapter";

    /**
     * No initial list is passed, so the rows come later through the base adapter's data methods.
     */
    public AccountListAdapter() {
        super(R.layout.main_item_account_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountListBean.RowsBean item) {
        LogUtils.e(TAG, "位置======" + helper.getLayoutPosition());
        // A date and a time separated by one space give two parts and fill both fields. A value
        // with no space gives one part and fills only tv_date. Three or more parts set neither
        // field.
        String[] create_datas = item.getCreateTime().split(" ");
        if( create_datas!= null){
            if (create_datas.length == 1){
                helper.setText(R.id.tv_date,  create_datas[0]);
            }else if (create_datas.length == 2) {
                helper.setText(R.id.tv_date, create_datas[0]);
                helper.setText(R.id.tv_time, create_datas[1]);
            }
        }
        // The amount is placed as given between the sign and the yuan suffix: an amount of 12.5
        // shows as "+12.5元" for income or "-12.5元" for expense.
        if(item.isAdd()){
            helper.setText(R.id.tv_state, "[收入]");
            helper.setText(R.id.tv_money, "+" +item.getAmount()+"元");
        }else{
            helper.setText(R.id.tv_state, "[支出]");
            helper.setText(R.id.tv_money, "-" +item.getAmount()+"元");
        }
        helper.setText(R.id.tv_account_name, item.getBillName());
    }
}
