/*
 * Stand-in for the shrinker's name of com.google.gson.JsonNull (served by gson): the JSON null.
 */
package com.google.gson;

public final class m_2 extends l_2 {
    /** JsonNull.INSTANCE. */
    public static final m_2 a = new m_2();

    private m_2() {
        super(JsonNull.INSTANCE);
    }
}
