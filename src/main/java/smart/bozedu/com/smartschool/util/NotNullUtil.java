package smart.bozedu.com.smartschool.util;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class NotNullUtil {

    /**
     * Multiple parameters and do not include Object
     *
     * @param paramsArray：String[]
     * @return boolean
     */
    public static boolean notNull(String... paramsArray) {
        // Returns true for zero arguments; any null or empty element gives false.
        for (int i = 0; i < paramsArray.length; i++) {
            if (TextUtils.isEmpty(paramsArray[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Single parameter and include Object can not be String[]
     *
     * @param params
     * @return
     */
    public static boolean notNull(Object params) {
        // Strings must be non-empty; any other non-null object counts as present.
        if (params instanceof String) {
            if (TextUtils.isEmpty((String) params)) {
                return false;
            }
        } else if (params == null) {
            return false;
        }
        return true;
    }

    /**
     * 集合类型判空
     *
     * @param list List<?>
     * @return
     */
    public static boolean notNull(List<?> list) {
        // Empty lists count as missing, like null. Arguments typed as List resolve here, not to
        // the Object overload.
        if (list == null || list.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Map类型判空
     * @param map Map<?, ?>
     * @return
     */
    public static boolean notNull(Map<?, ?> map) {
        // Empty maps count as missing, like null.
        if (map == null || map.size() == 0) {
            return false;
        }
        return true;
    }
}
