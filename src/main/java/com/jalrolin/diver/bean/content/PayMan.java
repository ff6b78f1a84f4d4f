/*
 * Holds payer codes A and B, plus Chinese title labels for shipper and receiver.
 */
package com.jalrolin.diver.bean.content;

/**
 * 付款方
 */
public class PayMan {
    public static final String PULISH = "A";
    public static final String RECEIVER = "B";
    //以下 为标题显示同类型参数； 有待梳理；
    public static final String PULISH_MAN = "发货方";
    public static final String RECEIVE_MAN = "收货方";
}
