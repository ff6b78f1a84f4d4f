package cn.zensaro.biz.database;

import static cn.zensaro.biz.storage.GroupMemberTables.COLUMN_JOIN_TIME;
import static cn.zensaro.biz.storage.GroupMemberTables.COLUMN_MEMBER_ID;
import static cn.zensaro.biz.storage.GroupMemberTables.COLUMN_SILENT;
import static cn.zensaro.biz.storage.GroupMemberTables.COLUMN_TYPE;

public final class GroupMemberSchema {

    /** One row per member id (a second insert of a member is ignored by its primary key). */
    public static String createTableSql(String table) {
        return "CREATE TABLE IF NOT EXISTS " + table + " (" + COLUMN_MEMBER_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_TYPE + " INTEGER NOT NULL DEFAULT 0, " + COLUMN_SILENT + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_JOIN_TIME + " INTEGER NOT NULL DEFAULT 0)";
    }
}
