package com.jalrolin.diver.bean.content;

/**
 * 验证码类型
 */
public interface SmsCodeType {
    /**
     * Code sent with an SMS code request to say what it is for.
     */
    String REGISTER = "A";//注册
    String FIND_PASSWORD = "B";//找回密码
}
