/*
 * Routes registration and posting through the default EventBus, so every caller shares one bus.
 * register checks first, so registering the same subscriber twice is skipped instead of reaching
 * EventBus, which rejects a repeat registration with an exception.
 */
package smart.bozedu.com.smartschool.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
