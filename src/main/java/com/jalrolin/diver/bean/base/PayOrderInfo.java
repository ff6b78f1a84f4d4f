/*
 * Holds the result of a pay-order request: one DemindVehicleBean describing the vehicle order and
 * a raw response string beside it. The nested bean is a flat set of string fields with matching
 * getters and setters and no logic. Every value, including the fee, the time and the states,
 * reaches callers as text exactly as it was set. Nothing is validated or defaulted, and any field
 * not filled stays null.
 */
package com.jalrolin.diver.bean.base;

public class PayOrderInfo {

    private DemindVehicleBean demindVehicle;
    /**
     * Kept as an unparsed string next to the structured bean; nothing here reads or interprets it.
     */
    private String response;

    public DemindVehicleBean getDemindVehicle() {
        return demindVehicle;
    }

    public void setDemindVehicle(DemindVehicleBean demindVehicle) {
        this.demindVehicle = demindVehicle;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Static nested class, so it can be created without an outer PayOrderInfo. It carries several
     * ids (demindId, demindVehicleId, demindCarrierId, memberId) as separate strings, with no
     * check that they agree.
     */
    public static class DemindVehicleBean {

        /**
         * createTime is text as well, so any date parsing or formatting is left to callers.
         */
        private String createTime;
        /**
         * Route endpoints by name: the cust fields name one end and the origin fields the other,
         * each as province plus city, matching the origin and cust split in OrderSearchParam.
         */
        private String custCityName;
        private String custProvName;
        private String demindCarrierId;
        private String demindId;
        private String demindVehicleId;
        private String demindVehicleNum;
        /**
         * The fee is a string, so arithmetic needs the caller to parse it, and a null or
         * non-numeric value fails there rather than here.
         */
        private String informationFee;
        private String memberId;
        private String originCityName;
        private String originProvinceName;
        /**
         * payCode and payState sit beside state, stateDesc and sts as independent fields, and
         * nothing here ties them together.
         */
        private String payCode;
        private String payState;
        private String plateNumber;
        private String state;
        private String stateDesc;
        private String sts;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustCityName() {
            return custCityName;
        }

        public void setCustCityName(String custCityName) {
            this.custCityName = custCityName;
        }

        public String getCustProvName() {
            return custProvName;
        }

        public void setCustProvName(String custProvName) {
            this.custProvName = custProvName;
        }

        public String getDemindCarrierId() {
            return demindCarrierId;
        }

        public void setDemindCarrierId(String demindCarrierId) {
            this.demindCarrierId = demindCarrierId;
        }

        public String getDemindId() {
            return demindId;
        }

        public void setDemindId(String demindId) {
            this.demindId = demindId;
        }

        public String getDemindVehicleId() {
            return demindVehicleId;
        }

        public void setDemindVehicleId(String demindVehicleId) {
            this.demindVehicleId = demindVehicleId;
        }

        public String getDemindVehicleNum() {
            return demindVehicleNum;
        }

        public void setDemindVehicleNum(String demindVehicleNum) {
            this.demindVehicleNum = demindVehicleNum;
        }

        public String getInformationFee() {
            return informationFee;
        }

        public void setInformationFee(String informationFee) {
            this.informationFee = informationFee;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getOriginCityName() {
            return originCityName;
        }

        public void setOriginCityName(String originCityName) {
            this.originCityName = originCityName;
        }

        public String getOriginProvinceName() {
            return originProvinceName;
        }

        public void setOriginProvinceName(String originProvinceName) {
            this.originProvinceName = originProvinceName;
        }

        public String getPayCode() {
            return payCode;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
        }

        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }
    }
}
