/*
 * The answer of an Alipay payment, read from the map that PayTask.payV2 returns: resultStatus
 * ("9000" means paid) and result.
 */
package com.cyralor.user.newalipay;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
