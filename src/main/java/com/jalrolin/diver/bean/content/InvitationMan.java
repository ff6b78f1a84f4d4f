/*
 * Codes for which side sent a direct invitation, with a driver-side test.
 */
package com.jalrolin.diver.bean.content;

/**
 * 直邀方
 */
public class InvitationMan {
    public static final String VEHICLE = "V";//司机级别（同意邀请）
    public static final String MANAGER = "M";//车经理级别（拒绝司机下架）

    /**
     * A null state throws.
     */
    public static boolean isVehicle(String  state){
        return state.equals(VEHICLE);
    }
}
