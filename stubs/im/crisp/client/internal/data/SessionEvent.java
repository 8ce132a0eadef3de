/*
 * Stand-in for the Crisp SDK's internal session event: the session's state flags as the realtime
 * server sends them. Status holds the three prompts the chat may show (the game, the feedback
 * rating and the identity request), each read and written by its own adapter (GameAdapter,
 * FeedbackAdapter, IdentityAdapter) from a false boolean or a keyword.
 */
package im.crisp.client.internal.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class SessionEvent {

    public static final class Status {

        public enum Game {
            POSSIBLE, ALREADY_PLAYED_OR_DECLINED
        }

        public enum Feedback {
            DEFAULT, RATE, SUBMITTED, IGNORE
        }

        public enum Identity {
            UNDECIDED, EMAIL, PHONE, PROVIDED_OR_NOT_REQUIRED
        }

        @SerializedName("game")
        @Nullable
        public Game game;
        @SerializedName("feedback")
        @Nullable
        public Feedback feedback;
        @SerializedName("identity")
        @Nullable
        public Identity identity;
    }

    @SerializedName("session_id")
    @Nullable
    public String sessionId;
    @SerializedName("status")
    @Nullable
    public Status status;
}
