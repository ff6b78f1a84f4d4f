/*
 * Read-only bean of the driver's base data: certificate number, contact name, telephone and
 * maximum load, all kept as strings.
 */
package com.jalrolin.diver.bean.mine;

/**
 * The driver's base information (baseinfo/getBaseinfo).
 */
public class BaseInfoBean {
    private String certNo;
    private String contactName;
    private String telephone;
    /**
     * The maximum load is text, so parse it before comparing weights.
     */
    private String maxLoad;

    public String getCertNo() {
        return certNo;
    }

    public String getContactName() {
        return contactName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMaxLoad() {
        return maxLoad;
    }
}
