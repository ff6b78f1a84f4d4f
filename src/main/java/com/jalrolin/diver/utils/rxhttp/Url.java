/*
 * Holds the server address and every endpoint path as string constants, grouped by module in the
 * comments. baseImgUrl and baseUrl are both built from the same ip, so changing ip moves image
 * loading and API calls together. baseUrl carries RxHttp's @DefaultDomain, so requests given only
 * a path are sent to that domain.
 */
package com.jalrolin.diver.utils.rxhttp;

import rxhttp.wrapper.annotation.DefaultDomain;

public class Url {
    private static final String ip = "http://203.0.113.10:80";// 服务器
    /**
     * The image root is the API root without its trailing "api/v12/" segment.
     */
    public static final String baseImgUrl = ip + "/canggang/";//图片地址
    @DefaultDomain
    public static final String baseUrl = ip + "/canggang/api/v12/";//接口地址
    /**
     * Unlike the other paths, this one has no leading slash and carries a query string fixing
     * pageType to V.
     */
    public static final String getStartPage = "app/StartPage/getStartPage.html?pageType=V";//闪屏页
    //账户模块
    public static final String login = "/member/account/login.html";//登录

    public static final String register = "/member/account/register.html";//注册

    //司机基础模块
    public static final String authenticatingstate = "/member/baseinfo/authenticatingstate.html";//查询认证状态

    /**
     * Shares its file name with getRealname2 below; the two differ only by module directory.
     */
    public static final String getRealname = "/member/baseinfo/getRealname.html";//设置身份证姓名1

    public static final String getRealname2 = "/member/demindVehicle/getRealname.html";//设置身份证姓名2 获取车辆信息可用

    public static final String querauthenticatingstate = "/member/baseinfo/querauthenticatingstate.html";//司机身份认证页面信息显示

    public static final String submitRealname = "/member/baseinfo/submitRealname.html";//提交认证信息

    public static final String updateidCard = "/member/baseinfo/updateidCard.html";//修改身份证认证

    //司机车辆模块
    public static final String getowner = "/member/demindVehicle/getowner.html";//请求控制器

    public static final String addcar = "/member/demindVehicle/addcar.html";//保存车辆信息

    public static final String updatecar = "/member/demindVehicle/updatecar.html";//更新车辆信息

    /**
     * Each path below is resolved against baseUrl, like those above, unless a request names
     * another domain.
     */
    public static final String getDemindList = "/member/demindVehicle/getDemindList.html";//如果状态为审核通过的列表：(列表)


    //司机订单模块
    public static final String vehicleJoinOrderZero = "/member/order/vehicleJoinOrderZero.html";//请求控制器

    //司机银行卡管理
    public static final String getBankcardList = "/member/bankcard/getBankcardList.html";//获取银行卡列表

    public static final String updatedefaults = "/member/bankcard/updatedefaults.html";//修改银行卡的默认值

    //收款卡申请状态查询
    public static final String querReceivablesBankcard = "/member/bankcard/querReceivablesBankcard.html";

    //首页模块
    public static final String getIndexDemindList = "/member/demindVehicle/getIndexDemindList.html";//获取首页车辆状态

    /**
     * Goods details come from the same demindVehicle module as the home-page vehicle entries.
     */
    public static final String getDemindVehicleDetails = "/member/demindVehicle/getDemindVehicleDetails.html";//货物详情

    public static final String getIndexDehindDetails = "/member/demindVehicle/getIndexDehindDetails.html";//获取首页车辆详情
}
