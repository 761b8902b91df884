package cn.velvodex.pay;

import java.util.Map;

/**
 * The result map of an Alipay payV2 call: resultStatus ("9000" paid), result (the signed answer to
 * verify) and memo (the message for the user).
 */
public class PayResultV2 {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResultV2(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
