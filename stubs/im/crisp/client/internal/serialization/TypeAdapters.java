/*
 * Stand-in for the Crisp SDK's TypeAdapters: the SDK's replacements for Gson's own adapters.
 * LambdaLike reads a java.net.URL leniently: an empty or malformed address reads as null instead of
 * failing the whole answer, so a prelude without a usable URL reaches SettingsRestClient's own null
 * check.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class TypeAdapters {

    private TypeAdapters() {
    }

    public static final class LambdaLike implements TypeAdapterFactory {

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
            if (type.getRawType() != URL.class) return null;
            return (TypeAdapter<T>) new TypeAdapter<URL>() {
                @Override
                public void write(final JsonWriter out, final URL value) throws IOException {
                    if (value == null) out.nullValue();
                    else out.value(value.toExternalForm());
                }

                @Override
                public URL read(final JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    final String value = in.nextString();
                    try {
                        return value.isEmpty() ? null : new URL(value);
                    } catch (final MalformedURLException e) {
                        return null;
                    }
                }
            };
        }
    }
}
