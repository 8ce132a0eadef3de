/*
 * Wraps one of seventeen deferred calls in a single Runnable. The id picks a static handler on
 * ThemeRenderer.Owner, ChatHostEventListener, ChannelsListener, HelpdeskAction,
 * ConversationListener, SessionEventListener or MainFragment, and receiver and argument are cast
 * to that handler's types when the runnable runs. The caller must pair each id with a receiver and
 * an argument of matching types.
 */
package im.crisp.client.internal.chat.fragments;

import android.content.Context;

import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;

import java.util.List;

public final class EventRunnable implements Runnable {
    public final int id;
    public final Object receiver;
    /**
     * Both are typed Object so one class fits every case. A null argument passes through the cast
     * and reaches the handler as null.
     */
    public final Object argument;

    public EventRunnable(Object receiver, int i, Object argument) {
        this.id = i;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A mismatched receiver or argument fails with ClassCastException only here, when the
        // runnable runs, not at construction. For example, new EventRunnable(listener, 8, list)
        // calls ChannelsListener.handleChannels and needs listener to be a ChannelsListener.
        switch (this.id) {
            case 0:
                ThemeRenderer.Owner.handleSessionJoined((ThemeRenderer.Owner) this.receiver, (SessionJoinedEvent) this.argument);
                return;
            case 1:
                ThemeRenderer.Owner.handleSettings((ThemeRenderer.Owner) this.receiver, (SettingsEvent) this.argument);
                return;
            case 2:
                ThemeRenderer.Owner.handleArticle((ThemeRenderer.Owner) this.receiver, (im.crisp.client.internal.emoji.SmileyItem) this.argument);
                return;
            case 3:
                ChatHostEventListener.invokeOpenGallery((ChatHostEventListener) this.receiver, (im.crisp.client.internal.model.ImageAttachment) this.argument);
                return;
            case 4:
                // Raw List casts are unchecked, so a list with the wrong element type gets through
                // this cast without error.
                ChatHostEventListener.invokeOnChannelsLoaded((ChatHostEventListener) this.receiver, (List) this.argument);
                return;
            case 5:
                ChatHostEventListener.invokeShowErrorDetails((ChatHostEventListener) this.receiver, (im.crisp.client.internal.error.ErrorDetails) this.argument);
                return;
            case 6:
                ChatHostEventListener.invokeOnSessionJoined((ChatHostEventListener) this.receiver, (SessionJoinedEvent) this.argument);
                return;
            case 7:
                ChatHostEventListener.invokeOpenHelpdeskFiltered((ChatHostEventListener) this.receiver, (im.crisp.client.internal.helpdesk.ArticleCollection.HelpdeskArticle) this.argument);
                return;
            case 8:
                ChannelsListener.handleChannels((ChannelsListener) this.receiver, (List) this.argument);
                return;
            case 9:
                HelpdeskAction.handleCollection((HelpdeskAction) this.receiver, (im.crisp.client.internal.helpdesk.ArticleCollection) this.argument);
                return;
            case 10:
                ConversationListener.handleArticles((ConversationListener) this.receiver, (im.crisp.client.internal.helpdesk.ArticleCollection) this.argument);
                return;
            case 11:
                ConversationListener.handleDetails((ConversationListener) this.receiver, (im.crisp.client.internal.helpdesk.ArticleFilter) this.argument);
                return;
            case 12:
                SessionEventListener.handleSettings((SessionEventListener) this.receiver, (SettingsEvent) this.argument);
                return;
            case 13:
                SessionEventListener.handleSessionJoined((SessionEventListener) this.receiver, (SessionJoinedEvent) this.argument);
                return;
            case 14:
                SessionEventListener.handleAccount((SessionEventListener) this.receiver, (im.crisp.client.internal.data.AccountState.Account) this.argument);
                return;
            case 15:
                SessionEventListener.handleChannels((SessionEventListener) this.receiver, (List) this.argument);
                return;
            default:
                // Any id outside 0 to 15, negative ones included, lands here, and then receiver
                // must be a MainFragment and argument must be a Context.
                MainFragment.refreshTheme((MainFragment) this.receiver, (Context) this.argument);
                return;
        }
    }
}
