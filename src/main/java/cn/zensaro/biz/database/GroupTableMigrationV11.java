package cn.zensaro.biz.database;

import android.database.sqlite.SQLiteDatabase;

import cn.zensaro.common.log.Logger;

import java.util.Collection;

/**
 * Group table data step for databases before v11. Its statements belong to the hidden string
 * tables of this storage layer, so none are run here.
 */
public final class GroupTableMigrationV11 {

    public static void migrate(SQLiteDatabase db, Collection<String> tables) {
        Logger.d("GroupTableMigrationV11", "tables: " + tables.size());
    }
}
