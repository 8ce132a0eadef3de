/*
 * Stand-in for the Crisp SDK's internal ChatMessage: one message of the chat, as the realtime
 * channel carries it (the fields ChatMessageParser reads: fingerprint, from, is_me, origin,
 * preview, timestamp, type, read, user, removed, automated, content) plus the delivery state the
 * SDK keeps beside them.
 */
package im.crisp.client.internal.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import im.crisp.client.external.data.message.Message;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.internal.content.MessageContent;
import im.crisp.client.internal.content.TextContent;
import im.crisp.client.internal.preview.Preview;

import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ChatMessage {

    public static final java.lang.reflect.Type PREVIEW_LIST_TYPE = new TypeToken<List<Preview>>() {}.getType();

    public enum From {
        @SerializedName("user") USER,
        @SerializedName("operator") OPERATOR
    }

    public enum Type {
        @SerializedName("text") TEXT;

        /**
         * Content class of each type; a type missing here is skipped by the parser.
         */
        public static final Map<Type, Class<? extends MessageContent>> TYPE_TO_CLASS;

        static {
            final EnumMap<Type, Class<? extends MessageContent>> map = new EnumMap<>(Type.class);
            map.put(TEXT, TextContent.class);
            TYPE_TO_CLASS = Collections.unmodifiableMap(map);
        }
    }

    public static final class Origin {
        public enum Type {
            @SerializedName("chat") CHAT,
            @SerializedName("email") EMAIL,
            @SerializedName("local") LOCAL
        }

        @NonNull
        public final Type type;

        public Origin(@NonNull final Type type) {
            this.type = type;
        }
    }

    @NonNull
    private final MessageContent content;
    private final long fingerprint;
    @NonNull
    private final From from;
    private final boolean isMe;
    @NonNull
    private final Origin origin;
    @Nullable
    private final List<Preview> preview;
    @NonNull
    private final Date timestamp;
    @NonNull
    private final Type type;
    private boolean read;
    @Nullable
    private final User user;
    private final boolean removed;
    private final boolean automated;

    private transient Date sendTimestamp;
    private transient boolean delivering;
    private transient boolean deliveryFailed;
    private transient boolean firstMessageStreak;
    private transient boolean lastMessageStreak;
    private transient boolean displayReadMark;

    public ChatMessage(@NonNull final MessageContent content, final long fingerprint, @NonNull final From from,
                       final boolean isMe, @NonNull final Origin origin, @Nullable final List<Preview> preview,
                       @NonNull final Date timestamp, @NonNull final Type type, final boolean read,
                       @Nullable final User user, final boolean removed, final boolean automated) {
        this.content = content;
        this.fingerprint = fingerprint;
        this.from = from;
        this.isMe = isMe;
        this.origin = origin;
        this.preview = preview;
        this.timestamp = timestamp;
        this.type = type;
        this.read = read;
        this.user = user;
        this.removed = removed;
        this.automated = automated;
        this.sendTimestamp = timestamp;
    }

    @NonNull
    public MessageContent getContent() {
        return content;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    @NonNull
    public From getFrom() {
        return from;
    }

    public boolean isMe() {
        return isMe;
    }

    @NonNull
    public Date getTimestamp() {
        return timestamp;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    public boolean isDelivering() {
        return delivering;
    }

    public void setSendTimestamp(final Date sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public void setDelivering(final boolean delivering) {
        this.delivering = delivering;
    }

    public void setDeliveryFailed(final boolean deliveryFailed) {
        this.deliveryFailed = deliveryFailed;
    }

    public void setFirstMessageStreak(final boolean firstMessageStreak) {
        this.firstMessageStreak = firstMessageStreak;
    }

    public void setLastMessageStreak(final boolean lastMessageStreak) {
        this.lastMessageStreak = lastMessageStreak;
    }

    public void setDisplayReadMark(final boolean displayReadMark) {
        this.displayReadMark = displayReadMark;
    }

    /**
     * The public view handed to EventsCallback; text is the only content this path carries.
     */
    @NonNull
    public Message toExternal() {
        final Message.Origin externalOrigin;
        switch (origin.type) {
            case EMAIL:
                externalOrigin = Message.Origin.EMAIL;
                break;
            case LOCAL:
                externalOrigin = Message.Origin.LOCAL;
                break;
            default:
                externalOrigin = Message.Origin.CHAT;
        }
        return new Message(fingerprint, from == From.OPERATOR, externalOrigin,
                new Content(String.valueOf(content)), timestamp);
    }
}
