/*
 * Converts the identity status of a session event between JSON and its constants. The reader
 * accepts only false and the three strings, and the writer emits exactly those values, so each
 * handled constant round-trips. Anything else passed to the reader, including true, JSON null,
 * objects and unknown strings, ends in a JsonParseException.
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
 * Maps the identity field between its JSON value and its enum:
 * {@code false} for provided or not required, "default" for undecided,
 * "email" or "phone" otherwise.
 */
public final class IdentityAdapter implements JsonSerializer<SessionEvent.Status.Identity>,
        JsonDeserializer<SessionEvent.Status.Identity> {
    /**
     * These values are shared by the reader and the writer, so the two directions cannot drift
     * apart.
     */
    private static final String DEFAULT_VALUE = "default";
    private static final String EMAIL_VALUE = "email";
    private static final String PHONE_VALUE = "phone";

    @Override
    public SessionEvent.Status.Identity deserialize(JsonElement jsonElement, Type type,
                                                    JsonDeserializationContext context
    ) {
        try {
            final JsonPrimitive jsonIdentityPrimitive = jsonElement
                    .getAsJsonPrimitive();
            // true is a boolean but not false, so it falls through to the final throw.
            if (jsonIdentityPrimitive.isBoolean()) {
                if (!jsonElement.getAsBoolean()) {
                    return SessionEvent.Status.Identity.PROVIDED_OR_NOT_REQUIRED;
                }
            }
            if (jsonIdentityPrimitive.isString()) {
                String jsonIdentityString = jsonElement.getAsString();
                // Matching is exact and case-sensitive, so for example "Email" is rejected.
                switch (jsonIdentityString) {
                    case DEFAULT_VALUE:
                        return SessionEvent.Status.Identity.UNDECIDED;
                    case EMAIL_VALUE:
                        return SessionEvent.Status.Identity.EMAIL;
                    case PHONE_VALUE:
                        return SessionEvent.Status.Identity.PHONE;
                    default:
                        break;
                }
            }

        } catch (IllegalStateException classCastException) {
            // getAsJsonPrimitive throws this for a non-primitive element, and it is rethrown as
            // JsonParseException.
            throw new JsonParseException(classCastException);
        }
        throw new JsonParseException("identity field: expected false boolean or String, found " + jsonElement.getClass());
    }

    @Override
    public JsonElement serialize(SessionEvent.Status.Identity src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return serializeIdentity(src, typeOfSrc, context);
    }

    public JsonElement serializeIdentity(SessionEvent.Status.Identity src, Type typeOfSrc,
                                         JsonSerializationContext context) {
        switch (src) {
            case UNDECIDED:
                return new JsonPrimitive(DEFAULT_VALUE);
            case EMAIL:
                return new JsonPrimitive(EMAIL_VALUE);
            case PHONE:
                return new JsonPrimitive(PHONE_VALUE);
            case PROVIDED_OR_NOT_REQUIRED:
                return new JsonPrimitive(Boolean.FALSE);
            default:
                // Any other constant is written as JSON null, which this reader would reject.
                return JsonNull.INSTANCE;
        }
    }
}
