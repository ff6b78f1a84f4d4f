/*
 * Holds one page of order rows from a paged result. The outer class stores page, pageCount,
 * pageSize and total next to the list of RowsBean entries, and computes nothing from them.
 * RowsBean keeps each order's data mostly as strings, with three int status fields. Several of its
 * getters replace an empty value with a default and write that default back into the field, so the
 * first read changes what toString prints afterwards. "Y"/"N" flag strings are turned into
 * booleans, and the state code picks the view type through getItemType.
 */
package com.jalrolin.diver.bean.home;

import com.jalrolin.base.bean.BaseBean;
import com.jalrolin.utils.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Plain paging container: each setter stores its argument unchanged, and getRows hands back the
 * same list reference that setRows received.
 */
public class HomeOrderBean implements Serializable {
    private int page;
    private int pageCount;
    private int pageSize;
    private int total;
    /**
     * Stays null until setRows is called, because no empty list is created by default, so callers
     * must check for null before iterating.
     */
    private List<HomeOrderBean.RowsBean> rows;

    public HomeOrderBean() {
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<HomeOrderBean.RowsBean> getRows() {
        return this.rows;
    }

    public void setRows(List<HomeOrderBean.RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Rows are printed through the list's own toString, which in turn calls RowsBean.toString for
     * each entry.
     */
    public String toString() {
        return "HomeOrderBean{page=" + this.page + ", pageCount=" + this.pageCount + ", pageSize=" + this.pageSize + ", total=" + this.total + ", rows=" + this.rows + '}';
    }

    /**
     * Extends BaseBean, which supplies checkNumStr, and implements MultiItemEntity from
     * com.chad.library so a multi-item adapter can ask each row for its view type. Every field
     * declared here is a String or an int, which keeps the Serializable contract intact for these
     * members.
     */
    public static class RowsBean extends BaseBean implements Serializable, MultiItemEntity {
        /**
         * Starts at "N" so isSetArriveTime is false until the value "Y" is stored; isAmount relies
         * on amountState in the same way.
         */
        private String arriveTimeState = "N";
        private String amountState = "N";
        /**
         * The "0.00" default only covers a row that never gets setAmount; getAmount has no empty
         * check, so a later null or empty value is returned as it is.
         */
        private String amount = "0.00";
        private String arriveTime;
        private String arriveTimes;
        /**
         * Starts at "N", the one value for which hasInformationFee is false.
         */
        private String informationFeeState = "N";
        private String maxFreight;
        private String alreadyWeight;
        private String bringBill;
        private String carrierCreateTime;
        private String carrierNum;
        private String carrierPayState;
        private String carrierState;
        private String carrierVehicleNum;
        private String carrierCarryWeight;
        private String certName;
        private String contactName;
        private String custCity;
        private String custCityName;
        private String custFactory;
        private String custId;
        private String custName;
        private String custProv;
        private String custProvName;
        private String custTel;
        private String demindCarrierId;
        private String demindId;
        private String demindNum;
        private String demindVehicleId;
        private String destAddr;
        private String carrierFreight;
        private String goodsCode;
        private String goodsName;
        private String informationFee;
        private String loadEndtime;
        private String loadStarttime;
        private String originAddr;
        private String originCity;
        private String originCityName;
        private String originProvince;
        private String originProvinceName;
        private String payState;
        private String payer;
        private String remainingTime;
        private String remark;
        private String residualNum;
        private String shipFactory;
        private String shipId;
        private String shipName;
        private String shipTelephone;
        private String billType;
        private String state;
        private String stateDesc;
        private String totalFreight;
        private String vehicleFreight;
        private String vehicleNum;
        private String vehicleNumber;
        private String vehicleWeight;
        private String weight;
        private String createTime;
        private String carrierTelephone;
        private String carrierRemark;
        private String memberPhotoThumb;
        private String shipLatitude;
        private String shipLongitude;
        private String custLatitude;
        private String custLongitude;
        private String penalty;
        private String shortfall;
        private String groupId;
        /**
         * These three ints read as 0 when they are never set, since Java gives int fields that
         * default.
         */
        private int vehicleLicenseState;
        private int driversLicenseState;
        private int authenticationStatus;
        private String carState;

        public RowsBean() {
        }

        public int getDriversLicenseState() {
            return this.driversLicenseState;
        }

        public void setDriversLicenseState(int driversLicenseState) {
            this.driversLicenseState = driversLicenseState;
        }

        public int getVehicleLicenseState() {
            return this.vehicleLicenseState;
        }

        public void setVehicleLicenseState(int vehicleLicenseState) {
            this.vehicleLicenseState = vehicleLicenseState;
        }

        public int getAuthenticationStatus() {
            return this.authenticationStatus;
        }

        public void setAuthenticationStatus(int authenticationStatus) {
            this.authenticationStatus = authenticationStatus;
        }

        public String getCarState() {
            return this.carState;
        }

        public void setCarState(String carState) {
            this.carState = carState;
        }

        /**
         * True for every value except exactly "N", so "Y", an empty string or any other code all
         * count as having a fee. It calls equals on the field, so the field must not be set to
         * null.
         */
        public boolean hasInformationFee() {
            return !this.informationFeeState.equals("N");
        }

        public String getInformationFeeState() {
            return this.informationFeeState;
        }

        public void setInformationFeeState(String informationFeeState) {
            this.informationFeeState = informationFeeState;
        }

        /**
         * The raw value is passed through BaseBean.checkNumStr on every read and the field itself
         * is left untouched, unlike the defaulting getters further down.
         */
        public String getMaxFreight() {
            return this.checkNumStr(this.maxFreight);
        }

        public void setMaxFreight(String maxFreight) {
            this.maxFreight = maxFreight;
        }

        /**
         * True only for the exact value "Y". Any other code, including an empty string, reads as
         * not set, which is the reverse of how hasInformationFee treats unknown values.
         */
        public boolean isSetArriveTime() {
            return this.arriveTimeState.equals("Y");
        }

        /**
         * Same rule as isSetArriveTime, applied to amountState: only "Y" gives true.
         */
        public boolean isAmount() {
            return this.amountState.equals("Y");
        }

        public String getArriveTimeState() {
            return this.arriveTimeState;
        }

        public void setArriveTimeState(String arriveTimeState) {
            this.arriveTimeState = arriveTimeState;
        }

        public String getArriveTime() {
            return this.arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getAmountState() {
            return this.amountState;
        }

        public void setAmountState(String amountState) {
            this.amountState = amountState;
        }

        public String getAmount() {
            return this.amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getArriveTimes() {
            return this.arriveTimes;
        }

        public void setArriveTimes(String arriveTimes) {
            this.arriveTimes = arriveTimes;
        }

        /**
         * When StringUtils.isEmpty flags the stored value, "-1" is written into the field and
         * returned. For example, a row that arrives without a groupId reads as "-1" from then on,
         * and toString shows "-1" after this first call.
         */
        public String getGroupId() {
            if (StringUtils.isEmpty(this.groupId)) {
                this.groupId = "-1";
            }

            return this.groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        /**
         * An empty shortfall is replaced by "0" and stored, so later reads and toString see "0"
         * and not the raw value.
         */
        public String getShortfall() {
            if (StringUtils.isEmpty(this.shortfall)) {
                this.shortfall = "0";
            }

            return this.shortfall;
        }

        public void setShortfall(String shortfall) {
            this.shortfall = shortfall;
        }

        /**
         * Same write-back default as getShortfall: an empty penalty becomes "0" in the field
         * itself.
         */
        public String getPenalty() {
            if (StringUtils.isEmpty(this.penalty)) {
                this.penalty = "0";
            }

            return this.penalty;
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        /**
         * Tests the same "I" code that getItemType maps to view type 2. It calls equals on the
         * result of getState, so state must be set first.
         */
        public boolean isWaitCheck() {
            return this.getState().equals("I");
        }

        public String getCarrierRemark() {
            return this.carrierRemark;
        }

        public void setCarrierRemark(String carrierRemark) {
            this.carrierRemark = carrierRemark;
        }

        public String getMemberPhotoThumb() {
            return this.memberPhotoThumb;
        }

        public String getCarrierTelephone() {
            return this.carrierTelephone;
        }

        public void setCarrierTelephone(String carrierTelephone) {
            this.carrierTelephone = carrierTelephone;
        }

        public void setMemberPhotoThumb(String memberPhotoThumb) {
            this.memberPhotoThumb = memberPhotoThumb;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getShipLatitude() {
            return this.shipLatitude;
        }

        public void setShipLatitude(String shipLatitude) {
            this.shipLatitude = shipLatitude;
        }

        public String getShipLongitude() {
            return this.shipLongitude;
        }

        public void setShipLongitude(String shipLongitude) {
            this.shipLongitude = shipLongitude;
        }

        public String getCustLatitude() {
            return this.custLatitude;
        }

        public void setCustLatitude(String custLatitude) {
            this.custLatitude = custLatitude;
        }

        public String getCustLongitude() {
            return this.custLongitude;
        }

        public void setCustLongitude(String custLongitude) {
            this.custLongitude = custLongitude;
        }

        /**
         * Joins origin province name, city name, shipFactory and originAddr with no separator.
         * None of these getters supply a default, so a null part appears as the text "null"
         * through Java string concatenation; for example "P"+"C"+null+"A" gives "PCnullA".
         */
        public String getMyShipAddress() {
            return this.getOriginProvinceName() + this.getOriginCityName() + this.getShipFactory() + this.getOriginAddr();
        }

        /**
         * Builds the destination address the same way from the cust* province and city names,
         * custFactory and destAddr, with the same "null" text for any missing part.
         */
        public String getMyCustAddress() {
            return this.getCustProvName() + this.getCustCityName() + this.getCustFactory() + this.getDestAddr();
        }

        /**
         * An empty alreadyWeight is replaced by "0" and stored back.
         */
        public String getAlreadyWeight() {
            if (StringUtils.isEmpty(this.alreadyWeight)) {
                this.alreadyWeight = "0";
            }

            return this.alreadyWeight;
        }

        public void setAlreadyWeight(String alreadyWeight) {
            this.alreadyWeight = alreadyWeight;
        }

        public String getBringBill() {
            return this.bringBill;
        }

        public void setBringBill(String bringBill) {
            this.bringBill = bringBill;
        }

        public String getCarrierCreateTime() {
            return this.carrierCreateTime;
        }

        public void setCarrierCreateTime(String carrierCreateTime) {
            this.carrierCreateTime = carrierCreateTime;
        }

        public String getCarrierNum() {
            return this.carrierNum;
        }

        public void setCarrierNum(String carrierNum) {
            this.carrierNum = carrierNum;
        }

        public String getCarrierPayState() {
            return this.carrierPayState;
        }

        public void setCarrierPayState(String carrierPayState) {
            this.carrierPayState = carrierPayState;
        }

        public String getCarrierState() {
            return this.carrierState;
        }

        public void setCarrierState(String carrierState) {
            this.carrierState = carrierState;
        }

        public String getCarrierVehicleNum() {
            return this.carrierVehicleNum;
        }

        public void setCarrierVehicleNum(String carrierVehicleNum) {
            this.carrierVehicleNum = carrierVehicleNum;
        }

        public String getCarrierCarryWeight() {
            return this.carrierCarryWeight;
        }

        public void setCarrierCarryWeight(String carrierCarryWeight) {
            this.carrierCarryWeight = carrierCarryWeight;
        }

        /**
         * Whatever StringUtils.isEmpty flags is overwritten with the empty string and returned, so
         * concatenating the name never adds the text "null". Its setter sits further down, next to
         * setLoadStarttime.
         */
        public String getCertName() {
            if (StringUtils.isEmpty(this.certName)) {
                this.certName = "";
            }

            return this.certName;
        }

        public String getContactName() {
            return this.contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getCustCity() {
            return this.custCity;
        }

        public void setCustCity(String custCity) {
            this.custCity = custCity;
        }

        public String getCustCityName() {
            return this.custCityName;
        }

        public void setCustCityName(String custCityName) {
            this.custCityName = custCityName;
        }

        public String getCustFactory() {
            return this.custFactory;
        }

        public void setCustFactory(String custFactory) {
            this.custFactory = custFactory;
        }

        public String getCustId() {
            return this.custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCustName() {
            return this.custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustProv() {
            return this.custProv;
        }

        public void setCustProv(String custProv) {
            this.custProv = custProv;
        }

        public String getCustProvName() {
            return this.custProvName;
        }

        public void setCustProvName(String custProvName) {
            this.custProvName = custProvName;
        }

        public String getCustTel() {
            return this.custTel;
        }

        public void setCustTel(String custTel) {
            this.custTel = custTel;
        }

        public String getDemindCarrierId() {
            return this.demindCarrierId;
        }

        public void setDemindCarrierId(String demindCarrierId) {
            this.demindCarrierId = demindCarrierId;
        }

        public String getDemindId() {
            return this.demindId;
        }

        public void setDemindId(String demindId) {
            this.demindId = demindId;
        }

        public String getDemindNum() {
            return this.demindNum;
        }

        public void setDemindNum(String demindNum) {
            this.demindNum = demindNum;
        }

        public String getDemindVehicleId() {
            return this.demindVehicleId;
        }

        public void setDemindVehicleId(String demindVehicleId) {
            this.demindVehicleId = demindVehicleId;
        }

        public String getDestAddr() {
            return this.destAddr;
        }

        public void setDestAddr(String destAddr) {
            this.destAddr = destAddr;
        }

        /**
         * An empty carrierFreight becomes "0.0" and is stored. Note that this default uses "0.0"
         * while the shortfall and penalty defaults use "0", so the displayed format differs
         * between the two groups.
         */
        public String getCarrierFreight() {
            if (StringUtils.isEmpty(this.carrierFreight)) {
                this.carrierFreight = "0.0";
            }

            return this.carrierFreight;
        }

        public void setCarrierFreight(String carrierFreight) {
            this.carrierFreight = carrierFreight;
        }

        public String getGoodsCode() {
            return this.goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return this.goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getInformationFee() {
            return this.informationFee;
        }

        public void setInformationFee(String informationFee) {
            this.informationFee = informationFee;
        }

        public String getLoadEndtime() {
            return this.loadEndtime;
        }

        /**
         * Passes the raw loadEndtime into StringUtils.getTop10 and hands that result to
         * StringUtils.getEnd5. No empty check is done here, so whatever those helpers do with a
         * null or short input decides the outcome.
         */
        public String getEndMonthDay() {
            return StringUtils.getEnd5(StringUtils.getTop10(this.getLoadEndtime()));
        }

        public void setLoadEndtime(String loadEndtime) {
            this.loadEndtime = loadEndtime;
        }

        public String getLoadStarttime() {
            return this.loadStarttime;
        }

        public void setLoadStarttime(String loadStarttime) {
            this.loadStarttime = loadStarttime;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getOriginAddr() {
            return this.originAddr;
        }

        public void setOriginAddr(String originAddr) {
            this.originAddr = originAddr;
        }

        public String getOriginCity() {
            return this.originCity;
        }

        public void setOriginCity(String originCity) {
            this.originCity = originCity;
        }

        public String getOriginCityName() {
            return this.originCityName;
        }

        public void setOriginCityName(String originCityName) {
            this.originCityName = originCityName;
        }

        public String getOriginProvince() {
            return this.originProvince;
        }

        public void setOriginProvince(String originProvince) {
            this.originProvince = originProvince;
        }

        public String getOriginProvinceName() {
            return this.originProvinceName;
        }

        public void setOriginProvinceName(String originProvinceName) {
            this.originProvinceName = originProvinceName;
        }

        public String getPayState() {
            return this.payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getPayer() {
            return this.payer;
        }

        public void setPayer(String payer) {
            this.payer = payer;
        }

        public String getRemainingTime() {
            return this.remainingTime;
        }

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getRemark() {
            return this.remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getResidualNum() {
            return this.residualNum;
        }

        public void setResidualNum(String residualNum) {
            this.residualNum = residualNum;
        }

        public String getShipFactory() {
            return this.shipFactory;
        }

        public void setShipFactory(String shipFactory) {
            this.shipFactory = shipFactory;
        }

        public String getShipId() {
            return this.shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getShipName() {
            return this.shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getShipTelephone() {
            return this.shipTelephone;
        }

        public void setShipTelephone(String shipTelephone) {
            this.shipTelephone = shipTelephone;
        }

        public String getBillType() {
            return this.billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public String getState() {
            return this.state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateDesc() {
            return this.stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
        }

        public String getTotalFreight() {
            return this.totalFreight;
        }

        public void setTotalFreight(String totalFreight) {
            this.totalFreight = totalFreight;
        }

        /**
         * Write-back default of "0.0" for an empty vehicleFreight.
         */
        public String getVehicleFreight() {
            if (StringUtils.isEmpty(this.vehicleFreight)) {
                this.vehicleFreight = "0.0";
            }

            return this.vehicleFreight;
        }

        public void setVehicleFreight(String vehicleFreight) {
            this.vehicleFreight = vehicleFreight;
        }

        public String getVehicleNum() {
            return this.vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getVehicleNumber() {
            return this.vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        /**
         * Write-back default of "0.0" for an empty vehicleWeight.
         */
        public String getVehicleWeight() {
            if (StringUtils.isEmpty(this.vehicleWeight)) {
                this.vehicleWeight = "0.0";
            }

            return this.vehicleWeight;
        }

        public void setVehicleWeight(String vehicleWeight) {
            this.vehicleWeight = vehicleWeight;
        }

        /**
         * Write-back default of "0.0" for an empty weight.
         */
        public String getWeight() {
            if (StringUtils.isEmpty(this.weight)) {
                this.weight = "0.0";
            }

            return this.weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Maps the state code to the adapter's view type: "T" gives 1, "O" gives 0, "I" gives 2,
         * and "E" or "P" give 3. Each test calls equals on getState, so a null state throws before
         * any type is chosen.
         */
        public int getItemType() {
            if (this.getState().equals("T")) {
                return 1;
            } else if (this.getState().equals("O")) {
                return 0;
            } else if (this.getState().equals("I")) {
                return 2;
            } else {
                // Any code not matched above falls back to 0, the same type as "O"; for example
                // "X" gives 0 and "P" gives 3.
                return !this.getState().equals("E") && !this.getState().equals("P") ? 0 : 3;
            }
        }

        /**
         * Reads the fields directly rather than through the getters, so each defaulting getter's
         * value shows only after that getter has run once. The three int states, carState and
         * informationFeeState are not printed.
         */
        public String toString() {
            return "RowsBean{alreadyWeight='" + this.alreadyWeight + '\'' + ", bringBill='" + this.bringBill + '\'' + ", carrierCreateTime='" + this.carrierCreateTime + '\'' + ", carrierNum='" + this.carrierNum + '\'' + ", maxFreight='" + this.maxFreight + '\'' + ", carrierPayState='" + this.carrierPayState + '\'' + ", carrierState='" + this.carrierState + '\'' + ", carrierVehicleNum='" + this.carrierVehicleNum + '\'' + ", carrierCarryWeight='" + this.carrierCarryWeight + '\'' + ", contactName='" + this.contactName + '\'' + ", custCity='" + this.custCity + '\'' + ", custCityName='" + this.custCityName + '\'' + ", custFactory='" + this.custFactory + '\'' + ", custId='" + this.custId + '\'' + ", custName='" + this.custName + '\'' + ", custProv='" + this.custProv + '\'' + ", custProvName='" + this.custProvName + '\'' + ", custTel='" + this.custTel + '\'' + ", demindCarrierId='" + this.demindCarrierId + '\'' + ", demindId='" + this.demindId + '\'' + ", demindNum='" + this.demindNum + '\'' + ", demindVehicleId='" + this.demindVehicleId + '\'' + ", destAddr='" + this.destAddr + '\'' + ", carrierFreight='" + this.carrierFreight + '\'' + ", goodsCode='" + this.goodsCode + '\'' + ", goodsName='" + this.goodsName + '\'' + ", informationFee='" + this.informationFee + '\'' + ", loadEndtime='" + this.loadEndtime + '\'' + ", loadStarttime='" + this.loadStarttime + '\'' + ", certName='" + this.certName + '\'' + ", originAddr='" + this.originAddr + '\'' + ", originCity='" + this.originCity + '\'' + ", originCityName='" + this.originCityName + '\'' + ", originProvince='" + this.originProvince + '\'' + ", originProvinceName='" + this.originProvinceName + '\'' + ", payState='" + this.payState + '\'' + ", payer='" + this.payer + '\'' + ", remainingTime='" + this.remainingTime + '\'' + ", remark='" + this.remark + '\'' + ", residualNum='" + this.residualNum + '\'' + ", shipFactory='" + this.shipFactory + '\'' + ", shipId='" + this.shipId + '\'' + ", shipName='" + this.shipName + '\'' + ", shipTelephone='" + this.shipTelephone + '\'' + ", state='" + this.state + '\'' + ", stateDesc='" + this.stateDesc + '\'' + ", totalFreight='" + this.totalFreight + '\'' + ", vehicleFreight='" + this.vehicleFreight + '\'' + ", vehicleNum='" + this.vehicleNum + '\'' + ", vehicleNumber='" + this.vehicleNumber + '\'' + ", vehicleWeight='" + this.vehicleWeight + '\'' + ", weight='" + this.weight + '\'' + ", createTime='" + this.createTime + '\'' + ", carrierTelephone='" + this.carrierTelephone + '\'' + ", carrierRemark='" + this.carrierRemark + '\'' + ", memberPhotoThumb='" + this.memberPhotoThumb + '\'' + ", shipLatitude='" + this.shipLatitude + '\'' + ", shipLongitude='" + this.shipLongitude + '\'' + ", custLatitude='" + this.custLatitude + '\'' + ", custLongitude='" + this.custLongitude + '\'' + ", shortfall='" + this.shortfall + '\'' + ", penalty='" + this.penalty + '\'' + ", groupId='" + this.groupId + '\'' + ", arriveTimes='" + this.arriveTimes + '\'' + ", arriveTimeState='" + this.arriveTimeState + '\'' + ", arriveTime='" + this.arriveTime + '\'' + ", amountState='" + this.amountState + '\'' + ", amount='" + this.amount + '\'' + ", billType='" + this.billType + '\'' + '}';
        }
    }
}
