/*
 * Walks a parsed JSON tree by a slash-separated path and sorts children by value rank, then by
 * key.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for a Firebase data snapshot over a parsed JSON document: child(path) walks down,
 * getValue() gives JSON integers as Long and null where nothing is stored, getChildren() lists the
 * children as Firebase orders them: by the orderByChild value (nothing, false, true, numbers,
 * strings, objects), then by key (integer keys first).
 */
public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderBy;

    DataSnapshot(Object root, String path, String orderBy) {
        Object node = root;
        String last = null;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part)
                        : node instanceof JSONArray && part.matches("\\d+") ? ((JSONArray) node).opt(Integer.parseInt(part)) : null;
                last = part;
            }
        }
        this.key = last;
        this.value = node == JSONObject.NULL ? null : node;
        this.orderBy = orderBy;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value, path, null);
    }

    /**
     * Object and array nodes come back as JSONObject or JSONArray, where Firebase gives a Map or
     * List.
     */
    public Object getValue() {
        return value instanceof Integer ? Long.valueOf((Integer) value) : value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> names = ((JSONObject) value).keys();
            while (names.hasNext()) {
                children.add(child(names.next()));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(child(String.valueOf(i)));
            }
        }
        Collections.sort(children, new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot x, DataSnapshot y) {
                int byValue = orderBy == null ? 0 : compareValues(x.child(orderBy).getValue(), y.child(orderBy).getValue());
                return byValue != 0 ? byValue : compareValues(keyValue(x.key), keyValue(y.key));
            }
        });
        return children;
    }

    private static Object keyValue(String key) {
        // Keys of up to 18 digits sort as numbers here; Firebase does so only for 32-bit integer
        // keys.
        return key.matches("-?\\d{1,18}") ? (Object) Long.valueOf(key) : key;
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3 : 4;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object x, Object y) {
        int byRank = Integer.compare(rank(x), rank(y));
        if (byRank != 0 || x == null || rank(x) == 4) {
            return byRank;
        }
        if (x instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        return ((Comparable<Object>) x).compareTo(y);
    }
}
