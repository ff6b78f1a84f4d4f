package com.jalrolin.diver.bean.mine;

/**
 * Bank kinds a card can be added for (only the rows are used).
 */
public class BankCardTypeBean {

    public static class RowsBean {
        private String bankId;
        private String bankName;
        private String bankIcon;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankIcon() {
            return bankIcon;
        }
    }
}
