/*
 * Stand-in for the Crisp SDK's public EventsCallback: what an app registers with
 * Crisp.addCallback. The facade looks each method up by name and calls it on every registered
 * callback, so an app overrides only the events it wants.
 */
package im.crisp.client.external;

import androidx.annotation.NonNull;

import im.crisp.client.external.data.message.Message;

import java.util.Map;

public interface EventsCallback {

    default void onSessionLoaded(@NonNull String sessionId) {
    }

    default void onChatOpened() {
    }

    default void onChatClosed() {
    }

    default void onMessageSent(@NonNull Message message) {
    }

    default void onMessageReceived(@NonNull Message message) {
    }

    default void onNotificationReceived(@NonNull Map<String, String> data) {
    }
}
