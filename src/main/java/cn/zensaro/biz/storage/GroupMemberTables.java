/*
 * Names one member table per group and turns a GroupMemberRecord into ContentValues keyed by the
 * same column names that GroupMemberSchema uses to create that table.
 */
package cn.zensaro.biz.storage;

import android.content.ContentValues;

import cn.zensaro.biz.entity.GroupMemberRecord;

/**
 * The per-group member tables: their names and row values.
 */
public final class GroupMemberTables {
    public static final String COLUMN_MEMBER_ID = "member_id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_SILENT = "silent";
    public static final String COLUMN_JOIN_TIME = "join_time";
    private static final String TABLE_PREFIX = "group_member_";

    /**
     * Group 42 gives group_member_42, and a negative id keeps its minus sign in the name.
     */
    public static String tableName(long groupId) {
        return TABLE_PREFIX + groupId;
    }

    public static ContentValues toValues(GroupMemberRecord record) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MEMBER_ID, record.getMemberId());
        values.put(COLUMN_TYPE, record.getType());
        // The boolean is written as 1 or 0 to fit the INTEGER column, which defaults to 0.
        values.put(COLUMN_SILENT, record.isSilent() ? 1 : 0);
        values.put(COLUMN_JOIN_TIME, record.getJoinTime());
        return values;
    }
}
