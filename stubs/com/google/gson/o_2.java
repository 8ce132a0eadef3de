/*
 * Stand-in for the shrinker's name of com.google.gson.JsonPrimitive (served by gson): a JSON
 * string, number or boolean.
 */
package com.google.gson;

public final class o_2 extends l_2 {
    public o_2(JsonPrimitive primitive) {
        super(primitive);
    }
}
