/*
 * Models a response whose payload nests a single DemindVehicleBean inside DataBean, with the
 * envelope inherited from RxBaseM. Every level implements Serializable so the whole object graph
 * can go through Java serialization; a nested type that was not serializable would make that fail
 * at runtime. All values of the inner bean are Strings, so times, fees and states arrive and leave
 * as text. Callers read them as getData().getDemindVehicle() followed by a getter, checking each
 * level for null.
 */
package com.jalrolin.diver.myOrder.bean;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

import java.io.Serializable;

/**
 * No serialVersionUID is declared in any of the three classes, so the JVM derives one from each
 * class shape. Adding or removing a field changes it, which stops older serialized copies from
 * being read back.
 */
public class VehicleJoinOrderZeroModel extends RxBaseM implements Serializable {

    /**
     * Null until setData is called; the chain down to DemindVehicleBean has two such nullable
     * links.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable because it is a field of the outer Serializable model; otherwise
     * writing the outer object throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private DemindVehicleBean demindVehicle;

        public DemindVehicleBean getDemindVehicle() {
            return demindVehicle;
        }

        public void setDemindVehicle(DemindVehicleBean demindVehicle) {
            this.demindVehicle = demindVehicle;
        }

        /**
         * Holds one vehicle entry as plain Strings, with a getter and setter per field and no
         * other logic.
         */
        public static class DemindVehicleBean implements Serializable {

            /**
             * Times are kept as text in whatever format they arrive, so ordering or arithmetic
             * requires parsing by the caller.
             */
            private String createTime;
            private String custCountyName;
            private String demindCarrierId;
            private String demindId;
            private String demindVehicleId;
            private String demindVehicleNum;
            /**
             * A String rather than a number, so no rounding happens here and any sums need
             * explicit parsing.
             */
            private String informationFee;
            private String memberId;
            private String originCountyName;
            private String payCode;
            private String payMode;
            /**
             * The payment fields payCode, payMode, payState and payTime are independent strings;
             * nothing here keeps them consistent with one another.
             */
            private String payState;
            private String payTime;
            private String plateNumber;
            private String startMoveTime;
            /**
             * state and stateDesc are separate fields with independent setters; nothing here
             * derives one from the other.
             */
            private String state;
            private String stateDesc;
            private String sts;
            /**
             * Any field added here changes the derived serial identity noted on the outer class.
             */
            private String uploadWaybill;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCustCountyName() {
                return custCountyName;
            }

            public void setCustCountyName(String custCountyName) {
                this.custCountyName = custCountyName;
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

            public String getOriginCountyName() {
                return originCountyName;
            }

            public void setOriginCountyName(String originCountyName) {
                this.originCountyName = originCountyName;
            }

            public String getPayCode() {
                return payCode;
            }

            public void setPayCode(String payCode) {
                this.payCode = payCode;
            }

            public String getPayMode() {
                return payMode;
            }

            public void setPayMode(String payMode) {
                this.payMode = payMode;
            }

            public String getPayState() {
                return payState;
            }

            public void setPayState(String payState) {
                this.payState = payState;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public void setPlateNumber(String plateNumber) {
                this.plateNumber = plateNumber;
            }

            public String getStartMoveTime() {
                return startMoveTime;
            }

            public void setStartMoveTime(String startMoveTime) {
                this.startMoveTime = startMoveTime;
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

            public String getUploadWaybill() {
                return uploadWaybill;
            }

            public void setUploadWaybill(String uploadWaybill) {
                this.uploadWaybill = uploadWaybill;
            }


        }
    }
}
