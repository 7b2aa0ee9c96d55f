/*
 * Replacement for LitePal's query object (LitePal is not served by any registry): the condition
 * given to LitePal.where, an order, and find.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions, orderBy);
    }
}
