/*
 * Wraps a loosely typed map from a runtime control call. Its typed getters return false or null
 * when a key is missing or holds another type, rather than throwing.
 */
package com.rendanex.core;

import java.util.LinkedHashMap;

public final class RuntimeControlResult {
    public final LinkedHashMap values;

    public RuntimeControlResult(LinkedHashMap values) {
        this.values = values;
    }

    public final boolean isSuccess() {
        // Only a real Boolean under success counts. A missing key, or a value such as the string
        // true, gives false.
        Object value = this.values.get("success");
        Boolean asBoolean = value instanceof Boolean ? (Boolean) value : null;
        if (asBoolean != null) {
            return asBoolean;
        }
        return false;
    }

    public final Integer getInteger(String key) {
        Object value = this.values.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        // Any other Number is cut down by intValue, so 3.9 becomes 3 and a Long outside int range
        // wraps around.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            return kotlin.text.u.j0(10, (String) value);
        }
        return null;
    }

    public final String getString(String key) {
        Object value = this.values.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RuntimeControlResult) && this.values.equals(((RuntimeControlResult) obj).values);
        }
        return true;
    }

    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "RuntimeControlCallResult(values=" + this.values + ")";
    }
}
