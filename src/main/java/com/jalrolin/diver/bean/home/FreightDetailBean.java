/*
 * Holds one freight detail record as plain string fields, each with its own getter and setter.
 * Times, amounts, weight and audit state are all kept as text, with no parsing, validation or
 * derived values. A caller reading the object gets back exactly what was set.
 */
package com.jalrolin.diver.bean.home;

/**
 * 运费详情
 */
public class FreightDetailBean {

    /**
     * arrivalTime : 		到货时间	是否必须	必须	造数据
     * auditRemark :		驳回原因
     * auditState :		审核状态	0：待审核
     * auditStateDesc :		审核状态描述
     * auditTime :		审核时间	若审核状态非0，则为必须
     * carrierName :		承运商名称
     * certName : 		姓名		true
     * createTime :		创建时间
     * demindCarrierId : 		车主运费id
     * demindId:		订单id
     * demindNum :		订单号
     * demindVehicleId: 		司机订单交接id
     * plateNumber 		车牌号
     * receiptId : 		回单id
     * receiptPhoto : 		回单图片		造数据
     * sumFreight : 		审核的运费
     * vehicleName: 		车辆
     * weight : 		装载总重	true
     */

    private String arrivalTime;
    /**
     * auditRemark is only stored; nothing here ties it to a rejected auditState.
     */
    private String auditRemark;
    /**
     * auditState stays raw text, e.g. "0" for pending. It is not converted into auditStateDesc, so
     * both fields must be set separately.
     */
    private String auditState;
    private String auditStateDesc;
    /**
     * Nothing here requires auditTime when auditState is nonzero; the field takes whatever is set,
     * including null.
     */
    private String auditTime;
    private String carrierName;
    private String certName;
    private String createTime;
    /**
     * The id fields below are opaque strings linking this record to its order, freight record and
     * driver handover. The class does not check that they agree.
     */
    private String demindCarrierId;
    private String demindId;
    private String demindNum;
    private String demindVehicleId;
    private String plateNumber;
    private String receiptId;
    private String receiptPhoto;
    /**
     * sumFreight is text, so totals or comparisons need parsing by the caller, which must handle
     * empty or non-numeric values.
     */
    private String sumFreight;
    private String vehicleName;
    /**
     * weight is text for the same reason, and no unit is recorded here.
     */
    private String weight;

    /**
     * Getters return the stored reference as is, null until the matching setter runs.
     */
    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Setters store the argument without trimming or validation, so null or empty values pass
     * through.
     */
    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditStateDesc() {
        return auditStateDesc;
    }

    public void setAuditStateDesc(String auditStateDesc) {
        this.auditStateDesc = auditStateDesc;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getDemindNum() {
        return demindNum;
    }

    public void setDemindNum(String demindNum) {
        this.demindNum = demindNum;
    }

    public String getDemindVehicleId() {
        return demindVehicleId;
    }

    public void setDemindVehicleId(String demindVehicleId) {
        this.demindVehicleId = demindVehicleId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptPhoto() {
        return receiptPhoto;
    }

    public void setReceiptPhoto(String receiptPhoto) {
        this.receiptPhoto = receiptPhoto;
    }

    public String getSumFreight() {
        return sumFreight;
    }

    public void setSumFreight(String sumFreight) {
        this.sumFreight = sumFreight;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Like the other setters, this overwrites the previous value with no change notification.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}
