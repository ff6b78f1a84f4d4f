package cn.zensaro.biz.database;

import android.database.sqlite.SQLiteDatabase;

import cn.zensaro.common.log.Logger;

import java.util.Collection;
import java.util.Set;

/**
 * Group table data step for databases before v9. Its statements belong to the hidden string
 * tables of this storage layer, so none are run here.
 */
public final class GroupTableMigrationV9 {

    public static void migrate(SQLiteDatabase db, Set<String> ckeys, Collection<String> tables) {
        Logger.d("GroupTableMigrationV9", "tables: " + tables.size());
    }
}
