/*
 * When kind is 1, encodes a Map.Entry into the current object context as a key field and a value
 * field. Every other kind rejects the value with an EncodingException naming its class.
 */
package app.json.encode;

import app.json.descriptor.MapEntryDescriptors;
import app.json.encoding.ObjectEncoder;
import app.json.encoding.ObjectEncoderContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // As JsonValueWriter's fallback, kind 0 makes every unregistered type fail, and kind 1
        // needs a Map.Entry or the cast throws.
        switch (this.kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                context.add(MapEntryDescriptors.key, entry.getKey());
                context.add(MapEntryDescriptors.value, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
