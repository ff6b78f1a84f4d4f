/*
 * Serializable holder of string fields for one receipt record, read and written through plain
 * getters and setters with no validation. Most getters turn a null field into an empty string, so
 * callers get "" rather than null. The four fields bankCardNo, custName, idCard and cardId are
 * returned exactly as stored and can come back null.
 */
package com.jalrolin.diver.bean.myOrder;

import java.io.Serializable;

/**
 * Serializable, so an instance can be carried whole, for example as an Intent extra; every field
 * is a String, so weights, times and amounts are kept as text and nothing here parses them.
 */
public class ReceiptDetailBean implements Serializable {

    /**
     * The getters for this block return an empty string when the field is null; the setters store
     * whatever is passed, null included.
     */
    private String primaryTime;
    private String arrivalTime;
    private String primaryWeight;
    private String weight;
    private String primaryReceiptPhoto;
    private String receiptPhoto;
    private String primaryReceiptFile;
    private String receiptFile;
    private String receiptId;

    /**
     * Unlike every other field, these four have getters with no null substitution, so a caller
     * must check for null before using the value.
     */
    private String custName;
    private String idCard;
    private String cardId;
    private String bankCardNo;

    /**
     * This block again gets empty-string substitution in its getters.
     */
    private String demindVehicleId;
    private String auditStateDesc;
    private String auditState;
    private String carrierFreight;
    private String auditRemark;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getDemindVehicleId() {
        // Example: after setDemindVehicleId(null) this returns "", while any non-null value, even
        // a blank one, comes back unchanged.
        return demindVehicleId==null?"":demindVehicleId;
    }

    public void setDemindVehicleId(String demindVehicleId) {
        this.demindVehicleId = demindVehicleId;
    }

    public String getAuditStateDesc() {
        return auditStateDesc==null?"":auditStateDesc;
    }

    public void setAuditStateDesc(String auditStateDesc) {
        this.auditStateDesc = auditStateDesc;
    }

    public String getAuditState() {
        return auditState==null?"":auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getCarrierFreight() {
        return carrierFreight==null?"":carrierFreight;
    }

    public void setCarrierFreight(String carrierFreight) {
        this.carrierFreight = carrierFreight;
    }

    public String getAuditRemark() {
        return auditRemark==null?"":auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getPrimaryTime() {
        return primaryTime==null?"":primaryTime;
    }

    public void setPrimaryTime(String primaryTime) {
        this.primaryTime = primaryTime;
    }

    public String getArrivalTime() {
        return arrivalTime==null?"":arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getPrimaryWeight() {
        return primaryWeight==null?"":primaryWeight;
    }

    public void setPrimaryWeight(String primaryWeight) {
        this.primaryWeight = primaryWeight;
    }

    public String getWeight() {
        return weight==null?"":weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrimaryReceiptPhoto() {
        return primaryReceiptPhoto==null?"":primaryReceiptPhoto;
    }

    public void setPrimaryReceiptPhoto(String primaryReceiptPhoto) {
        this.primaryReceiptPhoto = primaryReceiptPhoto;
    }

    public String getReceiptPhoto() {
        return receiptPhoto==null?"":receiptPhoto;
    }

    public void setReceiptPhoto(String receiptPhoto) {
        this.receiptPhoto = receiptPhoto;
    }

    public String getPrimaryReceiptFile() {
        return primaryReceiptFile==null?"":primaryReceiptFile;
    }

    public void setPrimaryReceiptFile(String primaryReceiptFile) {
        this.primaryReceiptFile = primaryReceiptFile;
    }

    public String getReceiptFile() {
        return receiptFile==null?"":receiptFile;
    }

    public void setReceiptFile(String receiptFile) {
        this.receiptFile = receiptFile;
    }

    public String getReceiptId() {
        return receiptId==null?"":receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }
}
