// Stand-in for Firebase's Realtime Database (not served here): the JSON value at one path.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    /** Firebase's key order: keys that are 32-bit integers first, by value; then the rest as strings. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long x = asInt(a), y = asInt(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            return x != null ? -1 : y != null ? 1 : a.compareTo(b);
        }
    };

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    private static Long asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long n = Long.parseLong(key);
        return n == (int) n ? n : null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys, KEY_ORDER);
            for (String key : keys) {
                children.add(new DataSnapshot(object.opt(key)));
            }
        }
        return children;
    }

    /**
     * Makes a valueType through its empty constructor and sets each property that has a setter
     * (setName for the key "name") from the child of that key; null when there is no value here.
     */
    public <T> T getValue(Class<T> valueType) {
        // A leaf value such as a string gives null here even for getValue(String.class), while
        // Firebase returns the leaf's value.
        if (!(value instanceof JSONObject)) {
            return null;
        }
        try {
            T object = valueType.getConstructor().newInstance();
            for (Method setter : valueType.getMethods()) {
                String name = setter.getName();
                // Only setters are filled here, while Firebase also fills public fields.
                if (name.startsWith("set") && name.length() > 3 && setter.getParameterTypes().length == 1) {
                    Object field = ((JSONObject) value).opt(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                    if (field != null && field != JSONObject.NULL) {
                        setter.invoke(object, field);
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't convert to " + valueType.getName(), e);
        }
    }
}
