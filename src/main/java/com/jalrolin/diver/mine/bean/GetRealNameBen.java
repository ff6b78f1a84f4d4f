/*
 * Holds one record of identity, licence, certificate and vehicle details, all as plain text,
 * inside an RxBaseM subclass that carries it in a single data field. The outer getData/setData
 * pair and every accessor pair in the nested DataBean only store and return references. Nothing is
 * computed, parsed, trimmed or checked, so each value reads back exactly as it was set, and a
 * field that was never set reads back as null. The only order the code needs is that a value be
 * set before it is read; reading first yields null rather than an error.
 */
package com.jalrolin.diver.mine.bean;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

/**
 * Adds only the data field to whatever RxBaseM already provides, so any status or message handling
 * comes from that base class and not from anything in this class.
 */
public class GetRealNameBen extends RxBaseM{ //实名认证信息

    /**
     * Null until setData runs or when no record was supplied, so a caller must null-check
     * getData() before calling any DataBean getter, or a NullPointerException follows.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, so a change made through the returned DataBean's
     * setters is seen by every other holder of this object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the record wholesale and accepts null, after which getData() returns null again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built with new GetRealNameBen.DataBean() without an outer
     * instance and keeps no link back to one. It has only the implicit no-argument constructor, so
     * every field starts as null.
     */
    public static class DataBean {
        /**
         * Both status fields are text, so comparing them needs equals rather than ==, which tests
         * identity, and a null value must be handled before equals is called on it.
         */
        private String auditState;
        private String authenticationStatus;

        /**
         * Every field from here on is a String, including those whose names suggest numbers, dates
         * or times, so any arithmetic, sorting or date handling must parse the text first and cope
         * with null or malformed content.
         */
        private String accountType;
        /**
         * Dates are kept as text, so compareTo orders them by characters, not by time: "9" sorts
         * after "10" because '9' is greater than '1', and the orders only agree when both values
         * share one fixed-width layout.
         */
        private String applyDate;
        private String auditDate;
        private String auditRemark;
        /**
         * Kept separately from auditState, and setting one does not update the other, so a caller
         * that changes the state must set the matching description itself to keep the pair
         * consistent.
         */
        private String auditStateDesc;
        private String authorizationState;
        private String belongedCompany;
        private String carPlateColor;
        private String carType;
        private String carguoOwnerType;
        /**
         * Each File field here is paired with a Thumb field of the same prefix; the two are stored
         * independently and neither is derived from the other, so a caller showing both must set
         * both.
         */
        private String certFile;
        private String certMode;
        private String certName;
        /**
         * Held as a String, so leading zeros and letters survive unchanged: "007" stays "007",
         * whereas parsing it to an int would give 7 and lose the width.
         */
        private String certNo;
        private String certThumb;
        private String certType;
        private String certTypeDesc;
        private String contactName;
        private String dealUser;
        private String dealUserName;
        private String demindId;
        private String destination;
        private String displacement;
        /**
         * driverLicenseNo and drivingLicenseNo below are two separate fields with near-identical
         * names; setting one leaves the other null, so a reader must use the getter that matches
         * where the value was stored.
         */
        private String driverLicenseNo;
        /**
         * Accessor names follow each field's spelling exactly, including the lower-case l here, so
         * getDriverlicenseFile exists while getDriverLicenseFile would not compile.
         */
        private String driverlicenseFile;
        private String driverlicenseThumb;
        private String driversLicenseDescription;
        private String driversLicenseState;
        private String drivingLicenseNo;
        private String emergencyTel;
        /**
         * The first and second apply and audit times are four independent fields; nothing here
         * requires the second to follow the first or to be set only when the first is.
         */
        private String firstApplyTime;
        private String firstAuditTime;
        private String fixedTelephone;
        /**
         * The identity document has idCard plus a state, a description, and File and Thumb fields
         * for both the positive and the reverse side, so four separate image fields describe this
         * one document.
         */
        private String idCard;
        private String idCardDescription;
        private String idCardState;
        private String idcardpositiveFile;
        private String idcardpositiveThumb;
        private String idcardreverseFile;
        private String idcardreverseThumb;
        private String keyword;
        private String licensePlateCode;
        private String licensePlateName;
        /**
         * Loads and the vehicle dimensions below carry no unit and are text:
         * Double.parseDouble("4.5") gives 4.5, but "" throws NumberFormatException and null throws
         * NullPointerException, so parsing callers must guard both.
         */
        private String maxLoad;
        /**
         * Identifiers are text, so matching two records by memberId or partyId needs equals, and a
         * null on either side must be checked first.
         */
        private String memberId;
        private String memberPhotoThumb;
        /**
         * mobile, telephone, fixedTelephone and emergencyTel are four independent fields; none
         * falls back to another when empty, so a caller wanting any reachable number must check
         * each in turn.
         */
        private String mobile;
        private String partyId;
        private String placeDeparture;
        private String plateNumber;
        private String rates;
        private String roadTransportCertificateNumber;
        private String secondApplyTime;
        private String secondAuditTime;
        private String staffName;
        private String telephone;
        private String transportFile;
        private String transportThumb;
        private String username;
        /**
         * vehicleSize is stored on its own and is not computed from vehicleLength, vehicleWidth
         * and vehicleHeight, so updating a dimension leaves vehicleSize as it was.
         */
        private String vehicleAxis;
        private String vehicleHeight;
        private String vehicleLength;
        private String vehicleLicenseDescription;
        private String vehicleLicenseState;
        private String vehicleNumber;
        private String vehicleSize;
        private String vehicleTypeCode;
        private String vehicleTypeName;
        private String vehicleWeight;
        private String vehicleWidth;
        private String vehiclelicenceFile;
        private String vehiclelicenceThumb;
        private String vehiclephotoFile;
        private String vehiclephotoThumb;

        /**
         * Each getter below returns its field as stored and each setter overwrites it with the
         * argument unchanged, accepting null or empty text; none trims, validates or notifies any
         * other object.
         */
        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(String auditDate) {
            this.auditDate = auditDate;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        /**
         * Returns null when never set, so writing expected.equals(getAuditState()) yields false
         * instead of throwing, while getAuditState().equals(expected) would throw a
         * NullPointerException.
         */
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

        /**
         * Reads a different field from getAuthorizationState despite the similar name; the two are
         * set and read independently.
         */
        public String getAuthenticationStatus() {
            return authenticationStatus;
        }

        public void setAuthenticationStatus(String authenticationStatus) {
            this.authenticationStatus = authenticationStatus;
        }

        public String getAuthorizationState() {
            return authorizationState;
        }

        public void setAuthorizationState(String authorizationState) {
            this.authorizationState = authorizationState;
        }

        public String getBelongedCompany() {
            return belongedCompany;
        }

        public void setBelongedCompany(String belongedCompany) {
            this.belongedCompany = belongedCompany;
        }

        public String getCarPlateColor() {
            return carPlateColor;
        }

        public void setCarPlateColor(String carPlateColor) {
            this.carPlateColor = carPlateColor;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCarguoOwnerType() {
            return carguoOwnerType;
        }

        public void setCarguoOwnerType(String carguoOwnerType) {
            this.carguoOwnerType = carguoOwnerType;
        }

        /**
         * Returns the certificate file reference unchanged; no path or address is built or checked
         * here, so an empty string passes through as readily as a usable value.
         */
        public String getCertFile() {
            return certFile;
        }

        public void setCertFile(String certFile) {
            this.certFile = certFile;
        }

        public String getCertMode() {
            return certMode;
        }

        public void setCertMode(String certMode) {
            this.certMode = certMode;
        }

        public String getCertName() {
            return certName;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getCertThumb() {
            return certThumb;
        }

        public void setCertThumb(String certThumb) {
            this.certThumb = certThumb;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getCertTypeDesc() {
            return certTypeDesc;
        }

        public void setCertTypeDesc(String certTypeDesc) {
            this.certTypeDesc = certTypeDesc;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getDealUser() {
            return dealUser;
        }

        public void setDealUser(String dealUser) {
            this.dealUser = dealUser;
        }

        public String getDealUserName() {
            return dealUserName;
        }

        public void setDealUserName(String dealUserName) {
            this.dealUserName = dealUserName;
        }

        public String getDemindId() {
            return demindId;
        }

        public void setDemindId(String demindId) {
            this.demindId = demindId;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getDisplacement() {
            return displacement;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        /**
         * Reads driverLicenseNo only; a value stored through setDrivingLicenseNo is not visible
         * here.
         */
        public String getDriverLicenseNo() {
            return driverLicenseNo;
        }

        public void setDriverLicenseNo(String driverLicenseNo) {
            this.driverLicenseNo = driverLicenseNo;
        }

        public String getDriverlicenseFile() {
            return driverlicenseFile;
        }

        public void setDriverlicenseFile(String driverlicenseFile) {
            this.driverlicenseFile = driverlicenseFile;
        }

        public String getDriverlicenseThumb() {
            return driverlicenseThumb;
        }

        public void setDriverlicenseThumb(String driverlicenseThumb) {
            this.driverlicenseThumb = driverlicenseThumb;
        }

        public String getDriversLicenseDescription() {
            return driversLicenseDescription;
        }

        public void setDriversLicenseDescription(String driversLicenseDescription) {
            this.driversLicenseDescription = driversLicenseDescription;
        }

        public String getDriversLicenseState() {
            return driversLicenseState;
        }

        public void setDriversLicenseState(String driversLicenseState) {
            this.driversLicenseState = driversLicenseState;
        }

        public String getDrivingLicenseNo() {
            return drivingLicenseNo;
        }

        public void setDrivingLicenseNo(String drivingLicenseNo) {
            this.drivingLicenseNo = drivingLicenseNo;
        }

        public String getEmergencyTel() {
            return emergencyTel;
        }

        public void setEmergencyTel(String emergencyTel) {
            this.emergencyTel = emergencyTel;
        }

        public String getFirstApplyTime() {
            return firstApplyTime;
        }

        public void setFirstApplyTime(String firstApplyTime) {
            this.firstApplyTime = firstApplyTime;
        }

        public String getFirstAuditTime() {
            return firstAuditTime;
        }

        public void setFirstAuditTime(String firstAuditTime) {
            this.firstAuditTime = firstAuditTime;
        }

        public String getFixedTelephone() {
            return fixedTelephone;
        }

        public void setFixedTelephone(String fixedTelephone) {
            this.fixedTelephone = fixedTelephone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCardDescription() {
            return idCardDescription;
        }

        public void setIdCardDescription(String idCardDescription) {
            this.idCardDescription = idCardDescription;
        }

        public String getIdCardState() {
            return idCardState;
        }

        public void setIdCardState(String idCardState) {
            this.idCardState = idCardState;
        }

        /**
         * The positive and reverse sides have their own accessors, so replacing one side's image
         * leaves the other side's File and Thumb untouched.
         */
        public String getIdcardpositiveFile() {
            return idcardpositiveFile;
        }

        public void setIdcardpositiveFile(String idcardpositiveFile) {
            this.idcardpositiveFile = idcardpositiveFile;
        }

        public String getIdcardpositiveThumb() {
            return idcardpositiveThumb;
        }

        public void setIdcardpositiveThumb(String idcardpositiveThumb) {
            this.idcardpositiveThumb = idcardpositiveThumb;
        }

        public String getIdcardreverseFile() {
            return idcardreverseFile;
        }

        public void setIdcardreverseFile(String idcardreverseFile) {
            this.idcardreverseFile = idcardreverseFile;
        }

        public String getIdcardreverseThumb() {
            return idcardreverseThumb;
        }

        public void setIdcardreverseThumb(String idcardreverseThumb) {
            this.idcardreverseThumb = idcardreverseThumb;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getLicensePlateCode() {
            return licensePlateCode;
        }

        public void setLicensePlateCode(String licensePlateCode) {
            this.licensePlateCode = licensePlateCode;
        }

        public String getLicensePlateName() {
            return licensePlateName;
        }

        public void setLicensePlateName(String licensePlateName) {
            this.licensePlateName = licensePlateName;
        }

        /**
         * Returns the raw load text; any unit or numeric conversion is left entirely to the
         * caller.
         */
        public String getMaxLoad() {
            return maxLoad;
        }

        public void setMaxLoad(String maxLoad) {
            this.maxLoad = maxLoad;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberPhotoThumb() {
            return memberPhotoThumb;
        }

        public void setMemberPhotoThumb(String memberPhotoThumb) {
            this.memberPhotoThumb = memberPhotoThumb;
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

        public String getPlaceDeparture() {
            return placeDeparture;
        }

        public void setPlaceDeparture(String placeDeparture) {
            this.placeDeparture = placeDeparture;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getRates() {
            return rates;
        }

        public void setRates(String rates) {
            this.rates = rates;
        }

        public String getRoadTransportCertificateNumber() {
            return roadTransportCertificateNumber;
        }

        public void setRoadTransportCertificateNumber(String roadTransportCertificateNumber) {
            this.roadTransportCertificateNumber = roadTransportCertificateNumber;
        }

        /**
         * Returns only the second apply time; when no second apply was recorded this is null even
         * if firstApplyTime is set.
         */
        public String getSecondApplyTime() {
            return secondApplyTime;
        }

        public void setSecondApplyTime(String secondApplyTime) {
            this.secondApplyTime = secondApplyTime;
        }

        public String getSecondAuditTime() {
            return secondAuditTime;
        }

        public void setSecondAuditTime(String secondAuditTime) {
            this.secondAuditTime = secondAuditTime;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getTransportFile() {
            return transportFile;
        }

        public void setTransportFile(String transportFile) {
            this.transportFile = transportFile;
        }

        public String getTransportThumb() {
            return transportThumb;
        }

        public void setTransportThumb(String transportThumb) {
            this.transportThumb = transportThumb;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getVehicleAxis() {
            return vehicleAxis;
        }

        public void setVehicleAxis(String vehicleAxis) {
            this.vehicleAxis = vehicleAxis;
        }

        public String getVehicleHeight() {
            return vehicleHeight;
        }

        public void setVehicleHeight(String vehicleHeight) {
            this.vehicleHeight = vehicleHeight;
        }

        public String getVehicleLength() {
            return vehicleLength;
        }

        public void setVehicleLength(String vehicleLength) {
            this.vehicleLength = vehicleLength;
        }

        public String getVehicleLicenseDescription() {
            return vehicleLicenseDescription;
        }

        public void setVehicleLicenseDescription(String vehicleLicenseDescription) {
            this.vehicleLicenseDescription = vehicleLicenseDescription;
        }

        public String getVehicleLicenseState() {
            return vehicleLicenseState;
        }

        public void setVehicleLicenseState(String vehicleLicenseState) {
            this.vehicleLicenseState = vehicleLicenseState;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        /**
         * Returns the stored size text, which can disagree with the individual dimension getters
         * because nothing recomputes it.
         */
        public String getVehicleSize() {
            return vehicleSize;
        }

        public void setVehicleSize(String vehicleSize) {
            this.vehicleSize = vehicleSize;
        }

        public String getVehicleTypeCode() {
            return vehicleTypeCode;
        }

        public void setVehicleTypeCode(String vehicleTypeCode) {
            this.vehicleTypeCode = vehicleTypeCode;
        }

        public String getVehicleTypeName() {
            return vehicleTypeName;
        }

        public void setVehicleTypeName(String vehicleTypeName) {
            this.vehicleTypeName = vehicleTypeName;
        }

        public String getVehicleWeight() {
            return vehicleWeight;
        }

        public void setVehicleWeight(String vehicleWeight) {
            this.vehicleWeight = vehicleWeight;
        }

        public String getVehicleWidth() {
            return vehicleWidth;
        }

        public void setVehicleWidth(String vehicleWidth) {
            this.vehicleWidth = vehicleWidth;
        }

        /**
         * This prefix spells licence with a c while others in the class use license, so the
         * accessor name must be typed exactly as written here.
         */
        public String getVehiclelicenceFile() {
            return vehiclelicenceFile;
        }

        public void setVehiclelicenceFile(String vehiclelicenceFile) {
            this.vehiclelicenceFile = vehiclelicenceFile;
        }

        public String getVehiclelicenceThumb() {
            return vehiclelicenceThumb;
        }

        public void setVehiclelicenceThumb(String vehiclelicenceThumb) {
            this.vehiclelicenceThumb = vehiclelicenceThumb;
        }

        public String getVehiclephotoFile() {
            return vehiclephotoFile;
        }

        public void setVehiclephotoFile(String vehiclephotoFile) {
            this.vehiclephotoFile = vehiclephotoFile;
        }

        /**
         * Like every getter in this class, returns null until the matching setter runs, so display
         * code should allow for a missing thumbnail.
         */
        public String getVehiclephotoThumb() {
            return vehiclephotoThumb;
        }

        public void setVehiclephotoThumb(String vehiclephotoThumb) {
            this.vehiclephotoThumb = vehiclephotoThumb;
        }
    }


}
