/*
 * Copies the status and result strings out of the Alipay payV2 result map; memo is not kept.
 */
package com.jalrolin.diver.utils.AliPay;

import java.util.Map;

/**
 * The map PayTask.payV2 answers with: resultStatus ("9000" paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so getResultStatus then matches no status code.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
