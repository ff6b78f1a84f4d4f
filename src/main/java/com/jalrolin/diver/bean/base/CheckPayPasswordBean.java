package com.jalrolin.diver.bean.base;

/**
 * Reply of checkPayPassword: whether a pay password is set.
 */
public class CheckPayPasswordBean {
    private boolean hasPassword;

    public boolean hasPassword() {
        return hasPassword;
    }
}
