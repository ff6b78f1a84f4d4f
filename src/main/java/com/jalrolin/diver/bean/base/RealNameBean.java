/*
 * Holds one record of text fields covering account, audit, certificate, identity card, contact,
 * route and vehicle details, with a getter and setter per field and a toString that lists them
 * all. Every field is a String, including values that read as measurements or rates, so any
 * parsing is left to callers. Each getter turns a null field into an empty string, while setters
 * store exactly what they receive, so the null check runs on every read rather than once on write.
 * No method depends on another, so setters can be called in any order.
 */
package com.jalrolin.diver.bean.base;

import com.jalrolin.base.bean.BaseBean;

import java.io.Serializable;

/**
 * It is Serializable with no declared serialVersionUID, so the runtime derives the version from
 * the class structure; adding, removing or retyping a field makes previously serialized instances
 * fail to deserialize.
 */
public class RealNameBean extends BaseBean implements Serializable {

    private String accountType;
    /**
     * applyDate and auditDate are kept as plain text; no date format is checked or parsed here, so
     * whatever string a caller sets is what the getters return.
     */
    private String applyDate;
    private String auditDate;
    private String auditRemark;
    /**
     * auditState and auditStateDesc are independent fields: setting one leaves the other
     * untouched, so a caller changing the state has to set the description too if both are read.
     */
    private String auditState;
    private String auditStateDesc;
    private String belongedCompany;
    /**
     * Files and thumbnails come in separate pairs (certFile and certThumb here, and likewise for
     * the two identity card sides, transport, vehicle licence, vehicle photo and driver licence);
     * nothing here links a pair, so each half is set and read on its own.
     */
    private String certFile;
    private String certName;
    private String certNo;
    private String certThumb;
    /**
     * certType and certTypeDesc follow the same split as the audit state: a value and a
     * description stored separately, with no check that they agree.
     */
    private String certType;
    private String certTypeDesc;
    private String contactName;
    private String emergencyTel;
    private String fixedTelephone;
    private String idcardpositiveFile;
    private String idcardpositiveThumb;
    private String idcardreverseFile;
    private String idcardreverseThumb;
    private String keyword;
    /**
     * maxLoad holds a number as text; an unset value reads back as an empty string, and
     * Double.parseDouble("") throws NumberFormatException, so callers parsing it must handle that
     * case.
     */
    private String maxLoad;
    private String memberId;
    private String mobile;
    private String plateNumber;
    /**
     * telephone, fixedTelephone, mobile and emergencyTel are four separate strings; no format or
     * length check is applied to any of them.
     */
    private String telephone;
    private String transportFile;
    private String transportThumb;
    private String username;
    private String vehiclelicenceFile;
    private String vehiclelicenceThumb;
    private String vehiclephotoFile;
    private String vehiclephotoThumb;
    private String vehicleWeight;
    private String carPlateColor;//车牌颜色
    private String idCard; // 身份证
    /**
     * driverLicenseNo and the next field drivingLicenseNo differ only in driver versus driving but
     * are separate values with their own accessors; setting one does not fill the other.
     */
    private String driverLicenseNo; // 驾驶证编号
    private String drivingLicenseNo;
    private String driverlicenseThumb;
    private String driverlicenseFile;
    /**
     * Kept as text, so a rate such as "0.05" reaches callers unchanged; new
     * BigDecimal(getPayCoefficient()) throws NumberFormatException while the field is unset,
     * because the getter then returns an empty string.
     */
    private String payCoefficient; // 手续费率
    /**
     * custCityName/custProvName and originCityName/originProvinceName are two independent city and
     * province pairs; nothing here checks that a city belongs to its province.
     */
    private String custCityName;
    private String custProvName;
    private String originCityName;
    private String originProvinceName;
    private String primaryWeight;

    /**
     * stateDesc has no matching state field in this class, unlike auditStateDesc.
     */
    private String stateDesc;

    /**
     * The dimension fields vehicleWidth, vehicleLength, vehicleHeight and vehicleAxis, along with
     * vehicleSize, carry no unit or range in this class; any value the caller sets, including
     * non-numeric text, is stored.
     */
    private String vehicleWidth;// 车的宽度

    private String vehicleSize;// 面包车外型大小

    private String vehicleLength;// 车辆长

    private String vehicleHeight;// 车辆高

    private String vehicleAxis;// 货车轴数

    /**
     * The only field with a non-null starting value: a new instance reports "1" from getCarType
     * and prints carType='1' in toString, while every other field starts null.
     */
    private String carType="1";

    public String getAccountType() {
        // The null-to-empty pattern used by every getter here means a field never set and a field
        // set to "" read back identically; the raw null is only visible through toString.
        return accountType == null ? "":accountType;
    }

    /**
     * Stores the argument as is, null included; turning null into an empty string happens later in
     * the getter, not here.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getApplyDate() {
        return applyDate == null ? "":applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getAuditDate() {
        return auditDate == null ? "":auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getAuditRemark() {
        return auditRemark == null ? "":auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getAuditState() {
        return auditState == null ? "":auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditStateDesc() {
        return auditStateDesc == null ? "":auditStateDesc;
    }

    public void setAuditStateDesc(String auditStateDesc) {
        this.auditStateDesc = auditStateDesc;
    }

    public String getBelongedCompany() {
        return belongedCompany == null ? "":belongedCompany;
    }

    public void setBelongedCompany(String belongedCompany) {
        this.belongedCompany = belongedCompany;
    }

    public String getCertFile() {
        return certFile == null ? "":certFile;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }

    public String getCertName() {
        return certName == null ? "":certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNo() {
        return certNo == null ? "":certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertThumb() {
        return certThumb == null ? "":certThumb;
    }

    public void setCertThumb(String certThumb) {
        this.certThumb = certThumb;
    }

    public String getCertType() {
        return certType == null ? "":certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertTypeDesc() {
        return certTypeDesc == null ? "":certTypeDesc;
    }

    public void setCertTypeDesc(String certTypeDesc) {
        this.certTypeDesc = certTypeDesc;
    }

    public String getContactName() {
        return contactName == null ? "":contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getEmergencyTel() {
        return emergencyTel == null ? "":emergencyTel;
    }

    public void setEmergencyTel(String emergencyTel) {
        this.emergencyTel = emergencyTel;
    }

    public String getFixedTelephone() {
        return fixedTelephone == null ? "":fixedTelephone;
    }

    public void setFixedTelephone(String fixedTelephone) {
        this.fixedTelephone = fixedTelephone;
    }

    public String getIdcardpositiveFile() {
        return idcardpositiveFile == null ? "":idcardpositiveFile;
    }

    public void setIdcardpositiveFile(String idcardpositiveFile) {
        this.idcardpositiveFile = idcardpositiveFile;
    }

    public String getIdcardpositiveThumb() {
        return idcardpositiveThumb == null ? "":idcardpositiveThumb;
    }

    public void setIdcardpositiveThumb(String idcardpositiveThumb) {
        this.idcardpositiveThumb = idcardpositiveThumb;
    }

    public String getIdcardreverseFile() {
        return idcardreverseFile == null ? "":idcardreverseFile;
    }

    public void setIdcardreverseFile(String idcardreverseFile) {
        this.idcardreverseFile = idcardreverseFile;
    }

    public String getIdcardreverseThumb() {
        return idcardreverseThumb == null ? "":idcardreverseThumb;
    }

    public void setIdcardreverseThumb(String idcardreverseThumb) {
        this.idcardreverseThumb = idcardreverseThumb;
    }

    public String getKeyword() {
        return keyword == null ? "":keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMaxLoad() {
        return maxLoad == null ? "":maxLoad;
    }

    public void setMaxLoad(String maxLoad) {
        this.maxLoad = maxLoad;
    }

    public String getMemberId() {
        // memberId is just stored text here; no lookup or validation happens, and an unset id
        // reads as an empty string rather than null, so a null check by callers never fires.
        return memberId == null ? "":memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile == null ? "":mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the plate text only; the plate colour is held separately in carPlateColor and is not
     * combined here.
     */
    public String getPlateNumber() {
        return plateNumber == null ? "":plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getTelephone() {
        return telephone == null ? "":telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTransportFile() {
        return transportFile == null ? "":transportFile;
    }

    public void setTransportFile(String transportFile) {
        this.transportFile = transportFile;
    }

    public String getTransportThumb() {
        return transportThumb == null ? "":transportThumb;
    }

    public void setTransportThumb(String transportThumb) {
        this.transportThumb = transportThumb;
    }

    public String getUsername() {
        return username == null ? "":username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVehiclelicenceFile() {
        return vehiclelicenceFile == null ? "":vehiclelicenceFile;
    }

    public void setVehiclelicenceFile(String vehiclelicenceFile) {
        this.vehiclelicenceFile = vehiclelicenceFile;
    }

    public String getVehiclelicenceThumb() {
        return vehiclelicenceThumb == null ? "":vehiclelicenceThumb;
    }

    public void setVehiclelicenceThumb(String vehiclelicenceThumb) {
        this.vehiclelicenceThumb = vehiclelicenceThumb;
    }

    public String getVehiclephotoFile() {
        return vehiclephotoFile == null ? "":vehiclephotoFile;
    }

    public void setVehiclephotoFile(String vehiclephotoFile) {
        this.vehiclephotoFile = vehiclephotoFile;
    }

    public String getVehiclephotoThumb() {
        return vehiclephotoThumb == null ? "":vehiclephotoThumb;
    }

    public void setVehiclephotoThumb(String vehiclephotoThumb) {
        this.vehiclephotoThumb = vehiclephotoThumb;
    }

    public String getVehicleWeight() {
        // As with maxLoad, the weight is returned as text: after setVehicleWeight("12.5") this
        // returns "12.5", and before any set it returns "".
        return vehicleWeight== null ? "":vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public String getCarPlateColor() {
        return carPlateColor== null ? "":carPlateColor;
    }

    public void setCarPlateColor(String carPlateColor) {
        this.carPlateColor = carPlateColor;
    }

    public String getIdCard() {
        return idCard == null ? "":idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getDriverLicenseNo() {
        return driverLicenseNo== null ? "":driverLicenseNo;
    }

    public void setDriverLicenseNo(String driverLicenseNo) {
        this.driverLicenseNo = driverLicenseNo;
    }

    /**
     * Returns drivingLicenseNo, not driverLicenseNo; the two getters read different fields.
     */
    public String getDrivingLicenseNo() {
        return drivingLicenseNo == null ? "":drivingLicenseNo;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        this.drivingLicenseNo = drivingLicenseNo;
    }

    public String getDriverlicenseThumb() {
        return driverlicenseThumb== null ? "":driverlicenseThumb;
    }

    public void setDriverlicenseThumb(String driverlicenseThumb) {
        this.driverlicenseThumb = driverlicenseThumb;
    }

    public String getDriverlicenseFile() {
        return driverlicenseFile== null ? "":driverlicenseFile;
    }

    public void setDriverlicenseFile(String driverlicenseFile) {
        this.driverlicenseFile = driverlicenseFile;
    }

    public String getPayCoefficient() {
        return payCoefficient== null ? "":payCoefficient;
    }

    public void setPayCoefficient(String payCoefficient) {
        this.payCoefficient = payCoefficient;
    }

    public String getCustCityName() {
        return custCityName== null ? "":custCityName;
    }

    public void setCustCityName(String custCityName) {
        this.custCityName = custCityName;
    }

    public String getCustProvName() {
        return custProvName== null ? "":custProvName;
    }

    public void setCustProvName(String custProvName) {
        this.custProvName = custProvName;
    }

    public String getOriginCityName() {
        return originCityName== null ? "":originCityName;
    }

    public void setOriginCityName(String originCityName) {
        this.originCityName = originCityName;
    }

    public String getOriginProvinceName() {
        return originProvinceName== null ? "":originProvinceName;
    }

    public void setOriginProvinceName(String originProvinceName) {
        this.originProvinceName = originProvinceName;
    }

    public String getPrimaryWeight() {
        return primaryWeight== null ? "":primaryWeight;
    }

    public void setPrimaryWeight(String primaryWeight) {
        this.primaryWeight = primaryWeight;
    }

    public String getStateDesc() {
        return stateDesc== null ? "":stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    /**
     * Returns the width text unchanged; the dimension getters do no unit conversion, so "2.3" and
     * "230" both pass through as given.
     */
    public String getVehicleWidth() {
        return vehicleWidth== null ? "":vehicleWidth;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public String getVehicleSize() {
        return vehicleSize== null ? "":vehicleSize;
    }

    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public String getVehicleLength() {
        return vehicleLength== null ? "":vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleHeight() {
        return vehicleHeight== null ? "":vehicleHeight;
    }

    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public String getVehicleAxis() {
        // The axle count comes back as text, e.g. "6"; callers comparing counts must parse first,
        // since string comparison puts "10" before "6".
        return vehicleAxis== null ? "":vehicleAxis;
    }

    public void setVehicleAxis(String vehicleAxis) {
        this.vehicleAxis = vehicleAxis;
    }

    public String getCarType() {
        // Worked through: a new instance returns "1"; after setCarType("2") it returns "2"; after
        // setCarType(null) it returns "", not the starting "1", because the default lives only in
        // the field initialiser.
        return carType== null ? "":carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Reads the fields directly instead of through the getters, so unset fields print as 'null'
     * rather than as empty strings; a fresh instance prints accountType='null' but carType='1'.
     */
    @Override
    public String toString() {
        // Every field, identity card and telephone numbers included, appears in the output in
        // declaration order, so anything that logs this string logs all of them.
        return "RealNameBean{" +
                "accountType='" + accountType + '\'' +
                ", applyDate='" + applyDate + '\'' +
                ", auditDate='" + auditDate + '\'' +
                ", auditRemark='" + auditRemark + '\'' +
                ", auditState='" + auditState + '\'' +
                ", auditStateDesc='" + auditStateDesc + '\'' +
                ", belongedCompany='" + belongedCompany + '\'' +
                ", certFile='" + certFile + '\'' +
                ", certName='" + certName + '\'' +
                ", certNo='" + certNo + '\'' +
                ", certThumb='" + certThumb + '\'' +
                ", certType='" + certType + '\'' +
                ", certTypeDesc='" + certTypeDesc + '\'' +
                ", contactName='" + contactName + '\'' +
                ", emergencyTel='" + emergencyTel + '\'' +
                ", fixedTelephone='" + fixedTelephone + '\'' +
                ", idcardpositiveFile='" + idcardpositiveFile + '\'' +
                ", idcardpositiveThumb='" + idcardpositiveThumb + '\'' +
                ", idcardreverseFile='" + idcardreverseFile + '\'' +
                ", idcardreverseThumb='" + idcardreverseThumb + '\'' +
                ", keyword='" + keyword + '\'' +
                ", maxLoad='" + maxLoad + '\'' +
                ", memberId='" + memberId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", telephone='" + telephone + '\'' +
                ", transportFile='" + transportFile + '\'' +
                ", transportThumb='" + transportThumb + '\'' +
                ", username='" + username + '\'' +
                ", vehiclelicenceFile='" + vehiclelicenceFile + '\'' +
                ", vehiclelicenceThumb='" + vehiclelicenceThumb + '\'' +
                ", vehiclephotoFile='" + vehiclephotoFile + '\'' +
                ", vehiclephotoThumb='" + vehiclephotoThumb + '\'' +
                ", vehicleWeight='" + vehicleWeight + '\'' +
                ", carPlateColor='" + carPlateColor + '\'' +
                ", idCard='" + idCard + '\'' +
                ", driverLicenseNo='" + driverLicenseNo + '\'' +
                ", drivingLicenseNo='" + drivingLicenseNo + '\'' +
                ", driverlicenseThumb='" + driverlicenseThumb + '\'' +
                ", driverlicenseFile='" + driverlicenseFile + '\'' +
                ", payCoefficient='" + payCoefficient + '\'' +
                ", custCityName='" + custCityName + '\'' +
                ", custProvName='" + custProvName + '\'' +
                ", originCityName='" + originCityName + '\'' +
                ", originProvinceName='" + originProvinceName + '\'' +
                ", primaryWeight='" + primaryWeight + '\'' +
                ", stateDesc='" + stateDesc + '\'' +
                ", vehicleWidth='" + vehicleWidth + '\'' +
                ", vehicleSize='" + vehicleSize + '\'' +
                ", vehicleLength='" + vehicleLength + '\'' +
                ", vehicleHeight='" + vehicleHeight + '\'' +
                ", vehicleAxis='" + vehicleAxis + '\'' +
                ", carType='" + carType + '\'' +
                '}';
    }
}
