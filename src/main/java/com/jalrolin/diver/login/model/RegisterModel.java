package com.jalrolin.diver.login.model;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

/**
 * Register reply; data carries the new account's partyId.
 */
public class RegisterModel extends RxBaseM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String partyId;

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }
    }
}
