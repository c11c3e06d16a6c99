// Stand-in for ActiveAndroid's Model: a row of its class's table. Columns of simple types keep
// their SQL type; lists and nested objects are kept as JSON text.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.google.gson.Gson;

import java.lang.reflect.Field;

public abstract class Model {
    private static final Gson GSON = new Gson();

    private transient Long mId;

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        SQLiteDatabase db = Cache.database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : Cache.columns(getClass())) {
                put(values, f.getAnnotation(Column.class).name(), f.get(this), f);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = Cache.tableName(getClass());
        if (mId == null) {
            mId = db.insert(table, null, values);
        } else {
            db.update(table, values, "Id = ?", new String[]{String.valueOf(mId)});
        }
        Cache.changed(getClass());
        return mId;
    }

    public final void delete() {
        Cache.database(getClass()).delete(Cache.tableName(getClass()), "Id = ?", new String[]{String.valueOf(mId)});
        Cache.changed(getClass());
    }

    static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == short.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void put(ContentValues values, String name, Object value, Field f) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Number && !"TEXT".equals(sqlType(f.getType()))) {
            values.put(name, value.toString());
        } else if (value instanceof String) {
            values.put(name, (String) value);
        } else {
            // Any other value, such as a referenced Model, an enum or a list, is stored as Gson
            // JSON text in this stub. ActiveAndroid instead stores a referenced Model as its id,
            // an enum as its name, and other types only through a registered TypeSerializer.
            values.put(name, GSON.toJson(value, f.getGenericType()));
        }
    }

    void load(Cursor cursor) throws IllegalAccessException {
        mId = cursor.getLong(cursor.getColumnIndex("Id"));
        for (Field f : Cache.columns(getClass())) {
            int index = cursor.getColumnIndex(f.getAnnotation(Column.class).name());
            Class<?> type = f.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    f.set(this, null);
                }
            } else if (type == int.class || type == Integer.class) {
                f.set(this, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                f.set(this, cursor.getLong(index));
            } else if (type == short.class) {
                f.set(this, cursor.getShort(index));
            } else if (type == boolean.class || type == Boolean.class) {
                f.set(this, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                f.set(this, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                f.set(this, cursor.getDouble(index));
            } else if (type == String.class) {
                f.set(this, cursor.getString(index));
            } else {
                f.set(this, GSON.fromJson(cursor.getString(index), f.getGenericType()));
            }
        }
    }
}
