/*
 * Extends the shared message parse with a second pass over the same JSON object: once the parent
 * returns a ChatMessage, the extra keys are read into locals and only then written through
 * setters. A failure in that second pass is logged as a warning, and the message is still
 * returned. A null from the parent is passed through untouched.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.content.MessageContent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.User;
import im.crisp.client.internal.preview.Preview;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Deserializes a {@link ChatMessage}, then reads its transient fields
 * (send timestamp, delivery state, message streak and read mark).
 */
public final class ChatMessageDeserializer extends ChatMessageParser<ChatMessage> {

    public ChatMessageDeserializer() {
        // Sets the tag that prefixes the log lines of both passes.
        super.tag = "ChatMessage";
    }

    @Override
    public ChatMessage deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        final ChatMessage message = super.deserialize(json, type, context);
        // A null message means the parent already rejected the JSON, so the second pass is
        // skipped.
        if (message != null) {
            try {
                Date sendTimestamp;
                JsonObject chatMessageJson = json.getAsJsonObject();
                final JsonElement sendTimestampJson =
                        chatMessageJson.has("sendTimestamp") ?
                                chatMessageJson.get("sendTimestamp") :
                                null;
                // An absent or JSON null sendTimestamp leaves sendTimestamp null, which later
                // falls back to the message timestamp.
                if (sendTimestampJson != null &&
                        !(sendTimestampJson instanceof JsonNull)
                ) {
                    JsonPrimitive sendTimestampPrimitiveJson =
                            sendTimestampJson.getAsJsonPrimitive();
                    sendTimestamp = context.deserialize(sendTimestampPrimitiveJson, Date.class);
                } else {
                    sendTimestamp = null;
                }
                // Each flag defaults to false when its key is absent.
                final boolean delivering = chatMessageJson.has("delivering")
                        && chatMessageJson.getAsJsonPrimitive("delivering").getAsBoolean();
                final boolean deliveryFailed = chatMessageJson.has("deliveryFailed") && chatMessageJson
                        .getAsJsonPrimitive("deliveryFailed").getAsBoolean();
                final boolean isFirstMessageStreak =
                        chatMessageJson.has("isFirstMessageStreak") &&
                                chatMessageJson.getAsJsonPrimitive("isFirstMessageStreak").getAsBoolean();

                final boolean isLastMessageStreak =
                        chatMessageJson.has("isLastMessageStreak") &&
                                chatMessageJson.getAsJsonPrimitive("isLastMessageStreak").getAsBoolean();

                final boolean displayReadMark =
                        chatMessageJson.has("displayReadMark") &&
                                chatMessageJson.getAsJsonPrimitive("displayReadMark").getAsBoolean();
                // All setters run after every read, so a failure in any read leaves none of these
                // fields set. Example: a timestamp of 1000 with no sendTimestamp gives a send
                // timestamp of 1000.
                message.setSendTimestamp(sendTimestamp != null ? sendTimestamp : message.getTimestamp());
                message.setDelivering(delivering);
                message.setDeliveryFailed(deliveryFailed);
                message.setFirstMessageStreak(isFirstMessageStreak);
                message.setLastMessageStreak(isLastMessageStreak);
                message.setDisplayReadMark(displayReadMark);
            } catch (IllegalStateException | JsonParseException exception) {
                // Logged at WARN rather than ERROR, since the message itself is kept and returned.
                Crisp.log(Logger.Level.WARN, "Crisp",
                        tag + ": " + json + "\n" +
                                ((exception.getLocalizedMessage() == null)
                                        ? "Error while parsing transient fields of message" :
                                        exception.getLocalizedMessage())
                                + " ignoring..."
                );
            }
        }
        return message;
    }

    @Override
    public ChatMessage createMessage(
            MessageContent content,
            long fingerprint,
            ChatMessage.From from,
            boolean isMe,
            ChatMessage.Origin origin,
            List<Preview> preview,
            Date timestamp,
            ChatMessage.Type type,
            boolean read,
            User u,
            boolean removed,
            boolean automated
    ) {
        // Passes the parsed fields straight to the ChatMessage constructor, in the same order.
        return new ChatMessage(
                content,
                fingerprint,
                from, isMe,
                origin, preview,
                timestamp, type, read,
                u, removed,
                automated
        );
    }
}
