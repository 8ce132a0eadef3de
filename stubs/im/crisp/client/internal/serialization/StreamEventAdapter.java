/*
 * Stand-in for the Crisp SDK's StreamEventAdapter: writes and reads a StreamEvent ({type, name,
 * data}).
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.events.StreamEvent;

import java.lang.reflect.Type;

public final class StreamEventAdapter implements JsonSerializer<StreamEvent>, JsonDeserializer<StreamEvent> {

    @Override
    public JsonElement serialize(final StreamEvent src, final Type typeOfSrc, final JsonSerializationContext context) {
        return EventAdapter.write(src);
    }

    @Override
    public StreamEvent deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        return EventAdapter.readStream(EventAdapter.asObject(json));
    }
}
