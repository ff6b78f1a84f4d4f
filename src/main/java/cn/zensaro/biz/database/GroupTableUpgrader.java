/*
 * Upgrades a set of tables whose names are stored encrypted. loadTableMap reads a key, an
 * encrypted id and an IV from each row of the strings[1] table, then decrypts each id with
 * TableCrypto to build a table name. upgrade applies version-gated statements to every such table,
 * then hands the keys and names to the V9 and V11 migration classes, all in one transaction that
 * is rolled back if any step throws.
 */
package cn.zensaro.biz.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.zensaro.common.log.Logger;
import cn.zensaro.biz.storage.TableCrypto;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GroupTableUpgrader {

    /**
     * Decoded entries addressed by fixed index, filled once by the static initializer below.
     */
    private static final String[] strings;

    // XOR-decoded string table
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        String[] decrypted = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int len = chars.length;
            int i = 0;
            do {
                int mask;
                // Same position-cycling XOR as the other upgrader but with different masks; for
                // example, position 6 uses 6 % 5 = 1, mask 77.
                switch (i % 5) {
                    case 0:
                        mask = 33;
                        break;
                    case 1:
                        mask = 77;
                        break;
                    case 2:
                        mask = 21;
                        break;
                    case 3:
                        mask = 22;
                        break;
                    default:
                        mask = 124;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
                i++;
            } while (i < len);
            decrypted[index] = new String(chars).intern();
        }
        strings = decrypted;
    }

    /**
     * A null or empty cursor yields an empty map. If two rows share a key, the later row replaces
     * the earlier one.
     */
    private static Map<String, String> loadTableMap(SQLiteDatabase db) {
        Map<String, String> tableMap = new HashMap<>();
        Cursor cursor = db.query(strings[1],
                new String[] {strings[4], strings[2], strings[5]},
                null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    String ckey = cursor.getString(cursor.getColumnIndex(strings[4]));
                    String encTableId = cursor.getString(cursor.getColumnIndex(strings[2]));
                    String iv = cursor.getString(cursor.getColumnIndex(strings[5]));
                    // Each table name is the strings[3] prefix followed by the decrypted id.
                    tableMap.put(ckey, new StringBuilder(strings[3]).append(TableCrypto.decrypt(encTableId, iv)).toString());
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }

        Logger.d(strings[6], new StringBuilder(strings[0]).append(tableMap).toString());

        return tableMap;
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion) {
        try {
            db.beginTransaction();

            Map<String, String> tableMap = loadTableMap(db);

            // The keys and the names are views of the same map, so both reflect exactly the loaded
            // entries.
            Set<String> ckeys = tableMap.keySet();
            Collection<String> tableIds = tableMap.values();
            for (String tableId : tableIds) {
                if (5 > oldVersion) {
                    // Each statement is strings[14], then the table name, then a suffix; the
                    // groups below run the same way for every table.
                    db.execSQL(new StringBuilder(strings[14]).append(tableId).append(strings[11]).toString());
                    db.execSQL(new StringBuilder(strings[14]).append(tableId).append(strings[13]).toString());
                    db.execSQL(new StringBuilder(strings[14]).append(tableId).append(strings[9]).toString());
                }

                if (9 > oldVersion) {
                    db.execSQL(new StringBuilder(strings[14]).append(tableId).append(strings[12]).toString());
                    db.execSQL(new StringBuilder(strings[14]).append(tableId).append(strings[10]).toString());
                }

                if (12 > oldVersion) {
                    db.execSQL(new StringBuilder(strings[14]).append(tableId).append(strings[7]).toString());
                    db.execSQL(new StringBuilder(strings[14]).append(tableId).append(strings[15]).toString());
                    db.execSQL(new StringBuilder(strings[14]).append(tableId).append(strings[8]).toString());
                }
            }

            // Runs after the per-table loop, so these migrations see tables that already have
            // every earlier change.
            if (9 > oldVersion) {
                GroupTableMigrationV9.migrate(db, ckeys, tableIds);
            }

            if (11 > oldVersion) {
                GroupTableMigrationV11.migrate(db, tableIds);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
