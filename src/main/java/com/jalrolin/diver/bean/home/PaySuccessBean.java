package com.jalrolin.diver.bean.home;

import com.jalrolin.diver.bean.base.PayOrderInfo;

/**
 * Reply of a paid or free order take: the same shape as PayOrderInfo (the new demindVehicle).
 */
public class PaySuccessBean extends PayOrderInfo {
}
