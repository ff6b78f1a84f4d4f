/*
 * Upgrades an SQLite database from an older schema version inside one transaction. upgrade runs
 * each step whose threshold is above oldVersion, in ascending order, mostly by executing
 * statements from the decoded string table. Below 5 it also rewrites each row's stored id list
 * through IdConverter. Below 15 it calls migrateGroupMembers, which turns each row's JSON id sets
 * into a separate member table. The string table is filled once in the static initializer and read
 * by all three methods.
 */
package cn.zensaro.biz.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.common.log.Logger;
import cn.zensaro.common.json.JsonUtil;
import cn.zensaro.biz.storage.GroupMemberTables;
import cn.zensaro.biz.entity.GroupMemberRecord;
import cn.zensaro.biz.util.IdConverter;
import com.google.gson.reflect.TypeToken;
import cn.jpush.im.android.api.model.GroupMemberInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupMemberUpgrader {

    /**
     * Decoded entries addressed by fixed index; each index always means the same table name,
     * column name, SQL statement or log text.
     */
    private static final String[] strings;

    // XOR-decoded string table
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        String[] decrypted = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int len = chars.length;
            // Each character is XORed with a mask chosen by its position modulo 5, so the five
            // masks repeat; for example, position 7 gives 7 % 5 = 2 and uses mask 126.
            int i = 0;
            do {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 34;
                        break;
                    case 1:
                        mask = 60;
                        break;
                    case 2:
                        mask = 126;
                        break;
                    case 3:
                        mask = 9;
                        break;
                    default:
                        mask = 39;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
                i++;
            } while (i < len);
            // Interning makes equal decoded strings share one instance.
            decrypted[index] = new String(chars).intern();
        }
        strings = decrypted;
    }

    // Builds a member table per group from the stored id sets
    private static void migrateGroupMembers(int oldVersion, SQLiteDatabase db) {
        // Repeats the caller's check, so a direct call with oldVersion 15 or higher does nothing.
        if (15 > oldVersion) {
            Cursor cursor = db.query(strings[6],
                    new String[]{strings[15], strings[19], strings[12], strings[18], strings[17]},
                    null, null, null, null, null);
            // A null or empty cursor skips the loop and is closed below without creating any
            // member table.
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    while (cursor.moveToNext()) {
                        long groupId = cursor.getLong(cursor.getColumnIndex(strings[15]));
                        long ownerId = cursor.getLong(cursor.getColumnIndex(strings[19]));
                        // Each of the three columns is parsed as a JSON set of longs; a null
                        // result means that set is simply not applied.
                        Set<Long> adminIds = JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex(strings[12])), new TypeToken<Set<Long>>() {
                        });
                        Set<Long> keeperIds = JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex(strings[17])), new TypeToken<Set<Long>>() {
                        });
                        Set<Long> silentIds = JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex(strings[18])), new TypeToken<Set<Long>>() {
                        });

                        // Only ids from the strings[12] set become members, so owner, keeper or
                        // silent ids outside it are ignored; for example, with set {1, 2} and
                        // owner 3 no owner flag is set. LinkedHashMap keeps the set's order for
                        // the inserts.
                        Map<Long, GroupMemberRecord> members = new LinkedHashMap<>();
                        if (adminIds != null) {
                            for (long memberId : adminIds) {
                                // Every member starts with type 0; owner and keeper types are
                                // added to it afterwards.
                                GroupMemberRecord newMember = new GroupMemberRecord(memberId, 0L);
                                members.put(newMember.getMemberId(), newMember);
                            }
                        }

                        if (members.containsKey(ownerId)) {
                            members.get(ownerId).addType(GroupMemberInfo.Type.group_owner.getValue());
                        }

                        if (keeperIds != null) {
                            for (long keeperId : keeperIds) {
                                if (members.containsKey(keeperId)) {
                                    members.get(keeperId).addType(GroupMemberInfo.Type.group_keeper.getValue());
                                }
                            }
                        }

                        if (silentIds != null) {
                            for (long silentId : silentIds) {
                                if (members.containsKey(silentId)) {
                                    members.get(silentId).setSilent(true);
                                }
                            }
                        }

                        String tableName = GroupMemberTables.tableName(groupId);
                        db.execSQL(GroupMemberSchema.createTableSql(tableName));
                        for (GroupMemberRecord newMember : members.values()) {
                            // CONFLICT_IGNORE skips a row that breaks a constraint of the new
                            // table instead of throwing, so the whole upgrade transaction is not
                            // rolled back.
                            db.insertWithOnConflict(tableName,
                                    null, GroupMemberTables.toValues(newMember), SQLiteDatabase.CONFLICT_IGNORE);
                        }
                    }
                } finally {
                    cursor.close();
                }
                // Returns after the finally block has closed the cursor, so the close below runs
                // only for an empty cursor.
                return;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * All steps share one transaction: if any statement throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every step. The steps add up, so oldVersion 11 runs
     * the steps below 12, 13, 14 and 15, in that order.
     */
    public static void upgrade(SQLiteDatabase db, int oldVersion) {
        try {
            db.beginTransaction();

            if (5 > oldVersion) {
                db.execSQL(strings[13]);

                if (4 >= oldVersion) {
                    Cursor cursor = db.query(strings[6],
                            new String[] {strings[15], strings[12]},
                            null, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        try {
                            // One ContentValues is reused; each put replaces the same key, so each
                            // update writes only the current row's list.
                            ContentValues values = new ContentValues();
                            TypeToken<Set<Long>> idSetType = new TypeToken<Set<Long>>() {
                            };
                            while (cursor.moveToNext()) {
                                long groupId = cursor.getLong(cursor.getColumnIndex(strings[15]));
                                Set<Long> adminIds = JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex(strings[12])), idSetType);
                                // Converts the parsed ids using the app key, then serializes the
                                // result back to JSON and writes it to the row whose id is bound
                                // to the strings[5] where clause.
                                List<Long> newAdminIds = IdConverter.convertIds(
                                        db, adminIds, JCoreInterface.getAppKey());
                                values.put(strings[12], JsonUtil.toJson(newAdminIds));
                                db.update(strings[6],
                                        values, strings[5], new String[] {
                                        String.valueOf(groupId)
                                });
                            }
                        } finally {
                            cursor.close();
                        }
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            if (6 > oldVersion) {
                db.execSQL(strings[16]);
            }

            // Checks the column first, because adding a column that already exists would throw and
            // roll back the whole upgrade.
            if (7 > oldVersion && !columnExists(db, strings[6], strings[8])) {
                db.execSQL(strings[11]);
            }

            if (9 > oldVersion) {
                db.execSQL(strings[7]);
            }

            if (12 > oldVersion) {
                db.execSQL(strings[14]);
            }

            if (13 > oldVersion) {
                db.execSQL(strings[10]);
            }

            if (14 > oldVersion) {
                db.execSQL(strings[9]);
            }

            if (15 > oldVersion) {
                // Runs last, so the member tables are built after every earlier statement has been
                // applied.
                migrateGroupMembers(oldVersion, db);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns true when the strings[4] query, bound to the table and column, yields at least one
     * row. A failed query is logged and gives false, so the caller then runs its statement.
     */
    private static boolean columnExists(SQLiteDatabase db, String table, String column) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(strings[4], new String[]{table, column});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            Logger.e(strings[1], new StringBuilder(strings[3]).append(ex.getMessage()).toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Logs the column and the result whether or not the query failed.
        Logger.d(strings[1],
                new StringBuilder(strings[0])
                        .append(column)
                        .append(strings[2])
                        .append(result).toString());

        return result;
    }
}
