package com.jalrolin.diver.bean.mine;

/**
 * Wallet balance: total, the part that may be drawn, and the locked part.
 */
public class BalanceBean {
    private String balance;
    private String drawAmounts;
    private String lockAmounts;

    public String getBalance() {
        return balance;
    }

    public String getDrawAmounts() {
        return drawAmounts;
    }

    public String getLockAmounts() {
        return lockAmounts;
    }
}
