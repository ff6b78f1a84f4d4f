/*
 * Models a response that inherits its envelope from RxBaseM and carries a nested DataBean of
 * string fields: three state descriptions, an authentication status, and contact and identity
 * details for one party. Callers fetch the DataBean through getData() and read each value through
 * its getter; nothing here parses or checks any value.
 */
package com.jalrolin.diver.myOrder.bean;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

public class QuerauthenticatingstateModel extends RxBaseM {

    /**
     * Null until setData runs, so readers of getData() must handle a missing payload.
     */
    private DataBean data;

    public  DataBean getData() {
        return data;
    }

    public   void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an outer instance; each field stays null until its setter
     * is called.
     */
    public static class DataBean {

        private String accountStateDesc;
        private String auditStateDesc;
        private String authenticationStatus;
        private String certStateDesc;
        private String contactName;
        private String idCard;
        private String mobile;
        /**
         * Stored as a String, so any numeric comparison needs explicit parsing by the caller.
         */
        private String partyId;

        public String getAccountStateDesc() {
            return accountStateDesc;
        }

        public void setAccountStateDesc(String accountStateDesc) {
            this.accountStateDesc = accountStateDesc;
        }

        public String getAuditStateDesc() {
            return auditStateDesc;
        }

        public void setAuditStateDesc(String auditStateDesc) {
            this.auditStateDesc = auditStateDesc;
        }

        public String getAuthenticationStatus() {
            return authenticationStatus;
        }

        public void setAuthenticationStatus(String authenticationStatus) {
            this.authenticationStatus = authenticationStatus;
        }

        public String getCertStateDesc() {
            return certStateDesc;
        }

        public void setCertStateDesc(String certStateDesc) {
            this.certStateDesc = certStateDesc;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }
    }
}
