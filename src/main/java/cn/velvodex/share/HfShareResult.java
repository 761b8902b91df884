package cn.velvodex.share;

/**
 * The outcome of a share to WeChat as its listeners receive it: a result code and a message.
 */
public class HfShareResult {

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
