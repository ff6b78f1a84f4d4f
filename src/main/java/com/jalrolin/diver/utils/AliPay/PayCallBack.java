/*
 * Receives the three outcomes of AliPayUtil.payV2, called from its handler.
 */
package com.jalrolin.diver.utils.AliPay;

public interface PayCallBack {
    void success();

    void error();

    void faild();
}
