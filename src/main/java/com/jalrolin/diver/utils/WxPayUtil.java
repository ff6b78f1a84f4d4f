package com.jalrolin.diver.utils;

import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.bean.base.WxOrderInfoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * WeChat payment: hands the server's prepay order to the WeChat app. The result comes back as a
 * BaseResp on EventBus.
 */
public class WxPayUtil {
    private static final WxPayUtil instance = new WxPayUtil();

    public static WxPayUtil getInstance() {
        return instance;
    }

    public boolean isInstallWx() {
        return MyApplication.getWxapi().isWXAppInstalled();
    }

    public void payV2(WxOrderInfoBean info) {
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = info.getPackages();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        MyApplication.getWxapi().sendReq(req);
    }
}
