/*
 * Writes an object graph as JSON through android.util.JsonWriter, acting as both the object
 * context and the value context that encoders write back into. encodeValue picks a representation
 * by a fixed order of checks. Registered encoders recurse through add and encodeNamedField, which
 * call encodeValue again. ignoreNulls decides whether null fields appear at all.
 */
package app.json.encode;

import android.util.Base64;
import android.util.JsonWriter;

import app.json.encoding.Encoder;
import app.json.encoding.FieldDescriptor;
import app.json.encoding.ObjectEncoder;
import app.json.encoding.ObjectEncoderContext;
import app.json.encoding.ValueEncoder;
import app.json.encoding.ValueEncoderContext;
import logging.AppLogger;

import com.google.firebase.encoders.EncodingException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final boolean atRoot;
    public final ObjectEncoder fallbackEncoder;
    public final Map instanceEncoders;
    public final boolean ignoreNulls;
    public final JsonWriter writer;
    public final Map valueEncoders;

    /**
     * The mapEntryEncoder is kept as the encoder for any object that no map matches.
     */
    public JsonValueWriter(BufferedWriter bufferedWriter, HashMap valueEncoders, HashMap instanceEncoders, MapEntryEncoder mapEntryEncoder, boolean ignoreNulls) {
        this.atRoot = true;
        this.writer = new JsonWriter(bufferedWriter);
        this.valueEncoders = valueEncoders;
        this.instanceEncoders = instanceEncoders;
        this.fallbackEncoder = mapEntryEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * Checks run in this order: null, Number, arrays, Collection, Map, valueEncoders,
     * instanceEncoders, Enum, then the fallback. An earlier match wins, so an enum with a
     * registered encoder never goes through name().
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        if (obj instanceof Number) {
            this.writer.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                // Flag 2 is Base64.NO_WRAP, so a byte[] becomes one unbroken string rather than a
                // JSON array.
                String encoded = Base64.encodeToString((byte[]) obj, 2);
                ensureContextOpen();
                this.writer.value(encoded);
                return this;
            }
            this.writer.beginArray();
            if (obj instanceof int[]) {
                for (int value : (int[]) obj) {
                    this.writer.value(value);
                }
            } else if (obj instanceof long[]) {
                for (long value : (long[]) obj) {
                    ensureContextOpen();
                    this.writer.value(value);
                }
            } else if (obj instanceof double[]) {
                for (double value : (double[]) obj) {
                    this.writer.value(value);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean value : (boolean[]) obj) {
                    this.writer.value(value);
                }
            } else if (obj instanceof Number[]) {
                // Number and Object arrays recurse per element, so null elements become JSON null
                // and nested values get the full dispatch.
                for (Number number : (Number[]) obj) {
                    encodeValue(number);
                }
            } else {
                for (Object element : (Object[]) obj) {
                    encodeValue(element);
                }
            }
            this.writer.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            this.writer.beginArray();
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                encodeValue(it.next());
            }
            this.writer.endArray();
            return this;
        }
        if (obj instanceof Map) {
            this.writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    // The cast to String sits inside the try so that a non-String key surfaces as
                    // an EncodingException naming the key and its class.
                    encodeNamedField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.writer.endObject();
            return this;
        }
        // Lookups use the exact runtime class, so subclasses of a registered type are not matched.
        // valueEncoders holds object encoders, and their output is wrapped in braces here.
        Encoder objectEncoder = (ObjectEncoder) this.valueEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            this.writer.beginObject();
            objectEncoder.encode(obj, this);
            this.writer.endObject();
            return this;
        }
        // instanceEncoders holds value encoders, which write one bare value with no wrapping
        // object.
        Encoder valueEncoder = (ValueEncoder) this.instanceEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            ensureContextOpen();
            this.writer.value(name);
            return this;
        }
        // Anything unmatched goes to the fallback inside braces; MapEntryEncoder throws here
        // unless its kind is 1.
        this.writer.beginObject();
        this.fallbackEncoder.encode(obj, this);
        this.writer.endObject();
        return this;
    }

    /**
     * With ignoreNulls, a null value drops the name too; otherwise the name is written followed by
     * JSON null.
     */
    public final JsonValueWriter encodeNamedField(String str, Object obj) throws IOException {
        if (this.ignoreNulls) {
            if (obj == null) {
                return this;
            }
            ensureContextOpen();
            this.writer.name(str);
            encodeValue(obj);
            return this;
        }
        ensureContextOpen();
        this.writer.name(str);
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        encodeValue(obj);
        return this;
    }

    /**
     * Logs an error, without throwing, when atRoot is false; writing continues either way.
     */
    public final void ensureContextOpen() {
        if (this.atRoot) {
            return;
        }
        AppLogger.error("Parent context used since this context was created. Cannot use this context anymore.");
    }

    /**
     * Primitive int and long fields write the name and value directly, bypassing the null handling
     * in encodeNamedField.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int i) throws IOException {
        String str = field.name;
        ensureContextOpen();
        this.writer.name(str);
        ensureContextOpen();
        this.writer.value(i);
        return this;
    }

    /**
     * A String or boolean added here is written as a bare value, for ValueEncoders such as
     * PrimitiveEncoder.
     */
    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        ensureContextOpen();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean z) throws IOException {
        ensureContextOpen();
        this.writer.value(z);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        String str = field.name;
        ensureContextOpen();
        this.writer.name(str);
        ensureContextOpen();
        this.writer.value(value);
        return this;
    }

    /**
     * Object fields route through encodeNamedField, so ignoreNulls applies to them.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
        encodeNamedField(field.name, obj);
        return this;
    }
}
