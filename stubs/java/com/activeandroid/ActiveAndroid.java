// Stand-in for ActiveAndroid: opens the app's SQLite database and wraps its transactions.
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {

    public static void initialize(Context context) {
        Cache.initialize(context);
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
        Cache.flushChanges();
    }
}
