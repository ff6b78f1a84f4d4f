/*
 * Carries a list of small records, each with three text fields, in the data field of an RxBaseM
 * subclass; the accessors only store and return references.
 */
package com.jalrolin.diver.mine.bean;

import com.jalrolin.diver.utils.rxhttp.RxBaseM;

import java.util.List;

public class GetownerModel extends RxBaseM { //获取车主信息

    /**
     * May be null or empty, so a caller must null-check it before iterating; the getter returns
     * the list itself, so changes to it are shared.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String auditStateDesc;
        private String certName;
        private String certTypeDesc;

        public String getAuditStateDesc() {
            return auditStateDesc;
        }

        public void setAuditStateDesc(String auditStateDesc) {
            this.auditStateDesc = auditStateDesc;
        }

        public String getCertName() {
            return certName;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getCertTypeDesc() {
            return certTypeDesc;
        }

        public void setCertTypeDesc(String certTypeDesc) {
            this.certTypeDesc = certTypeDesc;
        }
    }
}
