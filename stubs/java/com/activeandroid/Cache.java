// Stand-in for ActiveAndroid's Cache: the database, each Model's table and the observers of tables.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shares one SQLiteOpenHelper, the names of the tables already created and the observers kept for
 * each class, which flushChanges posts to the main looper once no transaction is open. Unlike
 * ActiveAndroid, which takes the database name and version from manifest metadata and creates each
 * model's table in onCreate, this stub fixes both, leaves onCreate and onUpgrade empty and creates
 * a table the first time it is used.
 */
public final class Cache {
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<String> created = Collections.synchronizedSet(new HashSet<String>());
    private static final Set<Class<?>> pending = new HashSet<>();
    private static final Map<Class<?>, List<Runnable>> observers = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        created.clear();
        helper = new SQLiteOpenHelper(context, "educloud.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static Context getContext() {
        return context;
    }

    static SQLiteDatabase openDatabase() {
        return helper.getWritableDatabase();
    }

    static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /**
     * Opens the database with the Model's table, created from its columns on first use. Holds no
     * lock while it waits for the database: a transaction on another thread may be calling changed.
     */
    static SQLiteDatabase database(Class<?> type) {
        SQLiteDatabase db = openDatabase();
        String name = tableName(type);
        if (!created.contains(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                sql.append(", ").append(f.getAnnotation(Column.class).name()).append(' ').append(Model.sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            created.add(name);
        }
        return db;
    }

    public static synchronized void addObserver(Class<?> type, Runnable observer) {
        if (!observers.containsKey(type)) {
            observers.put(type, new ArrayList<Runnable>());
        }
        observers.get(type).add(observer);
    }

    public static synchronized void removeObserver(Class<?> type, Runnable observer) {
        if (observers.containsKey(type)) {
            observers.get(type).remove(observer);
        }
    }

    /** A change inside a transaction is told when the outermost transaction ends. */
    static synchronized void changed(Class<?> type) {
        pending.add(type);
        flushChanges();
    }

    static synchronized void flushChanges() {
        if (openDatabase().inTransaction()) {
            return;
        }
        for (Class<?> type : pending) {
            if (observers.containsKey(type)) {
                for (final Runnable observer : new ArrayList<>(observers.get(type))) {
                    main.post(observer);
                }
            }
        }
        pending.clear();
    }
}
