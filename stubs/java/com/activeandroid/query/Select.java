// Stand-in for ActiveAndroid's Select: starts a query of one Model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {

    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
