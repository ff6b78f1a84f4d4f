/*
 * Wraps one shared Gson instance that parses JSON to a generic type and writes any object as JSON.
 */
package cn.zensaro.common.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    /** null for null or empty json */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        // The TypeToken's Type keeps generic arguments such as List<Long>.
        return GSON.fromJson(json, typeToken.getType());
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
