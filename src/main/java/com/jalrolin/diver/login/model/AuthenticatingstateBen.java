/*
 * Holds the reply to an authentication-state request: the fields inherited from RxBaseM plus one
 * nested DataBean whose string fields carry the party's identity and state descriptions. A mapper
 * or caller fills it through the setters, and readers use getData and the DataBean getters.
 * Nothing is validated, so data and any nested field stay null when the reply leaves them out.
 */
package com.jalrolin.diver.login.model;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

public class AuthenticatingstateBen extends RxBaseM {

    /**
     * Stays null until setData is called, so callers must check it before reading the nested
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created without an outer instance, which a field-by-field
     * mapper needs.
     */
    public static class DataBean {

        /**
         * Every field is a String, even the status ones, so checks against them must compare
         * strings.
         */
        private String partyId;
        private String authenticationStatus;
        private String contactName;
        private String idCard;
        private String accountStateDesc;
        private String auditStateDesc;
        private String certStateDesc;
        private String mobile;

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
