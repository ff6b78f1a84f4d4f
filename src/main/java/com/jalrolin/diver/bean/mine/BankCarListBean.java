/*
 * Wraps one page of bank cards. Each row carries the card's ids, numbers, bank type, owner name
 * and default flag, all as strings. Unlike the other list beans here, every row field has a
 * setter, so rows can be built or edited in the app.
 */
package com.jalrolin.diver.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the member's bank cards (bankcard/getBankcardList).
 */
public class BankCarListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A bank card. defaults "0" marks the default card; bankTypeColour is "#rrggbb".
     */
    public static class RowsBean implements Serializable {
        private String cardId;
        private String bankNo;
        private String bankNoHind;
        private String bankTypeName;
        private String bankTypeIcon;
        /**
         * A string, not a colour int; Color.parseColor accepts the "#rrggbb" form and throws for a
         * value in an unknown form.
         */
        private String bankTypeColour;
        private String custName;
        /**
         * Compare it with "0" by equals; any other value, null included, means this is not the
         * default card.
         */
        private String defaults;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getBankNoHind() {
            return bankNoHind;
        }

        public void setBankNoHind(String bankNoHind) {
            this.bankNoHind = bankNoHind;
        }

        public String getBankTypeName() {
            return bankTypeName;
        }

        public void setBankTypeName(String bankTypeName) {
            this.bankTypeName = bankTypeName;
        }

        public String getBankTypeIcon() {
            return bankTypeIcon;
        }

        public void setBankTypeIcon(String bankTypeIcon) {
            this.bankTypeIcon = bankTypeIcon;
        }

        public String getBankTypeColour() {
            return bankTypeColour;
        }

        public void setBankTypeColour(String bankTypeColour) {
            this.bankTypeColour = bankTypeColour;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getDefaults() {
            return defaults;
        }

        /**
         * Changes this row only; no other row's flag is touched.
         */
        public void setDefaults(String defaults) {
            this.defaults = defaults;
        }
    }
}
