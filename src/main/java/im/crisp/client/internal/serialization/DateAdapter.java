/*
 * Stores dates as epoch milliseconds: 1500 in JSON reads as a Date 1500 ms after the epoch and is
 * written back as 1500.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement jsonElement, Type type,
                            JsonDeserializationContext context) {
        try {
            return new Date(jsonElement.getAsLong());
        } catch (ClassCastException classCastException) {
            // The ClassCastException is rethrown as JsonParseException, one of the exception types
            // ChatMessageParser catches and logs.
            throw new JsonParseException(classCastException);
        }
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return serializeDate(src, typeOfSrc, context);
    }

    public JsonElement serializeDate(Date src, Type typeOfSrc,
                                     JsonSerializationContext context) {
        return new JsonPrimitive(src.getTime());
    }
}
