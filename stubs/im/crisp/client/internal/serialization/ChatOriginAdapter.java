/*
 * Stand-in for the Crisp SDK's ChatOriginAdapter: a chat message's origin is written as its type's
 * string (chat, email, local) and read back from it; an unknown string reads as chat.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.data.ChatMessage;

import java.lang.reflect.Type;
import java.util.Locale;

public final class ChatOriginAdapter implements JsonSerializer<ChatMessage.Origin>, JsonDeserializer<ChatMessage.Origin> {

    @Override
    public JsonElement serialize(final ChatMessage.Origin src, final Type typeOfSrc, final JsonSerializationContext context) {
        return new JsonPrimitive(src.type.name().toLowerCase(Locale.ROOT));
    }

    @Override
    public ChatMessage.Origin deserialize(final JsonElement json, final Type typeOfT,
                                          final JsonDeserializationContext context) {
        final String value = json.getAsString().toUpperCase(Locale.ROOT);
        for (final ChatMessage.Origin.Type type : ChatMessage.Origin.Type.values()) {
            if (type.name().equals(value)) return new ChatMessage.Origin(type);
        }
        return new ChatMessage.Origin(ChatMessage.Origin.Type.CHAT);
    }
}
