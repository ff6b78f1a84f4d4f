/*
 * Holds a list response whose element type, DataBean, is a flat record of 142 String fields and
 * three int fields, with one getter and one setter per field. No method computes, validates or
 * converts anything. A set call stores the given reference, and the matching get call returns it
 * unchanged, so whatever fills the object decides every value. The outer object wraps a list of
 * records kept by reference. Both classes implement Serializable, so the whole graph can go
 * through Java object serialization when the list implementation allows it.
 */
package com.jalrolin.diver.mine.bean;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

import java.io.Serializable;
import java.util.List;

/**
 * The outer type adds only the data list to whatever RxBaseM declares. Default serialization
 * writes RxBaseM's fields only if RxBaseM is itself Serializable. Otherwise the first
 * non-serializable superclass needs an accessible no-argument constructor, which rebuilds that
 * part on reading. No serialVersionUID is declared, so the JVM computes one from the class's
 * members. Adding, removing or renaming a member changes it, and bytes written before the change
 * then fail to read back with InvalidClassException.
 */
public class GetDemindListModel extends RxBaseM implements Serializable{

    /**
     * Starts as null, and nothing here creates an empty list. A caller that reads data before
     * setData, or after setData(null), gets null and must check before iterating. An empty list
     * and a null list remain two distinct states.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy. Adding, removing or reordering elements through
     * the returned reference changes what every later getData call sees. Changes made by whoever
     * still holds the list passed to setData also show up here.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, with no copy, no null check and no filtering, so
     * null entries come back later still in place. For serialization to succeed, the list
     * implementation and every element must be serializable. An ArrayList of DataBean meets that,
     * while a non-serializable list type makes writeObject throw NotSerializableException.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a record carries no hidden reference to an outer GetDemindListModel and
     * can be created, passed around or serialized on its own. Every field is private. With no
     * declared constructor, the implicit one leaves every String null and every int 0. equals and
     * hashCode come from Object, so two records with identical values are not equal.
     * List.contains, indexOf and HashSet compare them by reference, not by content.
     */
    public static class DataBean implements Serializable{

        /**
         * All String fields hold text, including those whose names suggest amounts, weights,
         * counts, times or coordinates. Arithmetic needs explicit parsing by the caller. For
         * example, Double.parseDouble("12.5") gives 12.5, but an empty string throws
         * NumberFormatException and null throws NullPointerException. String comparison orders by
         * characters, not magnitude: "9".compareTo("10") is positive, so "9" sorts after "10".
         */
        private String alreadyPaidFreight;
        private String alreadyWeight;
        private String amount;
        private String amountState;
        private String arriveTime;
        private String arriveTimeState;
        private String arriveTimes;
        private String belongedCompany;
        private String bringBill;
        private String businessTypeCode;
        private String businessTypeName;
        /**
         * Time fields such as this one are plain strings with no parsing or format check, so their
         * layout is whatever was stored. compareTo gives chronological order only when both values
         * share the same fixed-width layout. Mixed layouts misorder, and a null argument throws.
         */
        private String cancleTime;
        private String carState;
        private String carguoOwnerType;
        private String carrierCarryWeight;
        private String carrierCreateTime;
        private String carrierFreight;
        private String carrierMemberId;
        private String carrierMode;
        private String carrierNum;
        private String carrierPayState;
        private String carrierRemark;
        private String carrierState;
        /**
         * Despite its name, carrierStateList is a single String, not a collection. Any splitting
         * into separate states is left to whoever reads it.
         */
        private String carrierStateList;
        private String carrierTelephone;
        private String carrierVehicleNum;
        private String carrierVerificationCode;
        private String carryWeight;
        private String certName;
        private String contactName;
        private String countyName;
        private String createTime;
        private String custCity;
        private String custCityName;
        private String custCounty;
        private String custFactory;
        private String custId;
        /**
         * Coordinates are stored as text. A value such as "39.9" becomes 39.9 only after
         * Double.parseDouble, with the same failures on empty or null input as the other
         * numeric-looking fields.
         */
        private String custLatitude;
        private String custLongitude;
        private String custName;
        private String custProv;
        private String custProvName;
        private String custTel;
        private String dayNo;
        private String demindCarrierId;
        private String demindFactory;
        private String demindId;
        /**
         * demindNum, demindNumber and demindNumLike are three separate fields. Setting one leaves
         * the others untouched, so code that fills one and reads another gets null. The same holds
         * for receiptNum and receiptNumber, and for vehicleNum, vehicleNumber and
         * carrierVehicleNum.
         */
        private String demindNum;
        private String demindNumLike;
        private String demindNumber;
        private String demindVehicleId;
        private String destAddr;
        private String draft;
        private String finishTime;
        /**
         * The vehicle-count fields are independent text, and no method sums or cross-checks them.
         * A record with orderVehicleCount "5" and finishVehicleCount "7" is stored without
         * complaint.
         */
        private String finishVehicleCount;
        /**
         * The first and second groups of createTime, totalFreight and weight sit beside the
         * unprefixed fields and beside sumFreight and sumWeight. None is computed from the others.
         * A record with firstWeight "10" and secondWeight "15" still returns whatever sumWeight
         * holds, or null if it was never set.
         */
        private String firstCreateTime;
        private String firstTotalFreight;
        private String firstWeight;
        private String freight;
        private String freightSort;
        private String goodsCode;
        private String goodsName;
        private String goodsTypeCode;
        private String goodsTypeName;
        private String groupId;
        private String incidental;
        private String informationFee;
        private String informationFeeState;
        /**
         * The investor fields are another independent group. No field in this class is marked
         * transient, so default serialization writes every one of them, whatever it holds.
         */
        private String investorBankName;
        private String investorBankNo;
        private String investorBankUser;
        private String investorCertName;
        private String investorContactName;
        private String investorInterest;
        private String investorMemberId;
        private String investorName;
        private String investorTelephone;
        private String loadEndtime;
        private String loadStarttime;
        private String maxFreight;
        private String memberCertName;
        private String memberId;
        private String memberPhotoThumb;
        private String memberSubId;
        private String moneyFinishTime;
        private String monthNo;
        private String orderType;
        private String orderVehicleCount;
        private String originAddr;
        private String originCity;
        private String originCityName;
        private String originCounty;
        private String originName;
        private String originProvince;
        private String originProvinceName;
        private String parentGoodsCode;
        private String parentGoodsName;
        private String partyId;
        private String payFreight;
        private String payState;
        private String payer;
        private String payerSys;
        private String penalty;
        private String receiptNum;
        private String receiptNumber;
        private String registerId;
        private String remainingTime;
        private String remark;
        private String residualNum;
        private String secondCreateTime;
        private String secondTotalFreight;
        private String secondWeight;
        private String shipFactory;
        private String shipId;
        private String shipLatitude;
        private String shipLongitude;
        private String shipName;
        private String shipRemark;
        private String shipTelephone;
        /**
         * shortfall, shortfallMoney, shortfallState and shortfallWeight have no link between them.
         * Storing a weight updates neither the money value nor the state.
         */
        private String shortfall;
        private String shortfallMoney;
        private String shortfallState;
        private String shortfallWeight;
        private String shouldFreight;
        private String sort;
        private String sortMode;
        private String state;
        private String stateDesc;
        /**
         * sts, state and stateDesc are three separate fields. Setting state does not fill
         * stateDesc, so any display text must be stored explicitly or derived by the reader.
         */
        private String sts;
        private String sumFreight;
        private String sumWeight;
        private String timeSort;
        private String totalFreight;
        private String transitVehicleCount;
        private String updateTime;
        private String vehicleFreight;
        private String vehicleNum;
        private String vehicleNumber;
        private String vehicleWeight;
        private String weekNo;
        private String weight;
        /**
         * dayNo, weekNo, monthNo and yearNo are text like the rest, so a value such as "03" keeps
         * its leading zero. Integer.parseInt("03") gives 3, and "03".equals("3") is false, so text
         * and numeric comparisons of these values can disagree.
         */
        private String yearNo;

        /**
         * Unlike the String fields, the int fields cannot be null. A record whose
         * driversLicenseState was never set returns 0, exactly like one set to 0, so callers
         * cannot tell "absent" from zero through this getter.
         */
        public int getDriversLicenseState() {
            return driversLicenseState;
        }

        /**
         * Accepts any int, negatives included. No range or allowed-value check is made, so any
         * validation belongs to the caller.
         */
        public void setDriversLicenseState(int driversLicenseState) {
            this.driversLicenseState = driversLicenseState;
        }

        /**
         * These declarations sit between methods but are ordinary instance fields. Java allows
         * members in any order, and declaration order would matter only for initializers, which
         * none of these fields have.
         */
        private int driversLicenseState;
        /**
         * The same int rule applies here: a value that was never set reads back as 0, just as if 0
         * had been stored.
         */
        private int vehicleLicenseState;

        public int getVehicleLicenseState() {
            return vehicleLicenseState;
        }

        public void setVehicleLicenseState(int vehicleLicenseState) {
            this.vehicleLicenseState = vehicleLicenseState;
        }

        /**
         * Returns the primitive directly. A fresh record gives 0 here while getState gives null,
         * so checks for missing data must treat the int fields and the String fields differently.
         */
        public int getAuthenticationStatus() {
            return authenticationStatus;
        }

        public void setAuthenticationStatus(int authenticationStatus) {
            this.authenticationStatus = authenticationStatus;
        }

        private int authenticationStatus;

        /**
         * From here, each String field has its getter and setter in the same alphabetical order as
         * the declarations. A setter overwrites the previous value outright, and a getter returns
         * the current reference. The last set call wins, with no history or merging.
         */
        public String getAlreadyPaidFreight() {
            return alreadyPaidFreight;
        }

        /**
         * Setters store null and empty strings exactly as given. After setAlreadyPaidFreight(""),
         * the getter returns "", not null, so readers that test only for null treat an empty value
         * as present.
         */
        public void setAlreadyPaidFreight(String alreadyPaidFreight) {
            this.alreadyPaidFreight = alreadyPaidFreight;
        }

        public String getAlreadyWeight() {
            return alreadyWeight;
        }

        public void setAlreadyWeight(String alreadyWeight) {
            this.alreadyWeight = alreadyWeight;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * amount and amountState are not linked. Changing amount does not reset amountState, so a
         * caller that updates one must update the other itself if the pair is expected to agree.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmountState() {
            return amountState;
        }

        public void setAmountState(String amountState) {
            this.amountState = amountState;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getArriveTimeState() {
            return arriveTimeState;
        }

        public void setArriveTimeState(String arriveTimeState) {
            this.arriveTimeState = arriveTimeState;
        }

        /**
         * getArriveTimes reads a different field from getArriveTime. The names differ by one
         * letter, so a slip in calling code silently reads the other value, which may be null.
         */
        public String getArriveTimes() {
            return arriveTimes;
        }

        public void setArriveTimes(String arriveTimes) {
            this.arriveTimes = arriveTimes;
        }

        public String getBelongedCompany() {
            return belongedCompany;
        }

        public void setBelongedCompany(String belongedCompany) {
            this.belongedCompany = belongedCompany;
        }

        public String getBringBill() {
            return bringBill;
        }

        public void setBringBill(String bringBill) {
            this.bringBill = bringBill;
        }

        public String getBusinessTypeCode() {
            return businessTypeCode;
        }

        public void setBusinessTypeCode(String businessTypeCode) {
            this.businessTypeCode = businessTypeCode;
        }

        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public void setBusinessTypeName(String businessTypeName) {
            this.businessTypeName = businessTypeName;
        }

        /**
         * The accessor names follow the field name cancleTime exactly. Renaming the field changes
         * the name Java serialization records for it, which breaks reading older serialized
         * records. Renaming the accessors breaks their callers.
         */
        public String getCancleTime() {
            return cancleTime;
        }

        public void setCancleTime(String cancleTime) {
            this.cancleTime = cancleTime;
        }

        public String getCarState() {
            return carState;
        }

        public void setCarState(String carState) {
            this.carState = carState;
        }

        public String getCarguoOwnerType() {
            return carguoOwnerType;
        }

        public void setCarguoOwnerType(String carguoOwnerType) {
            this.carguoOwnerType = carguoOwnerType;
        }

        public String getCarrierCarryWeight() {
            return carrierCarryWeight;
        }

        public void setCarrierCarryWeight(String carrierCarryWeight) {
            this.carrierCarryWeight = carrierCarryWeight;
        }

        public String getCarrierCreateTime() {
            return carrierCreateTime;
        }

        public void setCarrierCreateTime(String carrierCreateTime) {
            this.carrierCreateTime = carrierCreateTime;
        }

        public String getCarrierFreight() {
            return carrierFreight;
        }

        public void setCarrierFreight(String carrierFreight) {
            this.carrierFreight = carrierFreight;
        }

        public String getCarrierMemberId() {
            return carrierMemberId;
        }

        public void setCarrierMemberId(String carrierMemberId) {
            this.carrierMemberId = carrierMemberId;
        }

        public String getCarrierMode() {
            return carrierMode;
        }

        public void setCarrierMode(String carrierMode) {
            this.carrierMode = carrierMode;
        }

        public String getCarrierNum() {
            return carrierNum;
        }

        public void setCarrierNum(String carrierNum) {
            this.carrierNum = carrierNum;
        }

        public String getCarrierPayState() {
            return carrierPayState;
        }

        public void setCarrierPayState(String carrierPayState) {
            this.carrierPayState = carrierPayState;
        }

        public String getCarrierRemark() {
            return carrierRemark;
        }

        public void setCarrierRemark(String carrierRemark) {
            this.carrierRemark = carrierRemark;
        }

        public String getCarrierState() {
            return carrierState;
        }

        public void setCarrierState(String carrierState) {
            this.carrierState = carrierState;
        }

        public String getCarrierStateList() {
            return carrierStateList;
        }

        public void setCarrierStateList(String carrierStateList) {
            this.carrierStateList = carrierStateList;
        }

        public String getCarrierTelephone() {
            return carrierTelephone;
        }

        public void setCarrierTelephone(String carrierTelephone) {
            this.carrierTelephone = carrierTelephone;
        }

        public String getCarrierVehicleNum() {
            return carrierVehicleNum;
        }

        public void setCarrierVehicleNum(String carrierVehicleNum) {
            this.carrierVehicleNum = carrierVehicleNum;
        }

        public String getCarrierVerificationCode() {
            return carrierVerificationCode;
        }

        public void setCarrierVerificationCode(String carrierVerificationCode) {
            this.carrierVerificationCode = carrierVerificationCode;
        }

        public String getCarryWeight() {
            return carryWeight;
        }

        public void setCarryWeight(String carryWeight) {
            this.carryWeight = carryWeight;
        }

        public String getCertName() {
            return certName;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustCity() {
            return custCity;
        }

        public void setCustCity(String custCity) {
            this.custCity = custCity;
        }

        public String getCustCityName() {
            return custCityName;
        }

        public void setCustCityName(String custCityName) {
            this.custCityName = custCityName;
        }

        public String getCustCounty() {
            return custCounty;
        }

        public void setCustCounty(String custCounty) {
            this.custCounty = custCounty;
        }

        public String getCustFactory() {
            return custFactory;
        }

        public void setCustFactory(String custFactory) {
            this.custFactory = custFactory;
        }

        /**
         * Ids are held as text, so leading zeros and non-digit characters survive unchanged.
         * Compare two ids with equals, since == on String compares references and can be false for
         * equal text.
         */
        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCustLatitude() {
            return custLatitude;
        }

        public void setCustLatitude(String custLatitude) {
            this.custLatitude = custLatitude;
        }

        /**
         * Latitude and longitude have separate setters. A caller updating a position must call
         * both, because setting one leaves the other at its previous value or null.
         */
        public String getCustLongitude() {
            return custLongitude;
        }

        public void setCustLongitude(String custLongitude) {
            this.custLongitude = custLongitude;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustProv() {
            return custProv;
        }

        public void setCustProv(String custProv) {
            this.custProv = custProv;
        }

        public String getCustProvName() {
            return custProvName;
        }

        public void setCustProvName(String custProvName) {
            this.custProvName = custProvName;
        }

        public String getCustTel() {
            return custTel;
        }

        public void setCustTel(String custTel) {
            this.custTel = custTel;
        }

        public String getDayNo() {
            return dayNo;
        }

        public void setDayNo(String dayNo) {
            this.dayNo = dayNo;
        }

        public String getDemindCarrierId() {
            return demindCarrierId;
        }

        public void setDemindCarrierId(String demindCarrierId) {
            this.demindCarrierId = demindCarrierId;
        }

        public String getDemindFactory() {
            return demindFactory;
        }

        public void setDemindFactory(String demindFactory) {
            this.demindFactory = demindFactory;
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

        public String getDemindNumLike() {
            return demindNumLike;
        }

        public void setDemindNumLike(String demindNumLike) {
            this.demindNumLike = demindNumLike;
        }

        public String getDemindNumber() {
            return demindNumber;
        }

        public void setDemindNumber(String demindNumber) {
            this.demindNumber = demindNumber;
        }

        public String getDemindVehicleId() {
            return demindVehicleId;
        }

        public void setDemindVehicleId(String demindVehicleId) {
            this.demindVehicleId = demindVehicleId;
        }

        public String getDestAddr() {
            return destAddr;
        }

        public void setDestAddr(String destAddr) {
            this.destAddr = destAddr;
        }

        /**
         * draft is text, not a boolean. Any yes/no reading must compare the stored string, and a
         * null here counts as neither.
         */
        public String getDraft() {
            return draft;
        }

        public void setDraft(String draft) {
            this.draft = draft;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getFinishVehicleCount() {
            return finishVehicleCount;
        }

        public void setFinishVehicleCount(String finishVehicleCount) {
            this.finishVehicleCount = finishVehicleCount;
        }

        public String getFirstCreateTime() {
            return firstCreateTime;
        }

        public void setFirstCreateTime(String firstCreateTime) {
            this.firstCreateTime = firstCreateTime;
        }

        public String getFirstTotalFreight() {
            return firstTotalFreight;
        }

        public void setFirstTotalFreight(String firstTotalFreight) {
            this.firstTotalFreight = firstTotalFreight;
        }

        public String getFirstWeight() {
            return firstWeight;
        }

        public void setFirstWeight(String firstWeight) {
            this.firstWeight = firstWeight;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        /**
         * freightSort, sort, sortMode and timeSort are plain values on the record. Nothing in this
         * class sorts anything or reads them, so their effect depends entirely on the code that
         * uses them.
         */
        public String getFreightSort() {
            return freightSort;
        }

        public void setFreightSort(String freightSort) {
            this.freightSort = freightSort;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsTypeCode() {
            return goodsTypeCode;
        }

        public void setGoodsTypeCode(String goodsTypeCode) {
            this.goodsTypeCode = goodsTypeCode;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getIncidental() {
            return incidental;
        }

        public void setIncidental(String incidental) {
            this.incidental = incidental;
        }

        public String getInformationFee() {
            return informationFee;
        }

        public void setInformationFee(String informationFee) {
            this.informationFee = informationFee;
        }

        public String getInformationFeeState() {
            return informationFeeState;
        }

        public void setInformationFeeState(String informationFeeState) {
            this.informationFeeState = informationFeeState;
        }

        public String getInvestorBankName() {
            return investorBankName;
        }

        public void setInvestorBankName(String investorBankName) {
            this.investorBankName = investorBankName;
        }

        public String getInvestorBankNo() {
            return investorBankNo;
        }

        public void setInvestorBankNo(String investorBankNo) {
            this.investorBankNo = investorBankNo;
        }

        public String getInvestorBankUser() {
            return investorBankUser;
        }

        public void setInvestorBankUser(String investorBankUser) {
            this.investorBankUser = investorBankUser;
        }

        public String getInvestorCertName() {
            return investorCertName;
        }

        public void setInvestorCertName(String investorCertName) {
            this.investorCertName = investorCertName;
        }

        public String getInvestorContactName() {
            return investorContactName;
        }

        public void setInvestorContactName(String investorContactName) {
            this.investorContactName = investorContactName;
        }

        public String getInvestorInterest() {
            return investorInterest;
        }

        public void setInvestorInterest(String investorInterest) {
            this.investorInterest = investorInterest;
        }

        public String getInvestorMemberId() {
            return investorMemberId;
        }

        public void setInvestorMemberId(String investorMemberId) {
            this.investorMemberId = investorMemberId;
        }

        public String getInvestorName() {
            return investorName;
        }

        public void setInvestorName(String investorName) {
            this.investorName = investorName;
        }

        public String getInvestorTelephone() {
            return investorTelephone;
        }

        public void setInvestorTelephone(String investorTelephone) {
            this.investorTelephone = investorTelephone;
        }

        public String getLoadEndtime() {
            return loadEndtime;
        }

        public void setLoadEndtime(String loadEndtime) {
            this.loadEndtime = loadEndtime;
        }

        /**
         * loadStarttime and loadEndtime are independent. Nothing checks that the start comes
         * before the end, and either may be null while the other is set.
         */
        public String getLoadStarttime() {
            return loadStarttime;
        }

        public void setLoadStarttime(String loadStarttime) {
            this.loadStarttime = loadStarttime;
        }

        /**
         * maxFreight is not compared against freight or any other amount, so a record may hold a
         * freight above it.
         */
        public String getMaxFreight() {
            return maxFreight;
        }

        public void setMaxFreight(String maxFreight) {
            this.maxFreight = maxFreight;
        }

        public String getMemberCertName() {
            return memberCertName;
        }

        public void setMemberCertName(String memberCertName) {
            this.memberCertName = memberCertName;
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

        public String getMemberSubId() {
            return memberSubId;
        }

        public void setMemberSubId(String memberSubId) {
            this.memberSubId = memberSubId;
        }

        public String getMoneyFinishTime() {
            return moneyFinishTime;
        }

        public void setMoneyFinishTime(String moneyFinishTime) {
            this.moneyFinishTime = moneyFinishTime;
        }

        public String getMonthNo() {
            return monthNo;
        }

        public void setMonthNo(String monthNo) {
            this.monthNo = monthNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderVehicleCount() {
            return orderVehicleCount;
        }

        public void setOrderVehicleCount(String orderVehicleCount) {
            this.orderVehicleCount = orderVehicleCount;
        }

        public String getOriginAddr() {
            return originAddr;
        }

        public void setOriginAddr(String originAddr) {
            this.originAddr = originAddr;
        }

        public String getOriginCity() {
            return originCity;
        }

        public void setOriginCity(String originCity) {
            this.originCity = originCity;
        }

        public String getOriginCityName() {
            return originCityName;
        }

        public void setOriginCityName(String originCityName) {
            this.originCityName = originCityName;
        }

        public String getOriginCounty() {
            return originCounty;
        }

        public void setOriginCounty(String originCounty) {
            this.originCounty = originCounty;
        }

        public String getOriginName() {
            return originName;
        }

        public void setOriginName(String originName) {
            this.originName = originName;
        }

        public String getOriginProvince() {
            return originProvince;
        }

        public void setOriginProvince(String originProvince) {
            this.originProvince = originProvince;
        }

        public String getOriginProvinceName() {
            return originProvinceName;
        }

        public void setOriginProvinceName(String originProvinceName) {
            this.originProvinceName = originProvinceName;
        }

        public String getParentGoodsCode() {
            return parentGoodsCode;
        }

        public void setParentGoodsCode(String parentGoodsCode) {
            this.parentGoodsCode = parentGoodsCode;
        }

        public String getParentGoodsName() {
            return parentGoodsName;
        }

        public void setParentGoodsName(String parentGoodsName) {
            this.parentGoodsName = parentGoodsName;
        }

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }

        public String getPayFreight() {
            return payFreight;
        }

        public void setPayFreight(String payFreight) {
            this.payFreight = payFreight;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        /**
         * payer and payerSys are separate fields, and storing one leaves the other unchanged.
         */
        public String getPayer() {
            return payer;
        }

        public void setPayer(String payer) {
            this.payer = payer;
        }

        public String getPayerSys() {
            return payerSys;
        }

        public void setPayerSys(String payerSys) {
            this.payerSys = payerSys;
        }

        public String getPenalty() {
            return penalty;
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        public String getReceiptNum() {
            return receiptNum;
        }

        public void setReceiptNum(String receiptNum) {
            this.receiptNum = receiptNum;
        }

        public String getReceiptNumber() {
            return receiptNumber;
        }

        public void setReceiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
        }

        public String getRegisterId() {
            return registerId;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
        }

        /**
         * remainingTime is a stored snapshot, not a countdown. It is not recomputed on read, so it
         * keeps the value it had when set, however much time has passed.
         */
        public String getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * residualNum is not derived from the counts or weights elsewhere in the record; it holds
         * only what was last set.
         */
        public String getResidualNum() {
            return residualNum;
        }

        public void setResidualNum(String residualNum) {
            this.residualNum = residualNum;
        }

        public String getSecondCreateTime() {
            return secondCreateTime;
        }

        public void setSecondCreateTime(String secondCreateTime) {
            this.secondCreateTime = secondCreateTime;
        }

        public String getSecondTotalFreight() {
            return secondTotalFreight;
        }

        public void setSecondTotalFreight(String secondTotalFreight) {
            this.secondTotalFreight = secondTotalFreight;
        }

        public String getSecondWeight() {
            return secondWeight;
        }

        public void setSecondWeight(String secondWeight) {
            this.secondWeight = secondWeight;
        }

        public String getShipFactory() {
            return shipFactory;
        }

        public void setShipFactory(String shipFactory) {
            this.shipFactory = shipFactory;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getShipLatitude() {
            return shipLatitude;
        }

        public void setShipLatitude(String shipLatitude) {
            this.shipLatitude = shipLatitude;
        }

        public String getShipLongitude() {
            return shipLongitude;
        }

        public void setShipLongitude(String shipLongitude) {
            this.shipLongitude = shipLongitude;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getShipRemark() {
            return shipRemark;
        }

        public void setShipRemark(String shipRemark) {
            this.shipRemark = shipRemark;
        }

        public String getShipTelephone() {
            return shipTelephone;
        }

        public void setShipTelephone(String shipTelephone) {
            this.shipTelephone = shipTelephone;
        }

        public String getShortfall() {
            return shortfall;
        }

        public void setShortfall(String shortfall) {
            this.shortfall = shortfall;
        }

        public String getShortfallMoney() {
            return shortfallMoney;
        }

        public void setShortfallMoney(String shortfallMoney) {
            this.shortfallMoney = shortfallMoney;
        }

        public String getShortfallState() {
            return shortfallState;
        }

        public void setShortfallState(String shortfallState) {
            this.shortfallState = shortfallState;
        }

        public String getShortfallWeight() {
            return shortfallWeight;
        }

        public void setShortfallWeight(String shortfallWeight) {
            this.shortfallWeight = shortfallWeight;
        }

        public String getShouldFreight() {
            return shouldFreight;
        }

        public void setShouldFreight(String shouldFreight) {
            this.shouldFreight = shouldFreight;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSortMode() {
            return sortMode;
        }

        public void setSortMode(String sortMode) {
            this.sortMode = sortMode;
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

        /**
         * getSts returns only the sts field and does not fall back to state when sts is null.
         */
        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }

        public String getSumFreight() {
            return sumFreight;
        }

        public void setSumFreight(String sumFreight) {
            this.sumFreight = sumFreight;
        }

        public String getSumWeight() {
            return sumWeight;
        }

        public void setSumWeight(String sumWeight) {
            this.sumWeight = sumWeight;
        }

        public String getTimeSort() {
            return timeSort;
        }

        public void setTimeSort(String timeSort) {
            this.timeSort = timeSort;
        }

        /**
         * Returns the stored text without summing anything. A total across records means parsing
         * and adding each value: "100.5" and "200" give 300.5 as doubles, while concatenating the
         * strings would give "100.5200".
         */
        public String getTotalFreight() {
            return totalFreight;
        }

        public void setTotalFreight(String totalFreight) {
            this.totalFreight = totalFreight;
        }

        public String getTransitVehicleCount() {
            return transitVehicleCount;
        }

        public void setTransitVehicleCount(String transitVehicleCount) {
            this.transitVehicleCount = transitVehicleCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getVehicleFreight() {
            return vehicleFreight;
        }

        public void setVehicleFreight(String vehicleFreight) {
            this.vehicleFreight = vehicleFreight;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        /**
         * Reads vehicleNumber, not vehicleNum; the two setters write different fields.
         */
        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getVehicleWeight() {
            return vehicleWeight;
        }

        public void setVehicleWeight(String vehicleWeight) {
            this.vehicleWeight = vehicleWeight;
        }

        public String getWeekNo() {
            return weekNo;
        }

        public void setWeekNo(String weekNo) {
            this.weekNo = weekNo;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getYearNo() {
            return yearNo;
        }

        /**
         * DataBean also declares no serialVersionUID, so its computed id is separate from the
         * outer class's. Adding a field here, together with the getter and setter it needs,
         * changes that id and makes previously serialized records unreadable.
         */
        public void setYearNo(String yearNo) {
            this.yearNo = yearNo;
        }
    }
}
