/*
 * Stand-in for the shrinker's name of com.google.gson.JsonObject (served by gson): a JSON object
 * whose members (a) are the served object's own live map.
 */
package com.google.gson;

import java.util.Map;

public final class n_2 extends l_2 {
    /** The members, name to element, in the served object's order. */
    public final Map<String, JsonElement> a;

    public n_2(JsonObject object) {
        super(object);
        this.a = object.asMap();
    }

    public n_2() {
        this(new JsonObject());
    }

    /** get(memberName): the member's stand-in, or null when absent. */
    public l_2 q(String memberName) {
        return l_2.of(a.get(memberName));
    }
}
