/*
 * Converts Message.Origin to a JSON string with getValue and back with fromString, so the JSON
 * holds the origin's value string instead of Gson's default form for the type.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.external.data.message.Message;

import java.lang.reflect.Type;

/**
 * Maps {@link Message.Origin} to and from its string value.
 */
public final class OriginAdapter implements JsonSerializer<Message.Origin>, JsonDeserializer<Message.Origin> {

    public JsonElement serializeOrigin(Message.Origin src, Type typeOfSrc,
                                       JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }

    public Message.Origin deserialize(JsonElement jsonElement, Type type,
                                      JsonDeserializationContext context) {
        // Any primitive is read here as a string; what happens to an unknown value is decided by
        // Message.Origin.fromString.
        return Message.Origin.fromString(jsonElement.getAsString());
    }

    @Override
    public JsonElement serialize(Message.Origin src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        // Delegates to serializeOrigin, which is public and can also be called directly.
        return serializeOrigin(src, typeOfSrc, context);
    }
}
