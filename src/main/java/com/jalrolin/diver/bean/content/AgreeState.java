/*
 * Holds one-letter agreement codes and tests a state against the agree code.
 */
package com.jalrolin.diver.bean.content;

/**
 * 同意邀请（订单）和不同意邀请（货源）
 */
public class AgreeState {
    public static final String AGREE = "Y";//同意
    public static final String WAIT = "W";//不同意

    /**
     * Case-sensitive match; a null state throws.
     */
    public static boolean isAgree(String  state){
        if (state.equals(AGREE)) return true;
        else return false;
    }
}
