/*
 * Reads and writes the feedback status of a session event. JSON false becomes IGNORE, and the
 * strings default, submitted and rate become their constants. Serializing reverses this, so each
 * of the four constants round-trips. Any other input ends in a JsonParseException.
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
 * Maps the feedback field between its JSON value ({@code false} or a string)
 * and its enum.
 */
public final class FeedbackAdapter implements JsonSerializer<SessionEvent.Status.Feedback>,
        JsonDeserializer<SessionEvent.Status.Feedback> {
    /**
     * These values are shared by the reader and the writer; IGNORE_FLAG is false, so true is not a
     * valid feedback value.
     */
    private static final String DEFAULT_VALUE = "default";
    private static final boolean IGNORE_FLAG = false;
    private static final String RATE_VALUE = "rate";
    private static final String SUBMITTED_VALUE = "submitted";


    @Override
    public SessionEvent.Status.Feedback deserialize(JsonElement jsonElement, Type type,
                                                    JsonDeserializationContext context) {
        try {
            JsonPrimitive jsonFeedBackPrimitive = jsonElement.getAsJsonPrimitive();
            // true fails this check and is not a string either, so it falls through to the
            // exception at the end.
            if (jsonFeedBackPrimitive.isBoolean()) {
                if (jsonElement.getAsBoolean() == IGNORE_FLAG) {
                    return SessionEvent.Status.Feedback.IGNORE;
                }
            }
            if (jsonFeedBackPrimitive.isString()) {
                String jsonFeedBackString = jsonElement.getAsString();
                // Matching is exact and case-sensitive, so for example "Rate" is rejected.
                switch (jsonFeedBackString) {
                    case DEFAULT_VALUE:
                        return SessionEvent.Status.Feedback.DEFAULT;
                    case SUBMITTED_VALUE:
                        return SessionEvent.Status.Feedback.SUBMITTED;
                    case RATE_VALUE:
                        return SessionEvent.Status.Feedback.RATE;
                    default:
                        break;
                }
            }

        } catch (IllegalStateException classCastException) {
            // getAsJsonPrimitive throws IllegalStateException for objects, arrays and JSON null,
            // and it is rethrown as JsonParseException.
            throw new JsonParseException(classCastException);
        }
        // The message names the element's class, such as JsonPrimitive, not its value.
        throw new JsonParseException("feedback field: expected false boolean or String, found " + jsonElement.getClass());
    }

    @Override
    public JsonElement serialize(SessionEvent.Status.Feedback src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return serializeFeedback(src, typeOfSrc, context);
    }

    public JsonElement serializeFeedback(SessionEvent.Status.Feedback src, Type typeOfSrc,
                                         JsonSerializationContext context) {
        switch (src) {
            case DEFAULT:
                return new JsonPrimitive(DEFAULT_VALUE);
            case RATE:
                return new JsonPrimitive(RATE_VALUE);
            case IGNORE:
                return new JsonPrimitive(IGNORE_FLAG);
            case SUBMITTED:
                return new JsonPrimitive(SUBMITTED_VALUE);
            default:
                // Any constant outside the four cases is written as JSON null, which the reader
                // above does not accept.
                return JsonNull.INSTANCE;
        }
    }
}
