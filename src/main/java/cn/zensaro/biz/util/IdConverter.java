package cn.zensaro.biz.util;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Member ids of old group rows for the current schema. No mapping of old ids is kept in this code,
 * so they carry over unchanged (empty for none).
 */
public final class IdConverter {

    public static List<Long> convertIds(SQLiteDatabase db, Set<Long> ids, String appKey) {
        return ids == null ? new ArrayList<Long>() : new ArrayList<>(ids);
    }
}
