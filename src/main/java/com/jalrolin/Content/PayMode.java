package com.jalrolin.Content;

/**
 * Pay-mode codes sent with payments: B wallet balance, C Alipay, D WeChat.
 */
public class PayMode {
    public static final String BALANCE = "B";//余额
    public static final String ALIPAY = "C";//支付宝
    public static final String WECHAT = "D";//微信

    /**
     * Display label of a code; an unknown code is shown as it is.
     */
    public static String getPayMode(String code) {
        return BALANCE.equals(code) ? "余额支付"
                : ALIPAY.equals(code) ? "支付宝支付"
                : WECHAT.equals(code) ? "微信支付"
                : code;
    }
}
