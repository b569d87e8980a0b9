/* Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn, JitPack-only):
 * upgrades greenDAO tables by copying their rows aside, recreating all tables through the
 * listener and copying back the columns that old and new tables share. */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * All work runs in one transaction that rolls back if any step throws, and a null listener throws
 * before anything starts. Old rows are kept in <table>_MIGRATION_TEMP only for tables that already
 * exist, so tables new to the schema are simply created empty. On restore, entity columns found in
 * the old table (matched case-insensitively) are copied. A new NOT NULL column without a default
 * gets '' when its declared type contains CHAR, CLOB or TEXT, and 0 otherwise. Old columns the
 * entity no longer has are dropped.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, ReCreateAllTableListener listener,
            Class<? extends AbstractDao<?, ?>>... daoClasses) {
        migrate(new StandardDatabase(db), listener, daoClasses);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
            Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Objects.requireNonNull(listener, "listener");
        db.beginTransaction();
        try {
            // 1. Copy each existing table into a temporary table.
            List<DaoConfig> configs = new ArrayList<>();
            Map<String, String> temps = new HashMap<>();
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                DaoConfig config = new DaoConfig(db, daoClass);
                configs.add(config);
                String temp = config.tablename + "_MIGRATION_TEMP";
                db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
                if (tableExists(db, config.tablename)) {
                    db.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM " + quote(config.tablename));
                    temps.put(config.tablename, temp);
                }
            }
            // 2. Drop and recreate all tables with the new schema.
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
            // 3. Copy the rows back, column by column where both tables have the column.
            for (DaoConfig config : configs) {
                String temp = temps.get(config.tablename);
                if (temp == null) {
                    continue;
                }
                if (tableExists(db, config.tablename)) {
                    restore(db, config, temp);
                }
                db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void restore(Database db, DaoConfig config, String temp) {
        Set<String> oldColumns = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (String[] column : tableInfo(db, temp)) {
            oldColumns.add(column[0]);
        }
        Map<String, String[]> newInfo = new HashMap<>();
        for (String[] column : tableInfo(db, config.tablename)) {
            newInfo.put(column[0].toUpperCase(Locale.ROOT), column);
        }
        List<String> targets = new ArrayList<>();
        List<String> sources = new ArrayList<>();
        for (String column : config.allColumns) {
            if (oldColumns.contains(column)) {
                targets.add(quote(column));
                sources.add(quote(column));
            } else {
                // A new NOT NULL column without a default still needs a value for the old rows.
                String[] info = newInfo.get(column.toUpperCase(Locale.ROOT));
                if (info != null && "1".equals(info[2]) && info[3] == null) {
                    targets.add(quote(column));
                    sources.add(isTextType(info[1]) ? "''" : "0");
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + String.join(", ", targets)
                + ") SELECT " + String.join(", ", sources) + " FROM " + quote(temp));
    }

    /** Rows of {name, type, notnull, dflt_value} for the table. */
    private static List<String[]> tableInfo(Database db, String table) {
        List<String[]> columns = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            int name = c.getColumnIndex("name");
            int type = c.getColumnIndex("type");
            int notNull = c.getColumnIndex("notnull");
            int dflt = c.getColumnIndex("dflt_value");
            while (c.moveToNext()) {
                columns.add(new String[]{c.getString(name), c.getString(type),
                        c.getString(notNull), c.isNull(dflt) ? null : c.getString(dflt)});
            }
        }
        return columns;
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static boolean isTextType(String type) {
        String t = type == null ? "" : type.toUpperCase(Locale.ROOT);
        return t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT");
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }
}
