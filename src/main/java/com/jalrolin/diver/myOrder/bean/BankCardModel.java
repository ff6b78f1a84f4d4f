package com.jalrolin.diver.myOrder.bean;

import com.jalrolin.diver.mine.bean.BankCardListBean;
import com.jalrolin.diver.utils.rxhttp.RxBaseM;

/**
 * RxHttp reply of bankcard/querReceivablesBankcard: the default receiving card. Code "9999" means
 * there is none.
 */
public class BankCardModel extends RxBaseM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The same card row as the card list. */
    public static class DataBean extends BankCardListBean.DataBean.RowsBean {
    }
}
