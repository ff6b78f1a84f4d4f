package com.jalrolin.diver.bean;

/**
 * Data of the SMS and password-retrieval replies: a short-lived token for the next step.
 */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
