package com.jalrolin.diver.login.model;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

/**
 * Start-page reply; data is the relative path of the splash image.
 */
public class GetStartPageModel extends RxBaseM {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
