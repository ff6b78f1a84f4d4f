/*
 * Wraps one page of account lines. Each row carries the amount, bill type, serial number, time,
 * and an order number and vehicle id.
 */
package com.jalrolin.diver.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * One page of account lines. billType "R" is a recharge, "E" a withdrawal, else an order.
 */
public class AccountListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        /**
         * Read through isAdd(); it separates credit from debit independently of billType.
         */
        private boolean add;
        private String billId;
        /**
         * Compare it with "R" or "E" by equals; any other value, null included, counts as an order
         * line.
         */
        private String billType;
        private String billName;
        private String amount;
        private String serialNumber;
        private String createTime;
        private String demindNum;
        private String demindVehicleId;

        /**
         * The fields have getters only and are read but never changed here.
         */
        public String getBillId() {
            return billId;
        }

        public String getBillType() {
            return billType;
        }

        public String getBillName() {
            return billName;
        }

        public String getAmount() {
            return amount;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDemindNum() {
            return demindNum;
        }

        public String getDemindVehicleId() {
            return demindVehicleId;
        }

        /** true when the amount was credited. */
        public boolean isAdd() {
            return add;
        }
    }
}
