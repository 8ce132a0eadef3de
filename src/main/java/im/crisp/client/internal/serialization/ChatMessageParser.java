/*
 * Turns a chat message JSON object into a T: deserialize reads the shared fields, picks the
 * content class from the type field, and passes everything to the subclass's createMessage. Nested
 * values such as from, origin, timestamp, user and content go through the Gson context, so they
 * use the adapters registered on the same Gson. Every caught parse failure is logged under the
 * subclass's tag and yields null instead of an exception, so callers must expect null for a
 * message that cannot be read.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.content.MessageContent;
import im.crisp.client.internal.content.TextContent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.User;
import im.crisp.client.internal.preview.Preview;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Parses the common fields of a chat message and hands them to {@link #createMessage}.
 */
abstract class ChatMessageParser<T> implements JsonDeserializer<T> {
    /**
     * Prefix for log lines; subclasses set it in their constructor, and it stays null otherwise.
     */
    protected String tag;

    public ChatMessageParser() {}

    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        T newChatMessage = null;
        try {
            JsonObject chatMessageJson = jsonElement.getAsJsonObject();
            // fingerprint, from, timestamp, user, type and content are read without a has() check,
            // unlike the optional fields below.
            long fingerprint = chatMessageJson.getAsJsonPrimitive("fingerprint").getAsLong();
            ChatMessage.From message_from = context.deserialize(chatMessageJson.getAsJsonPrimitive("from"),
                    ChatMessage.From.class);
            // Optional booleans default to false when the key is absent; a JSON null there fails
            // the cast to JsonPrimitive, and the whole message is dropped through the catch below.
            boolean message_is_me = chatMessageJson.has("is_me") &&
                    chatMessageJson.getAsJsonPrimitive("is_me").getAsBoolean();
            ChatMessage.Origin message_origin;
            // An absent or JSON null origin falls back to a CHAT origin instead of staying null.
            if (chatMessageJson.has("origin") &&
                    !(chatMessageJson.get("origin") instanceof JsonNull)
            ) {
                message_origin = context.deserialize(chatMessageJson.getAsJsonPrimitive("origin"),
                        ChatMessage.Origin.class);
            } else {
                message_origin = new ChatMessage.Origin(ChatMessage.Origin.Type.CHAT);
            }
            List<Preview> message_preview;
            // Unlike origin, a missing or null preview stays null rather than becoming an empty
            // list.
            if (chatMessageJson.has("preview") &&
                    !(chatMessageJson.get("preview") instanceof JsonNull)
            ) {
                message_preview = context.deserialize(chatMessageJson.getAsJsonArray("preview"),
                        ChatMessage.PREVIEW_LIST_TYPE
                );
            } else {
                message_preview = null;
            }
            boolean message_read = chatMessageJson.has("read") &&
                    chatMessageJson.getAsJsonPrimitive("read").getAsBoolean();
            Date message_timestamp = context.deserialize(
                    chatMessageJson.getAsJsonPrimitive("timestamp"),
                    Date.class
            );
            User message_user = context.deserialize(
                    (JsonObject) chatMessageJson.get("user"),
                    User.class
            );
            boolean message_remove =
                    chatMessageJson.has("removed") &&
                            chatMessageJson.getAsJsonPrimitive("removed").getAsBoolean();
            boolean message_automated = chatMessageJson.has("automated") &&
                    chatMessageJson.getAsJsonPrimitive("automated").getAsBoolean();
            ChatMessage.Type message_type = context.deserialize(
                    chatMessageJson.getAsJsonPrimitive("type"),
                    ChatMessage.Type.class
            );
            Class<? extends MessageContent> message_class =
                    ChatMessage.Type.TYPE_TO_CLASS.get(message_type);
            // A type with no content class in TYPE_TO_CLASS is skipped with an error log and a
            // null result; the type names in the log text are fixed and not built from the map.
            if (message_class == null) {
                Crisp.log(Logger.Level.ERROR, "Crisp",
                        this.tag + ": type field - expected one of " +
                                "[text, file, animation, audio, picker, field, carousel] found " + message_type +
                                ", ignoring..."
                );
                return null;
            }
            JsonElement message_contentJson = chatMessageJson.get("content");
            MessageContent message_content;
            // For example, content "hi" becomes TextContent("hi"), while an object or a number as
            // text content leaves message_content null, so null is returned without any log.
            if (message_type == ChatMessage.Type.TEXT) {
                // Text content is a plain string; anything else is rejected
                message_content = (message_contentJson.isJsonPrimitive()
                        && message_contentJson.getAsJsonPrimitive().isString()) ? new TextContent(
                        message_contentJson.getAsString()
                )
                        : null;
            } else {
                // Non-text content must be a JSON object; anything else makes getAsJsonObject
                // throw IllegalStateException, which the catch logs.
                message_content = context.deserialize(message_contentJson.getAsJsonObject(), message_class);
            }

            if (message_content != null) {
                newChatMessage = createMessage(
                        message_content, fingerprint,
                        message_from, message_is_me, message_origin,
                        message_preview, message_timestamp, message_type, message_read,
                        message_user, message_remove,
                        message_automated
                );
            }
        } catch (ClassCastException | IllegalArgumentException | IllegalStateException | JsonParseException exception) {
            // The raw JSON is logged together with the exception message or a fallback text, and
            // newChatMessage keeps its null value.
            Crisp.log(Logger.Level.ERROR, "Crisp",
                    tag + ": " + jsonElement + "\n" +
                            ((exception.getLocalizedMessage() == null) ? "Error while parsing message" :
                                    exception.getLocalizedMessage())
                            + " ignoring..."
            );
        }
        return newChatMessage;
    }

    /**
     * Creates the message instance from the fields parsed by {@link #deserialize}.
     */
    public abstract T createMessage(
            MessageContent content,
            long fingerprint,
            ChatMessage.From from,
            boolean isMe,
            ChatMessage.Origin origin,
            List<Preview> preview,
            Date timestamp,
            ChatMessage.Type type,
            boolean read,
            User user,
            boolean removed,
            boolean automated
    );
}
