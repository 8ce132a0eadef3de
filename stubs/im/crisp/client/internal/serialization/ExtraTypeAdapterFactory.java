/*
 * Stand-in for the Crisp SDK's ExtraTypeAdapterFactory: reads booleans the way the realtime server
 * may send them: true/false, the strings "true"/"false", or the numbers 1/0.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ExtraTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> raw = type.getRawType();
        if (raw != Boolean.class && raw != boolean.class) return null;
        return (TypeAdapter<T>) new TypeAdapter<Boolean>() {
            @Override
            public void write(final JsonWriter out, final Boolean value) throws IOException {
                if (value == null) out.nullValue();
                else out.value(value);
            }

            @Override
            public Boolean read(final JsonReader in) throws IOException {
                final JsonToken token = in.peek();
                switch (token) {
                    case NULL:
                        in.nextNull();
                        return raw == boolean.class ? Boolean.FALSE : null;
                    case NUMBER:
                        return in.nextInt() != 0;
                    case STRING:
                        return Boolean.parseBoolean(in.nextString());
                    case BOOLEAN:
                        return in.nextBoolean();
                    default:
                        throw new JsonParseException("boolean: found " + token);
                }
            }
        };
    }
}
