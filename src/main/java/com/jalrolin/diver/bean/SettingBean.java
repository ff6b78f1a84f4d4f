package com.jalrolin.diver.bean;

/**
 * Platform settings (getSetting): the customer-service hotline.
 */
public class SettingBean {
    private String serviceTel;

    public String getServiceTel() {
        return serviceTel;
    }
}
