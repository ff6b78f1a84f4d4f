// Stand-in for LitePal's DataSupport: a model class maps to a table of the same name (made on first use),
// one column per field of a simple type, plus an "id" primary key. Values go in as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DataSupport {
    private long baseObjId;

    /** Inserts, or updates the row it was saved to or found in; false on any failure. */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                SQLiteDatabase db = LitePal.getDatabase();
                String table = table(getClass());
                ContentValues cv = new ContentValues();
                for (Field f : fields(getClass())) put(cv, f.getName(), f.get(this));
                if (baseObjId > 0 && db.update(table, cv, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) return true;
                long id = db.insert(table, "id", cv);      // a model with no values still gets its row
                if (id == -1) return false;
                baseObjId = id;
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(this);
    }

    /** The row with the lowest id, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            try (Cursor c = LitePal.getDatabase().query(table(modelClass), null, null, null, null, null, "id asc", "1")) {
                if (!c.moveToFirst()) return null;
                Constructor<T> ctor = modelClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                T model = ctor.newInstance();
                for (Field f : fields(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) f.set(model, read(c, i, f.getType()));
                }
                ((DataSupport) model).baseObjId = c.getLong(c.getColumnIndex("id"));
                return model;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** conditions: a where clause with ? marks, then its arguments; none deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (DataSupport.class) {
            String where = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            return LitePal.getDatabase().delete(table(modelClass), where, args);
        }
    }

    private static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id integer primary key autoincrement");
        for (Field f : fields(modelClass)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        LitePal.getDatabase().execSQL(sql.append(')').toString());
        return name;
    }

    /** Persisted fields: non-static, non-transient, of a simple type; not "id". */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null
                        || f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id")) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "real";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) return "integer";
        return null;
    }

    private static void put(ContentValues cv, String key, Object v) {
        if (v == null) cv.putNull(key);
        else if (v instanceof Boolean) cv.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Date) cv.put(key, ((Date) v).getTime());
        else if (v instanceof Double || v instanceof Float) cv.put(key, ((Number) v).doubleValue());
        else if (v instanceof Number) cv.put(key, ((Number) v).longValue());
        else cv.put(key, String.valueOf(v));
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return new Date(c.getLong(i));
    }
}
