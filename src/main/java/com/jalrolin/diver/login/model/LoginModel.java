/*
 * Carries the login reply: the fields inherited from RxBaseM plus a nested DataBean with the
 * user's token, role, certification, audit and location values, all as strings. Both classes
 * implement Serializable so the object can go into an Intent extra or be written out. In the
 * activities here, a DataBean is rebuilt with fastjson from the JSON string kept by UserInfoTools
 * under the app name. Only getToken is read from it, and the token is sent as the first argument
 * of each HttpMethods request.
 */
package com.jalrolin.diver.login.model;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

import java.io.Serializable;

/**
 * Serializable on this class and on DataBean lets the whole reply be passed in an Intent or
 * stored; the DataBean fields are all String, which is serializable.
 */
public class LoginModel extends RxBaseM implements Serializable{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay static as well as Serializable; a non-static inner class keeps a hidden reference
     * to the outer LoginModel, which would then be serialized with it.
     */
    public static class DataBean implements Serializable{

        private String certState;
        private String idCard;
        private String contactName;

        private String certStateDesc;
        private String roleType;
        private String auditState;
        /**
         * The activities send this value with every request, so if the stored JSON has no token,
         * those requests go out with null.
         */
        private String token;
        /**
         * The field name starts with a capital letter, but its accessors are getPartyId and
         * setPartyId, so a mapper that works through accessors reads and writes it as partyId.
         */
        private String PartyId;
        private String accountRole;
        private String memberPhotoThumb;
        private String authenticationStatus;
        private String memberId;

        private String vehicleState;
        private String role;
        private String certType;
        /**
         * Latitude and longitude are kept as text, so any code that uses them as numbers must
         * parse them and deal with null or non-numeric values itself.
         */
        private String custLatitude;
        private String custLongitude;

        public String getCustLatitude() {
            return custLatitude;
        }

        public void setCustLatitude(String custLatitude) {
            this.custLatitude = custLatitude;
        }

        public String getCustLongitude() {
            return custLongitude;
        }

        public void setCustLongitude(String custLongitude) {
            this.custLongitude = custLongitude;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getCertState() {
            return certState;
        }

        public void setCertState(String certState) {
            this.certState = certState;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getCertStateDesc() {
            return certStateDesc;
        }

        public void setCertStateDesc(String certStateDesc) {
            this.certStateDesc = certStateDesc;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPartyId() {
            return PartyId;
        }

        public void setPartyId(String PartyId) {
            this.PartyId = PartyId;
        }

        public String getAccountRole() {
            return accountRole;
        }

        public void setAccountRole(String accountRole) {
            this.accountRole = accountRole;
        }


        public String getMemberPhotoThumb() {
            return memberPhotoThumb;
        }

        public void setMemberPhotoThumb(String memberPhotoThumb) {
            this.memberPhotoThumb=memberPhotoThumb;
        }

        public String getAuthenticationStatus() {
            return authenticationStatus;
        }

        public void setAuthenticationStatus(String authenticationStatus) {
            this.authenticationStatus = authenticationStatus;
        }
        public String getMemberId() {
            return memberId;
        }
        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
        public String getVehicleState() {
            return vehicleState;
        }

        public void setVehicleState(String vehicleState) {
            this.vehicleState = vehicleState;
        }
    }
}
