package smart.bozedu.com.smartschool.model;

/**
 * Envelope of every server reply: code "1" means success, data holds the payload.
 */
public class ResponseBean<T> {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
