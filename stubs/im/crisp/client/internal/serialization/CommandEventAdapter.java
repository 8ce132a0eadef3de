/*
 * Stand-in for the Crisp SDK's CommandEventAdapter: writes and reads a CommandEvent ({type, name,
 * data}).
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.events.CommandEvent;

import java.lang.reflect.Type;

public final class CommandEventAdapter implements JsonSerializer<CommandEvent>, JsonDeserializer<CommandEvent> {

    @Override
    public JsonElement serialize(final CommandEvent src, final Type typeOfSrc, final JsonSerializationContext context) {
        return EventAdapter.write(src);
    }

    @Override
    public CommandEvent deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        return EventAdapter.readCommand(EventAdapter.asObject(json));
    }
}
