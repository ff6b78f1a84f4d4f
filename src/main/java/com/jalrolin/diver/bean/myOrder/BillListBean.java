package com.jalrolin.diver.bean.myOrder;

/**
 * Data of getBillList; nothing reads it.
 */
public class BillListBean {
}
