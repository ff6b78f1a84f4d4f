/*
 * Holds one-letter bill audit codes and maps them to Chinese display labels.
 */
package com.jalrolin.diver.bean.content;

public class CheckBillState {
    public static final String AUDIT_WITING = "A";//待审核
    public static final String AUDIT_PASSED = "P";//审核通过
    public static final String AUDIT_REJECTED = "R";//审核被驳回
    public static final String ALREADY_PAY = "B";//已付款

    /**
     * Checks A, P, R, B in turn, so "R" gives 驳回; any other code gives 状态错误, and null throws.
     */
    public static String getState(String state){
        return (state.equals(AUDIT_WITING)) ? "待审核"
                : (state.equals(AUDIT_PASSED)) ? "审核通过"
                :  (state.equals(AUDIT_REJECTED)) ? "驳回"
                : (state.equals(ALREADY_PAY)) ? "已付款"
                : "状态错误";
    }
}
