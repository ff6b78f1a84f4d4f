package com.jalrolin.diver.mine.bean;

import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.utils.rxhttp.RxBaseM;

import java.util.List;

/**
 * RxHttp reply of bankcard/getBankcardList.
 */
public class BankCardListBean extends RxBaseM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Extends the Retrofit card row, so a picked card posted on EventBus also reaches the
         * subscribers of BankCarListBean.RowsBean. amount is the freight still to be received.
         */
        public static class RowsBean extends BankCarListBean.RowsBean {
            private String amount;
            private String idCard;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }
        }
    }
}
