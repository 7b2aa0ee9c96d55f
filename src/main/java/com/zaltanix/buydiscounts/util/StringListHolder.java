/*
 * Holds an id, a timestamp and a list of names, and joinNames glues the names into one string.
 */
package com.zaltanix.buydiscounts.util;

import java.util.List;

public class StringListHolder {
    private long id;
    private long timestamp;
    private List<String> names;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<String> getNames() {
        return names;
    }

    /**
     * Names are joined with no separator, so ["a","b"] gives "ab"; a null list gives "" and a null
     * element adds the text "null".
     */
    public String joinNames() {
        String joinedString = "";
        if (names != null) {
            for (String name : names) {
                joinedString += name;
            }
        }
        return joinedString;
    }
}
