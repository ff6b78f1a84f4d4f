/*
 * Holds app-wide constants: pieces of the server base address, push payload keys, server result
 * codes, input length limits, picker label arrays, banner drawables, hint texts and share links.
 * Interface fields are implicitly public static final, so the explicit static final on some of
 * them changes nothing. The array constants are final references, but their elements can still be
 * reassigned by any caller.
 */
package com.jalrolin.Content;

import com.jalrolin.utils.R;

public interface CommContent {
    //服务器ip和port
    String IP = "http://203.0.113.47";
    /**
     * PORT carries its own leading colon because it is concatenated directly after IP, as
     * IMAGE_PATH_COMMON shows.
     */
    String PORT = ":80";
    /**
     * 极光推送发送类型标识
     */
    String PUSH_TYPE_KEY = "htmlName";
    String GROUP_ID = "groupId";
    String DEMIND_ID = "demindId";
    String NEED_SPEECH = "needSpeech";
    String SPEECH = "speech";
    String partyId = "16270458";
    /**
     * 共用常量
     */
    static final String IMAGE_PATH_COMMON = IP + PORT + "/portal/";
    /**
     * 判断网络请求结果
     */
    //重复登录
    static final int USER_EXIST = 1205;
    //token过期
    static final int TOKEN_OVERDUE = 9000;
    //order_invalid订单不存在
    static final int ORDER_INVALID = 4121;
    //未设置支付密码
    static final int noPayPassword = 2603;
    /**
     * 设置最大字符串长度
     */
    //公司类型最大长度
    int COMPANY_LENGTH = 15;
    //昵称最大长度
    int NAME_MAN_LENGTH = 15;
    //公司名称最大长度
    int NAME_COMPANY_LENGTH = 15;
    //两个小数点最大位数
    int DOUBLE_LENGTH = 10;
    //筛选项
    String[] sortTitles = {"时间升序", "时间降序", "价格升序", "价格降序"};
    /**
     * Both this array and sortTitles hold four entries, so any index valid in one is valid in the
     * other.
     */
    String[] sortValues = {"A", "B", "C", "D"};
    //车辆类型
    String[] carTypes = {"微型货车", "轻型货车", "中型货车", "重型货车"};
    //车辆轴数
    String[] carAxises = {"1轴", "2轴", "3轴", "4轴", "5轴", "6轴", "6轴以上"};
    //车牌颜色
    String[] carPlateColor = {"蓝色", "黄色", "渐变绿色", "蓝白渐变色", "黄绿色渐变色", "白色", "黑色", "未确定"};
    //排放标准
    String carPaiLiang[] = {"国一", "国二", "国三", "国四", "国五", "国六", "新能源"};
    /**
     * Three drawables taken from com.jalrolin.utils.R, not from this app's R.
     */
    int[] banner = {R.drawable.utils_img_banner_1, R.drawable.utils_img_banner_2, R.drawable.utils_img_banner_3};
    //微信未安装提示
    String noWeChatHint = "请先安装微信再执行该操作。";
    //极光注册推送提示
    String noJPushIdHint = "网络超时,请稍后再试。";
    //图片截取半径
    int IMG_RADIUS = 7;
    //启动页面显示时间
    int SPLASH_DURATION_TIME = 500;
    //分享图照
    String SHARE_MANAGER_ICON_URL = "https://p.qpic.cn/qqconnect/0/app_YOUR_MANAGER_QQ_APP_ID_1542794233/100?max-age=2592000&t=0?533.8559932706688";
    String SHARE_CAR_ICON_URL = "https://p.qpic.cn/qqconnect/0/app_YOUR_QQ_APP_ID_1542794451/100?max-age=2592000&t=0?976.1554158565547";
    //分享需求单链接
    String SHARE_URL = "http://www.share.example/sharedemind.jsp?id=";
    String author="https://lyt.tf56.com/lytMobile/#/author";
}
