/*
 * Stand-in for the Crisp SDK's internal SessionJoinedEvent: the realtime server's answer to a
 * session join, naming the session (kept by SdkSession, returned by
 * Crisp.getSessionIdentifier) with its options and the messages it already holds.
 */
package im.crisp.client.internal.network.events.inbound;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SessionJoinedEvent {

    public static final class Session {
        @SerializedName("feedback_hidden")
        private boolean feedbackHidden;

        public boolean isFeedbackHidden() {
            return feedbackHidden;
        }
    }

    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("session")
    private Session session;
    @SerializedName("messages")
    private List<JsonObject> messages;

    public String getSessionId() {
        return sessionId;
    }

    @NonNull
    public Session getSession() {
        return session != null ? session : new Session();
    }

    @NonNull
    public List<JsonObject> getMessages() {
        return messages != null ? messages : new ArrayList<>();
    }
}
