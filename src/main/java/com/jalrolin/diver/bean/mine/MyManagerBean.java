/*
 * Wraps one page of linked or recommended managers. Each row holds the manager's ids, names, phone
 * numbers, pictures and link state, read only through getters.
 */
package com.jalrolin.diver.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * One page of managers linked to the driver (or recommended). sts is Y (agreed) or W (waiting);
 * originator is who invited: V (vehicle) or M (manager).
 */
public class MyManagerBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        /**
         * Read through getIsCompany(), not isCompany().
         */
        private boolean isCompany;
        private String memberIdM;
        private String memberVehicleId;
        private String contactName;
        private String certName;
        private String mobile;
        private String telephone;
        private String memberPhotoThumb;
        private String transportThumb;
        /**
         * A count held as text.
         */
        private String demindNums;
        /**
         * sts and originator are Strings compared by equals; a value other than the documented
         * letters matches none of those checks.
         */
        private String sts;
        private String originator;

        public String getMemberIdM() {
            return memberIdM;
        }

        public String getMemberVehicleId() {
            return memberVehicleId;
        }

        public String getContactName() {
            return contactName;
        }

        public String getCertName() {
            return certName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getMemberPhotoThumb() {
            return memberPhotoThumb;
        }

        public String getTransportThumb() {
            return transportThumb;
        }

        public String getDemindNums() {
            return demindNums;
        }

        public String getSts() {
            return sts;
        }

        public String getOriginator() {
            return originator;
        }

        public boolean getIsCompany() {
            return isCompany;
        }
    }
}
