package com.jalrolin.base.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Base of the list beans.
 */
public class BaseBean implements Serializable {

    /**
     * A number for display: empty gives "0", trailing zeros are dropped ("120.00" gives "120").
     */
    protected String checkNumStr(String num) {
        if (num == null || num.trim().isEmpty()) {
            return "0";
        }
        try {
            return new BigDecimal(num.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }
}
