/*
 * Wraps one page of withdrawal rows, which are read only through getters.
 */
package com.jalrolin.diver.bean.mine;

import java.util.List;

/**
 * One page of withdrawals; dealState picks the colour of dealStateDesc.
 */
public class DrawListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String amount;
        private String createTime;
        /**
         * The code that picks the colour, while dealStateDesc is the text that is shown; compare
         * it by equals.
         */
        private String dealState;
        private String dealStateDesc;

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDealState() {
            return dealState;
        }

        public String getDealStateDesc() {
            return dealStateDesc;
        }
    }
}
