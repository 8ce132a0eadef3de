/*
 * Stand-in for the shrinker's name of com.google.gson.Gson (served by gson, where it is final): it
 * holds a served Gson and hands on to it. Fields typed with the JsonElement stand-ins (l_2 and its
 * kinds) are read and written through the served JsonElement adapter.
 */
package com.google.gson;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class g_2 {
    private final Gson gson;

    public g_2() {
        TypeAdapter<JsonElement> elements = new Gson().getAdapter(JsonElement.class);
        this.gson = new GsonBuilder()
                .registerTypeHierarchyAdapter(l_2.class, new TypeAdapter<l_2>() {
                    @Override
                    public void write(JsonWriter out, l_2 value) throws IOException {
                        elements.write(out, value == null ? JsonNull.INSTANCE : value.toJsonElement());
                    }

                    @Override
                    public l_2 read(JsonReader in) throws IOException {
                        // A JSON null leaves the field null, as it does for the served types.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        return l_2.of(elements.read(in));
                    }
                })
                .create();
    }

    /** fromJson(json, classOfT). */
    public <T> T b(Class<T> classOfT, String json) {
        return gson.fromJson(json, classOfT);
    }

    /** toJson(src). */
    public String h(Object src) {
        return gson.toJson(src);
    }
}
