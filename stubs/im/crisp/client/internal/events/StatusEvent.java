/*
 * Stand-in for the Crisp SDK's StatusEvent: the website's availability as the realtime channel
 * reports it.
 */
package im.crisp.client.internal.events;

public final class StatusEvent {
    public final boolean online;

    public StatusEvent(final boolean online) {
        this.online = online;
    }
}
