// Stand-in for RxTool's RxDataTool: emptiness checks.
package com.vondear.rxtool;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class RxDataTool {
    /** null, the text "null" or "". */
    public static boolean isNullString(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /** null, an empty text, collection, map or array. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }
}
