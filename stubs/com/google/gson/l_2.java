/*
 * Stand-in for the shrinker's name of com.google.gson.JsonElement (served by gson): a parsed JSON
 * value. It holds the served JsonElement and hands each call on to it; of(element) gives the
 * stand-in of the matching kind (n_2 object, o_2 primitive, m_2 null).
 */
package com.google.gson;

public class l_2 {
    /** The served element this one stands for. */
    protected final JsonElement element;

    l_2(JsonElement element) {
        this.element = element;
    }

    /** The stand-in for a served element, or null for null. */
    public static l_2 of(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonObject()) {
            return new n_2(element.getAsJsonObject());
        }
        if (element.isJsonPrimitive()) {
            return new o_2(element.getAsJsonPrimitive());
        }
        if (element.isJsonNull()) {
            return m_2.a;
        }
        return new l_2(element);
    }

    /** The served element. */
    public JsonElement toJsonElement() {
        return element;
    }

    /** getAsJsonObject(), as the served object. */
    public JsonObject getAsJsonObject() {
        return element.getAsJsonObject();
    }

    /** getAsBoolean(). */
    public boolean b() {
        return element.getAsBoolean();
    }

    /** getAsInt(). */
    public int e() {
        return element.getAsInt();
    }

    /** getAsJsonObject(), as the stand-in. */
    public n_2 h() {
        return new n_2(element.getAsJsonObject());
    }

    /** getAsString(). */
    public String k() {
        return element.getAsString();
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof l_2 && element.equals(((l_2) other).element));
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
