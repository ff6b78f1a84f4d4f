package com.jalrolin.diver.bean.content;

/**
 * 认证类型
 */
public interface CertType {
    /**
     * Certification type codes; a company is marked E, not C.
     */
    String PERSONAL = "P";//个人
    String COMPANY = "E";//企业
}
