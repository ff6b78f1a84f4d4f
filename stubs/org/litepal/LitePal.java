// Stand-in for LitePal's LitePal: keeps the context and opens the SQLite database
// (name from assets/litepal.xml <dbname value="..."/> when present, else "litepal").
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        helper = null;                                   // a new application opens its own database
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, dbName(), null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) { // tables are made per model class on first use
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static String dbName() {
        String name = "litepal";
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            if (m.find()) name = m.group(1);
        } catch (IOException e) { // no litepal.xml: the default name
        }
        return name.endsWith(".db") ? name : name + ".db";
    }
}
