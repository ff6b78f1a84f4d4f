/*
 * Holds the one-letter pass and reject codes for waybill approval.
 */
package com.jalrolin.diver.bean.content;

/**
 * 填制运单审核
 */
public class BillApprove {
    public static final String P = "P";//通过
    public static final String R = "R";//驳回
}
