// Stand-in for the hermes framework's ProviderCriteria: builds "a = ? and b = ?" with its parameters.
package com.nd.hy.android.hermes.frame.loader.util;

import java.util.ArrayList;
import java.util.List;

public class ProviderCriteria {
    private final StringBuilder where = new StringBuilder();
    private final List<String> params = new ArrayList<>();

    public ProviderCriteria() {
    }

    public ProviderCriteria(String field, Object value) {
        addEq(field, value);
    }

    public ProviderCriteria addEq(String field, Object value) {
        if (where.length() > 0) {
            where.append(" and ");
        }
        where.append(field).append(" = ?");
        params.add(String.valueOf(value));
        return this;
    }

    public String getWhereClause() {
        return where.toString();
    }

    public String[] getWhereParams() {
        return params.toArray(new String[0]);
    }
}
