package com.jalrolin.diver.bean.content;

/**
 * 订单状态
 */
public interface OrderState {
    String SUBSCRIBE = "O";//订单状态为:已派定
    String IN_TRANSPORT = "T";//订单状态为:在途
    String WAIT_CHECK = "I";//订单状态为:验收
    String ALREADY_CHECK = "E";//订单状态为:验收已通过
    /**
     * P is a second code for acceptance passed, beside E.
     */
    String ALREADY_CHECK2 = "P";//订单状态为:验收已通过
    String WAIT_PAY = "W";//订单状态为:待运费
    /**
     * The int codes run 0 to 4 in flow order, with one value for passed.
     */
    public static final int INT_SUBSCRIBE = 0;//订单状态为:已派定
    public static final int INT_IN_TRANSPORT = 1;//订单状态为:在途
    public static final int INT_WAIT_CHECK = 2;//订单状态为:验收
    public static final int INT_ALREADY_CHECK = 3;//订单状态为:验收通过
    public static final int INT_WAIT_PAY = 4;//订单状态为:待运费
    
}
