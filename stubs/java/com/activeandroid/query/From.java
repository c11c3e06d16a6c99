// Stand-in for ActiveAndroid's From: the rows of one table that match a where clause, in stored order.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.Queries;

import java.util.List;

public class From {
    private final Class<? extends Model> table;
    private String where;
    private Object[] args;

    From(Class<? extends Model> table) {
        this.table = table;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    public <T extends Model> List<T> execute() {
        return Queries.select(table, where, args, null);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = Queries.select(table, where, args, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
