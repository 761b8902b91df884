package cn.velvodex.pay;

/**
 * The outcome of a WeChat Pay or Alipay payment as the pay screens receive it: a result code and a
 * message.
 */
public class HfPayResult {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
