/*
 * Stand-in for the Crisp SDK's public Message: the view of a chat message that the facade hands to
 * EventsCallback.onMessageSent / onMessageReceived. Origin is written as its string value by the
 * SDK's OriginAdapter and read back with fromString.
 */
package im.crisp.client.external.data.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.external.data.message.content.Content;

import java.util.Date;

public final class Message {

    public enum Origin {
        CHAT("chat"),
        EMAIL("email"),
        LOCAL("local");

        @NonNull
        private final String value;

        Origin(@NonNull final String value) {
            this.value = value;
        }

        @NonNull
        public String getValue() {
            return value;
        }

        /**
         * An unknown value is read as a chat message, the channel the SDK itself speaks.
         */
        @NonNull
        public static Origin fromString(@Nullable final String value) {
            for (final Origin origin : values()) {
                if (origin.value.equals(value)) return origin;
            }
            return CHAT;
        }
    }

    private final long fingerprint;
    private final boolean fromOperator;
    @NonNull
    private final Origin origin;
    @NonNull
    private final Content content;
    @NonNull
    private final Date timestamp;

    public Message(final long fingerprint, final boolean fromOperator, @NonNull final Origin origin,
                   @NonNull final Content content, @NonNull final Date timestamp) {
        this.fingerprint = fingerprint;
        this.fromOperator = fromOperator;
        this.origin = origin;
        this.content = content;
        this.timestamp = timestamp;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    @NonNull
    public Content getContent() {
        return content;
    }

    @NonNull
    public Date getTimestamp() {
        return timestamp;
    }

    @NonNull
    @Override
    public String toString() {
        return "Message{fingerprint=" + fingerprint + ", fromOperator=" + fromOperator + ", content=" + content + "}";
    }
}
