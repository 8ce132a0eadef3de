/*
 * Maps the game status in both directions. JSON null reads as null, false as
 * ALREADY_PLAYED_OR_DECLINED and "default" as POSSIBLE. Writing reverses these, so both constants
 * round-trip. Every other value, including true and any other string, raises JsonParseException.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.data.SessionEvent;

import java.lang.reflect.Type;

/**
 * Maps the game field between its JSON value ({@code false}, "default" or null)
 * and its enum.
 */
public final class GameAdapter implements JsonSerializer<SessionEvent.Status.Game>,
        JsonDeserializer<SessionEvent.Status.Game> {
    private static final String DEFAULT_VALUE = "default";

    @Override
    public SessionEvent.Status.Game deserialize(JsonElement jsonElement, Type type,
                                                JsonDeserializationContext context) {
        // Unlike the feedback and identity adapters, this one accepts a JSON null and returns a
        // null status.
        if (jsonElement instanceof JsonNull) {
            return null;
        }
        try {
            final JsonPrimitive jsonGamePrimitive = jsonElement.getAsJsonPrimitive();
            if (jsonGamePrimitive.isBoolean()) {
                if (!jsonElement.getAsBoolean()) {
                    return SessionEvent.Status.Game.ALREADY_PLAYED_OR_DECLINED;
                }
            }
            if (jsonGamePrimitive.isString()) {
                String jsonGameString = jsonElement.getAsString();
                if (DEFAULT_VALUE.equals(jsonGameString)) {
                    return SessionEvent.Status.Game.POSSIBLE;
                }
            }
        } catch (IllegalStateException stateException) {
            // Objects and arrays make getAsJsonPrimitive throw, and that is turned into a
            // JsonParseException.
            throw new JsonParseException(stateException);
        }
        throw new JsonParseException(
                "game field: expected false boolean, default String or null, found " + jsonElement.getClass());
    }

    @Override
    public JsonElement serialize(SessionEvent.Status.Game src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return serializeGame(src, typeOfSrc, context);
    }

    public JsonElement serializeGame(SessionEvent.Status.Game src, Type typeOfSrc,
                                     JsonSerializationContext context) {
        switch (src) {
            case POSSIBLE:
                return new JsonPrimitive(DEFAULT_VALUE);
            case ALREADY_PLAYED_OR_DECLINED:
                return new JsonPrimitive(Boolean.FALSE);
            default:
                // Any other constant is written as JSON null, which reads back as null rather than
                // as that constant.
                return JsonNull.INSTANCE;
        }
    }
}
