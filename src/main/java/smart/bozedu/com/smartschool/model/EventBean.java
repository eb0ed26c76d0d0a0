package smart.bozedu.com.smartschool.model;

/**
 * An EventBus message told apart by its key, such as Const.REFRESH_DUBAN_LIST.
 */
public class EventBean {
    private String key;

    public EventBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
