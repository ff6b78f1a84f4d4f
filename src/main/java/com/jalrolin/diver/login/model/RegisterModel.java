package com.jalrolin.diver.login.model;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

/**
 * Register reply; data is the new account's login data (partyId, token), stored as a login is.
 */
public class RegisterModel extends RxBaseM {
    private LoginModel.DataBean data;

    public LoginModel.DataBean getData() {
        return data;
    }

    public void setData(LoginModel.DataBean data) {
        this.data = data;
    }
}
