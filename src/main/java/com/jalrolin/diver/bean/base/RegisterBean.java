package com.jalrolin.diver.bean.base;

/**
 * Data of the Retrofit register reply; nothing reads it.
 */
public class RegisterBean {
}
