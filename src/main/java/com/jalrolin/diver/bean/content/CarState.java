package com.jalrolin.diver.bean.content;

/**
 * Vehicle state codes, compared as one-letter strings; O means idle.
 */
public interface CarState {
    String ORDER = "O";//空闲
    String IN_PROCESS ="I";//处理中
    String REFUSE ="R";//车辆独立（不上架）车经理拒绝
    String REVIEWED ="E";//已审车辆
    String TRANSIT ="T";//待审车辆
}
