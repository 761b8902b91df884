package cn.velvodex.http;

/**
 * The envelope of a REST answer (JSON): a result code, 0 for success, a message, and the data.
 */
public class BaseEntity<T> {

    private static final int SUCCESS_CODE = 0;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }


    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
