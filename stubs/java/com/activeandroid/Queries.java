// Part of the ActiveAndroid stand-in: runs a select and turns its rows into Models.
package com.activeandroid;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a new Model for each row and orders the rows by Id, whereas ActiveAndroid adds no ORDER BY
 * unless asked and reuses its cached object for an Id it has already loaded.
 */
public final class Queries {

    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> select(Class<? extends Model> type, String where, Object[] args, String limit) {
        String[] params = null;
        if (args != null) {
            params = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                params[i] = String.valueOf(args[i]);
            }
        }
        List<T> rows = new ArrayList<>();
        Cursor cursor = Cache.database(type).query(Cache.tableName(type), null, where, params, null, null, "Id", limit);
        try {
            while (cursor.moveToNext()) {
                T row = (T) type.getDeclaredConstructor().newInstance();
                row.load(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
