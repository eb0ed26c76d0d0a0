package smart.bozedu.com.smartschool.model;

/**
 * Envelope of every server reply: code "1" means success, msg explains a failure, data holds the
 * payload.
 */
public class ResponseBean<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
