/*
 * Holds seven string fields (appid, sign, partnerid, prepayid, packages, noncestr, timestamp) plus
 * one nested DemindVehicleBean record, each with a plain getter and setter and a toString. Unlike
 * RealNameBean, the getters here return fields unchanged, so an unset field comes back as null and
 * callers must check for it. No field is computed from another, and the only method that calls
 * another is toString, which pulls in the nested record's toString.
 */
package com.jalrolin.diver.bean.base;

/**
 * Declares no interfaces and no superclass, so unlike RealNameBean it is not Serializable; the
 * nested record is not either.
 */
public class WxOrderInfoBean {

    /**
     * The setter stores the reference given and the getter hands back the same object, so changes
     * made through getDemindVehicle().setState(...) show up in this instance without calling
     * setDemindVehicle again.
     */
    private DemindVehicleBean demindVehicle;
    private String appid;
    /**
     * sign is stored as set; nothing here computes it from the other fields, so changing appid,
     * prepayid or any other value leaves it as it was.
     */
    private String sign;
    private String partnerid;
    private String prepayid;
    private String packages;
    private String noncestr;
    /**
     * timestamp is text, not a number; a caller that needs arithmetic has to parse it, and
     * Long.parseLong throws NumberFormatException on a null value.
     */
    private String timestamp;

    public DemindVehicleBean getDemindVehicle() {
        // Returns null until setDemindVehicle is called, so chained calls such as
        // getDemindVehicle().getPlateNumber() throw NullPointerException on a fresh instance.
        return demindVehicle;
    }

    public void setDemindVehicle(DemindVehicleBean demindVehicle) {
        this.demindVehicle = demindVehicle;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // demindVehicle is concatenated without quotes, which calls DemindVehicleBean.toString for
        // a set value and prints null for an unset one; the string fields print inside quotes, so
        // an unset one appears as 'null'.
        return "WxOrderInfoBean{" +
                "demindVehicle=" + demindVehicle +
                ", appid='" + appid + '\'' +
                ", sign='" + sign + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packages='" + packages + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    /**
     * Static, so it can be created on its own as new WxOrderInfoBean.DemindVehicleBean() and has
     * no link back to an enclosing instance.
     */
    public static class DemindVehicleBean {

        /**
         * All seventeen fields are strings with plain accessors that return null when unset; the
         * place name fields share names with fields in RealNameBean but are separate values, not
         * shared with it.
         */
        private String createTime;
        private String custCityName;
        private String custProvName;
        private String demindCarrierId;
        private String demindId;
        private String demindVehicleId;
        private String demindVehicleNum;
        /**
         * informationFee holds a fee value as text, so it keeps whatever decimal form was set, and
         * callers parse it before doing arithmetic.
         */
        private String informationFee;
        private String memberId;
        private String originCityName;
        private String originProvinceName;
        private String payCode;
        /**
         * payState, state and stateDesc are independent; setting one does not change the others,
         * so a caller updating a state sets its description separately.
         */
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

        @Override
        public String toString() {
            // Every field is printed in quotes in declaration order, so an unset field shows as
            // 'null' inside quotes.
            return "DemindVehicleBean{" +
                    "createTime='" + createTime + '\'' +
                    ", custCityName='" + custCityName + '\'' +
                    ", custProvName='" + custProvName + '\'' +
                    ", demindCarrierId='" + demindCarrierId + '\'' +
                    ", demindId='" + demindId + '\'' +
                    ", demindVehicleId='" + demindVehicleId + '\'' +
                    ", demindVehicleNum='" + demindVehicleNum + '\'' +
                    ", informationFee='" + informationFee + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", originCityName='" + originCityName + '\'' +
                    ", originProvinceName='" + originProvinceName + '\'' +
                    ", payCode='" + payCode + '\'' +
                    ", payState='" + payState + '\'' +
                    ", plateNumber='" + plateNumber + '\'' +
                    ", state='" + state + '\'' +
                    ", stateDesc='" + stateDesc + '\'' +
                    ", sts='" + sts + '\'' +
                    '}';
        }
    }
}
