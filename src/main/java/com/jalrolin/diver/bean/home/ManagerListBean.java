/*
 * Wraps one page of managers' bids on an order. Each row holds the bid figures as strings, plus
 * one flag, check, that only the app sets.
 */
package com.jalrolin.diver.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the managers bidding on an order (getWaitDemindCarrierList).
 */
public class ManagerListBean {
    /**
     * The page's bids; there is no setter, so it is only read.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One manager's bid. friendFlag "1" means the manager is already a friend; check is the
     * choice made on the screen.
     */
    public static class RowsBean implements Serializable {
        private String demindCarrierId;
        private String contactName;
        private String memberPhotoThumb;
        /**
         * A String, so compare it with "1" by equals.
         */
        private String friendFlag;
        /**
         * Weight, counts and money are kept as text, not numbers, so any sum or comparison must
         * parse them first.
         */
        private String carryWeight;
        private String demindNums;
        private String freight;
        private String informationFee;
        private String createTime;
        private String remark;
        /**
         * The only field with a setter; it starts false for each new row.
         */
        private boolean check;

        public String getDemindCarrierId() {
            return demindCarrierId;
        }

        public String getContactName() {
            return contactName;
        }

        public String getMemberPhotoThumb() {
            return memberPhotoThumb;
        }

        public String getFriendFlag() {
            return friendFlag;
        }

        public String getCarryWeight() {
            return carryWeight;
        }

        public String getDemindNums() {
            return demindNums;
        }

        public String getFreight() {
            return freight;
        }

        public String getInformationFee() {
            return informationFee;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Marks only this row; no other row's flag is cleared here.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
