/*
 * Stand-in for the Crisp SDK's EventAdapter: writes a realtime Event as {type, name, data} and
 * reads one back as the CommandEvent or StreamEvent its type names; CommandEventAdapter and
 * StreamEventAdapter read their own kind through it.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.events.CommandEvent;
import im.crisp.client.internal.events.Event;
import im.crisp.client.internal.events.StreamEvent;

import java.lang.reflect.Type;

public final class EventAdapter implements JsonSerializer<Event>, JsonDeserializer<Event> {

    @Override
    public JsonElement serialize(final Event src, final Type typeOfSrc, final JsonSerializationContext context) {
        return write(src);
    }

    @Override
    public Event deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        final JsonObject object = asObject(json);
        final String type = object.has("type") ? object.get("type").getAsString() : null;
        if (CommandEvent.TYPE.equals(type)) return readCommand(object);
        if (StreamEvent.TYPE.equals(type)) return readStream(object);
        throw new JsonParseException("event type: expected command or stream, found " + type);
    }

    static JsonObject write(final Event event) {
        final JsonObject object = new JsonObject();
        object.addProperty("type", event.getType());
        object.addProperty("name", event.name);
        if (event.data != null) object.add("data", event.data.deepCopy());
        return object;
    }

    static JsonObject asObject(final JsonElement json) {
        if (json == null || !json.isJsonObject()) throw new JsonParseException("event: expected an object, found " + json);
        return json.getAsJsonObject();
    }

    static CommandEvent readCommand(final JsonObject object) {
        return new CommandEvent(name(object), data(object));
    }

    static StreamEvent readStream(final JsonObject object) {
        return new StreamEvent(name(object), data(object));
    }

    private static String name(final JsonObject object) {
        if (!object.has("name")) throw new JsonParseException("event: name missing");
        return object.get("name").getAsString();
    }

    private static JsonObject data(final JsonObject object) {
        return object.has("data") && object.get("data").isJsonObject() ? object.getAsJsonObject("data") : null;
    }
}
