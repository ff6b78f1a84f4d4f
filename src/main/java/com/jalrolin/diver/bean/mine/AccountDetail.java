package com.jalrolin.diver.bean.mine;

/**
 * Detail of one account line (freight, information fee, withdrawal or recharge).
 */
public class AccountDetail {
    private String demindNum;
    private String contactName;
    private String payMode;
    private String bankNo;

    public String getDemindNum() {
        return demindNum;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getBankNo() {
        return bankNo;
    }
}
