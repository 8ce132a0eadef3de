/*
 * Stand-in for the Crisp SDK's ChatController (the SDK is not served by any registry): the chat's
 * live side. connect loads the website settings through the SDK's SettingsRestClient, then opens
 * the realtime channel at the URL they carry: engine.io long-polling with socket.io event packets,
 * as the SDK's net transport speaks it. The channel joins the visitor's session, and from then on
 * the facade's user and session values, the visitor's messages and the server's messages go
 * through it. Messages are kept here in order and every change is told to the registered
 * ChatListeners on the main thread. The public facade (im.crisp.client.external.Crisp) and the
 * settings client sit in the app's source set, which is compiled after these stand-ins, so they
 * are reached by name (see callFacade and loadSettings).
 */
package im.crisp.client.internal.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import im.crisp.client.external.Logger;
import im.crisp.client.external.data.Company;
import im.crisp.client.external.data.SessionEvent;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.internal.channel.ChannelList;
import im.crisp.client.internal.content.TextContent;
import im.crisp.client.internal.data.AccountState;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.DataEvents;
import im.crisp.client.internal.data.EntryList;
import im.crisp.client.internal.data.User;
import im.crisp.client.internal.emoji.SmileyItem;
import im.crisp.client.internal.error.RetryException;
import im.crisp.client.internal.events.ChatEvent;
import im.crisp.client.internal.events.StatusEvent;
import im.crisp.client.internal.helpdesk.Article;
import im.crisp.client.internal.helpdesk.ArticleFilter;
import im.crisp.client.internal.helpdesk.ArticleSort;
import im.crisp.client.internal.helpdesk.HelpdeskCategory;
import im.crisp.client.internal.helpdesk.HelpdeskOptions;
import im.crisp.client.internal.helpdesk.HelpdeskQuery;
import im.crisp.client.internal.media.MediaAttachment;
import im.crisp.client.internal.media.ThemeRenderer;
import im.crisp.client.internal.model.Account;
import im.crisp.client.internal.model.AccountInfo;
import im.crisp.client.internal.model.ArticleCollection;
import im.crisp.client.internal.model.CachedResult;
import im.crisp.client.internal.model.ImageAttachment;
import im.crisp.client.internal.model.OperatorTyping;
import im.crisp.client.internal.model.TrackEvent;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.session.SdkSession;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ChatController {

    /**
     * What the chat screens hear from the controller. Every method has an empty default, so a
     * listener overrides the events it acts on.
     */
    public interface ChatListener {
        default void onSettingsReceived(SettingsEvent settings) {}

        default void onSessionJoinedEvent(SessionJoinedEvent event) {}

        default void onSessionClosed() {}

        default void onSessionEvent(DataEvents.SessionEvent event) {}

        default void onReconnecting() {}

        default void onError(Throwable e) {}

        default void onMessageReceived(ChatMessage message) {}

        default void onMessageSent(ChatMessage message) {}

        default void onMessageStored(ChatMessage message) {}

        default void onMessageDelivered(ChatMessage message) {}

        default void onMessageRead(ChatMessage message) {}

        default void onMessageUpdated(ChatMessage message) {}

        default void onMessageEdited(ChatMessage message) {}

        default void onMessagesRemoved(List<Long> timestamps) {}

        default void onChatMarkedRead() {}

        default void onOperatorTyping(OperatorTyping typing) {}

        default void onTypingStarted() {}

        default void onAgentJoined() {}

        default void onVisitorIdle() {}

        default void onPing() {}

        default void onAccountUpdated(Account account) {}

        default void onTrackEvent(TrackEvent event) {}

        default void onChannelsUpdated(List<ChannelList.SiteInfo> sites) {}

        default void onChannelsEmpty() {}

        default void onArticleCollectionUpdated(ArticleCollection articles) {}

        default void onHelpdeskArticleOpened(ArticleCollection.HelpdeskArticle article) {}

        default void onOpenConversationWithMessage(@Nullable String text, @Nullable String url) {}

        default void onGameChatRequested() {}

        default void onTokenRefreshed() {}

        default void onFeedbackToggled(boolean showFeedback) {}

        default void onNotificationsChanged(boolean enabled) {}

        default void onMediaAttached(MediaAttachment attachment) {}

        default void onMediaClosed() {}

        default void onSmileyPicked(SmileyItem smiley) {}

        default void onImagePicked(ThemeRenderer image) {}

        default void onGalleryClosed() {}

        default void onCloseRequested() {}

        // The same events under the names the helpdesk and game listeners use.

        default void onSessionJoined(SessionJoinedEvent event) {}

        default void onSessionLoaded() {}

        default void onSessionUnloaded() {}

        default void onSessionStarted() {}

        default void onSessionUpdated() {}

        default void onSettingsUpdated(SettingsEvent settings) {}

        default void onSocketConnected() {}

        default void onSocketDisconnected() {}

        default void onConnectionChanged(boolean isConnected) {}

        default void onReconnected() {}

        default void onChatOpened() {}

        default void onChatClosed() {}

        default void onChatOpenChanged(boolean chatOpen) {}

        default void onEnabledChanged(boolean enabled) {}

        default void onJingleIdsChanged(String sentJingleId, String incomingJingleId) {}

        default void onChatEvent(ChatEvent event) {}

        default void onStatusEvent(StatusEvent event) {}

        default void onAvailabilityChanged() {}

        default void onEntryReceived(EntryList.Entry entry) {}

        default void onHistoryLoaded() {}

        default void onHistoryCleared() {}

        default void onMessageRemoved(ChatMessage message) {}

        default void onMessageDeleted(ChatMessage message) {}

        default void onMessageFailed(ChatMessage message) {}

        default void onMessagesAcknowledged(List<Long> ids) {}

        default void onOperatorTyping() {}

        default void onOperatorStoppedTyping() {}

        default void onAccountEvent(AccountInfo accountInfo) {}

        default void onAccountUpdated(AccountState.Account account) {}

        default void onSmileySelected(SmileyItem smiley) {}

        default void onImagePicked(ImageAttachment image) {}

        default void onWebsitesLoaded(List<ChannelList.SiteInfo> websites) {}

        default void onHelpdeskOpened() {}

        default void onHelpdeskClosed() {}

        default void onArticlesLoaded(ArticleCollection collection) {}

        default void onArticleOpened(ArticleCollection.HelpdeskArticle article) {}

        default void onArticleLoaded(ArticleCollection.HelpdeskArticle article) {}

        default void onArticleSelected(Article article) {}

        default void onCategoryLoaded(HelpdeskCategory category) {}

        default void onSearchQueryChanged(HelpdeskQuery query) {}

        default void onOptionsLoaded(HelpdeskOptions options) {}

        default void onFilterChanged(ArticleFilter filter) {}

        default void onSortChanged(ArticleSort sort) {}
    }

    private static final String TAG = "CrispChat";
    private static final String FACADE = "im.crisp.client.external.Crisp";
    private static final String SETTINGS_CLIENT = "im.crisp.client.internal.settings.SettingsRestClient";

    @Nullable
    private static ChatController instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<ChatListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ChatMessage> messages = new ArrayList<>();
    private final AtomicLong lastFingerprint = new AtomicLong(System.currentTimeMillis());
    private final Gson gson = new Gson();

    @Nullable
    private Channel channel;
    private boolean connecting;
    private boolean joined;

    private ChatController() {
    }

    @NonNull
    public static synchronized ChatController getInstance() {
        if (instance == null) instance = new ChatController();
        return instance;
    }

    // Listeners

    /**
     * A listener added while a session is joined (a screen created or recreated after the join)
     * is told of the join at once, so it does not wait for one that already happened.
     */
    public void addListener(@NonNull final ChatListener listener) {
        if (!listeners.addIfAbsent(listener)) return;
        final SessionJoinedEvent event;
        synchronized (this) {
            event = joined ? SdkSession.getInstance().getSessionJoinedEvent() : null;
        }
        if (event != null) {
            main.post(() -> {
                if (!listeners.contains(listener)) return;
                listener.onSessionJoinedEvent(event);
                listener.onSessionJoined(event);
            });
        }
    }

    public void removeListener(@NonNull final ChatListener listener) {
        listeners.remove(listener);
    }

    private interface Event {
        void send(ChatListener listener);
    }

    private void dispatch(@NonNull final Event event) {
        main.post(() -> {
            for (final ChatListener listener : listeners) event.send(listener);
        });
    }

    // Connection

    public synchronized boolean isJoined() {
        return joined;
    }

    /**
     * Opens the chat for the configured website: settings first (kept by SdkSession), then the
     * realtime channel. A call while connecting or connected does nothing.
     */
    public void connect(@NonNull final Context context) {
        final SdkSession session = SdkSession.getInstance(context.getApplicationContext());
        synchronized (this) {
            if (connecting || channel != null) return;
            connecting = true;
        }
        if (session.getWebsiteId() == null) {
            fail(new IllegalStateException("Crisp.configure must be called before opening the chat"), context);
            return;
        }
        final SettingsEvent settings = session.getSettings();
        if (settings != null && settings.getUrl() != null) {
            openChannel(context, session, settings.getUrl());
        } else {
            loadSettings(context, session);
        }
    }

    /**
     * Hands a listener to SettingsRestClient.loadSettingsForWebsite. The client and its listener
     * type are in the app's source set, so both are looked up by name and the listener is a proxy.
     */
    private void loadSettings(@NonNull final Context context, @NonNull final SdkSession session) {
        try {
            final Class<?> client = Class.forName(SETTINGS_CLIENT);
            final Class<?> listenerType = Class.forName(SETTINGS_CLIENT + "$SettingsListener");
            final Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "onSettingsLoaded":
                            onSettingsLoaded(context, session, (SettingsEvent) args[0]);
                            return null;
                        case "onSettingsError":
                            fail((Throwable) args[0], context);
                            return null;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "SettingsListener(" + TAG + ")";
                    }
                });
            client.getMethod("loadSettingsForWebsite", listenerType).invoke(null, listener);
        } catch (final InvocationTargetException e) {
            fail(e.getCause(), context);
        } catch (final ReflectiveOperationException e) {
            fail(e, context);
        }
    }

    private void onSettingsLoaded(@NonNull final Context context, @NonNull final SdkSession session,
                                  @NonNull final SettingsEvent settings) {
        session.setSettings(settings);
        callFacade("onSettingsLoaded", SettingsEvent.class, settings);
        dispatch(l -> {
            l.onSettingsReceived(settings);
            l.onSettingsUpdated(settings);
        });
        final URL url = settings.getUrl();
        if (url == null) {
            fail(new IllegalStateException("Settings carry no realtime URL"), context);
        } else {
            openChannel(context, session, url);
        }
    }

    private void openChannel(@NonNull final Context context, @NonNull final SdkSession session, @NonNull final URL url) {
        final Channel opened = new Channel(url, this, context.getApplicationContext(), session);
        synchronized (this) {
            channel = opened;
        }
        opened.start();
    }

    /**
     * A failure to open is offered to the screen as a retry of connect.
     */
    private void fail(@NonNull final Throwable error, @NonNull final Context context) {
        synchronized (this) {
            connecting = false;
            channel = null;
        }
        log(Logger.Level.WARN, "Chat failed: " + error);
        final RetryException retry = new RetryException(error, () -> connect(context));
        dispatch(l -> l.onError(retry));
    }

    /**
     * Closes the realtime channel; the session stays stored, so the next connect rejoins it.
     */
    public void disconnect() {
        final Channel closing;
        synchronized (this) {
            closing = channel;
            channel = null;
            connecting = false;
            joined = false;
        }
        if (closing != null) {
            closing.close();
            callFacade("onSocketDisconnected", null, null);
            dispatch(l -> {
                l.onSocketDisconnected();
                l.onConnectionChanged(false);
            });
        }
    }

    void onChannelConnected(@NonNull final Channel from, @NonNull final JsonObject join) {
        if (!isCurrent(from)) return;
        callFacade("onSocketConnected", null, null);
        dispatch(l -> {
            l.onSocketConnected();
            l.onConnectionChanged(true);
        });
        from.emit("session:join", join);
    }

    void onChannelClosed(@NonNull final Channel from, @Nullable final Throwable error, @NonNull final Context context) {
        final boolean wasJoined;
        synchronized (this) {
            if (channel != from) return;
            channel = null;
            connecting = false;
            wasJoined = joined;
            joined = false;
        }
        callFacade("onSocketDisconnected", null, null);
        dispatch(l -> {
            l.onSocketDisconnected();
            l.onConnectionChanged(false);
        });
        if (error != null) {
            fail(error, context);
        } else if (wasJoined) {
            dispatch(l -> {
                l.onSessionClosed();
                l.onSessionUnloaded();
            });
        }
    }

    private synchronized boolean isCurrent(@NonNull final Channel from) {
        return channel == from;
    }

    /**
     * Events the realtime server sends.
     */
    void onChannelEvent(@NonNull final Channel from, @NonNull final String name, @Nullable final JsonElement data) {
        if (!isCurrent(from)) return;
        switch (name) {
            case "session:joined": {
                final SessionJoinedEvent event = gson.fromJson(data, SessionJoinedEvent.class);
                from.session.setSessionJoinedEvent(event);
                final List<ChatMessage> history = new ArrayList<>();
                for (final JsonObject message : event.getMessages()) {
                    final ChatMessage parsed = parseMessage(message);
                    if (parsed != null) history.add(parsed);
                }
                synchronized (this) {
                    messages.clear();
                    messages.addAll(history);
                    connecting = false;
                    joined = true;
                }
                callFacade("onSessionLoaded", String.class, event.getSessionId());
                dispatch(l -> {
                    l.onSessionJoinedEvent(event);
                    l.onSessionJoined(event);
                    l.onSessionLoaded();
                    l.onHistoryLoaded();
                });
                break;
            }
            case "message:sent":
            case "message:received": {
                final ChatMessage message = data != null && data.isJsonObject() ? parseMessage(data.getAsJsonObject()) : null;
                if (message == null) break;
                final boolean mine = message.getFrom() == ChatMessage.From.USER;
                synchronized (this) {
                    // The server's copy replaces the local one sent under the same fingerprint.
                    int at = indexOf(message.getFingerprint());
                    if (at >= 0) messages.set(at, message);
                    else messages.add(message);
                }
                if (mine) {
                    callFacade("messageSent", im.crisp.client.external.data.message.Message.class, message.toExternal());
                    dispatch(l -> l.onMessageDelivered(message));
                } else {
                    callFacade("messageReceived", im.crisp.client.external.data.message.Message.class, message.toExternal());
                    dispatch(l -> l.onMessageReceived(message));
                }
                break;
            }
            case "session:event": {
                final JsonObject event = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
                final DataEvents.SessionEvent sessionEvent = new DataEvents.SessionEvent(
                    string(event, "name"), string(event, "text"));
                dispatch(l -> l.onSessionEvent(sessionEvent));
                break;
            }
            case "operator:typing": {
                final JsonObject typing = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
                final OperatorTyping operatorTyping = new OperatorTyping(
                    typing.has("typing") && typing.get("typing").getAsBoolean(), string(typing, "nickname"));
                dispatch(l -> {
                    l.onOperatorTyping(operatorTyping);
                    if (operatorTyping.typing) l.onOperatorTyping();
                    else l.onOperatorStoppedTyping();
                });
                break;
            }
            case "session:error": {
                final String reason = data != null && data.isJsonObject() ? string(data.getAsJsonObject(), "reason") : "error";
                log(Logger.Level.WARN, "Server refused: " + reason);
                dispatch(l -> l.onError(new IllegalStateException(reason)));
                break;
            }
            default:
                log(Logger.Level.DEBUG, "Ignoring realtime event " + name);
        }
    }

    @NonNull
    private static String string(@NonNull final JsonObject object, @NonNull final String key) {
        final JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private int indexOf(final long fingerprint) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getFingerprint() == fingerprint) return i;
        }
        return -1;
    }

    /**
     * Reads a text message as the realtime server writes it (the fields of ChatMessageParser).
     * Other message types are not carried by this path and are skipped.
     */
    @Nullable
    private static ChatMessage parseMessage(@NonNull final JsonObject json) {
        try {
            if (!"text".equals(json.get("type").getAsString())) return null;
            final ChatMessage.From from = "operator".equals(json.get("from").getAsString())
                ? ChatMessage.From.OPERATOR : ChatMessage.From.USER;
            final ChatMessage.Origin.Type origin = json.has("origin") && "email".equals(json.get("origin").getAsString())
                ? ChatMessage.Origin.Type.EMAIL : ChatMessage.Origin.Type.CHAT;
            User user = null;
            if (json.has("user") && json.get("user").isJsonObject()) {
                final JsonObject u = json.getAsJsonObject("user");
                user = new User(u.has("user_id") ? u.get("user_id").getAsString() : null,
                    u.has("nickname") ? u.get("nickname").getAsString() : null);
            }
            return new ChatMessage(new TextContent(json.get("content").getAsString()),
                json.get("fingerprint").getAsLong(), from,
                json.has("is_me") && json.get("is_me").getAsBoolean(),
                new ChatMessage.Origin(origin), null, new Date(json.get("timestamp").getAsLong()),
                ChatMessage.Type.TEXT, json.has("read") && json.get("read").getAsBoolean(), user,
                json.has("removed") && json.get("removed").getAsBoolean(),
                json.has("automated") && json.get("automated").getAsBoolean());
        } catch (final RuntimeException e) {
            return null;
        }
    }

    // Messages

    @NonNull
    public synchronized List<ChatMessage> getMessages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    /**
     * Shows the visitor's text at once, marked as delivering, and sends it; the server's copy then
     * replaces it. Returns false, showing nothing, while no session is joined.
     */
    public boolean sendMessage(@NonNull final String text) {
        final Channel current;
        synchronized (this) {
            current = joined ? channel : null;
        }
        if (current == null) return false;
        final long fingerprint = lastFingerprint.incrementAndGet();
        final Date now = new Date();
        final ChatMessage message = new ChatMessage(new TextContent(text), fingerprint, ChatMessage.From.USER, true,
            new ChatMessage.Origin(ChatMessage.Origin.Type.CHAT), null, now, ChatMessage.Type.TEXT, false, null,
            false, false);
        message.setDelivering(true);
        synchronized (this) {
            messages.add(message);
        }
        dispatch(l -> l.onMessageSent(message));
        final JsonObject json = new JsonObject();
        json.addProperty("fingerprint", fingerprint);
        json.addProperty("from", "user");
        json.addProperty("origin", "chat");
        json.addProperty("type", "text");
        json.addProperty("content", text);
        json.addProperty("timestamp", now.getTime());
        current.emit("message:send", json);
        return true;
    }

    /**
     * Local messages from the app (Crisp.showMessage): shown in the chat as the operator's, and
     * not sent.
     */
    public void showMessages(@NonNull final List<Content> contents) {
        for (final Content content : contents) {
            final ChatMessage message = new ChatMessage(new TextContent(content.getText()),
                lastFingerprint.incrementAndGet(), ChatMessage.From.OPERATOR, false,
                new ChatMessage.Origin(ChatMessage.Origin.Type.LOCAL), null, new Date(), ChatMessage.Type.TEXT,
                true, null, false, false);
            synchronized (this) {
                messages.add(message);
            }
            dispatch(l -> l.onMessageReceived(message));
        }
    }

    public void sendSmiley(@NonNull final SmileyItem smiley) {
        dispatch(l -> {
            l.onSmileyPicked(smiley);
            l.onSmileySelected(smiley);
        });
        sendMessage(smiley.code);
    }

    // Session values, sent to the joined session. Each returns false when there is none, so the
    // facade keeps the value for the next load.

    private boolean emitToSession(@NonNull final String event, @NonNull final JsonObject data) {
        final Channel current;
        synchronized (this) {
            current = joined ? channel : null;
        }
        if (current == null) return false;
        current.emit(event, data);
        return true;
    }

    private boolean setSessionValue(@NonNull final String key, @NonNull final JsonElement value) {
        final JsonObject data = new JsonObject();
        data.add(key, value);
        return setSessionData(data);
    }

    public boolean setSessionData(@NonNull final JsonObject data) {
        final JsonObject payload = new JsonObject();
        payload.add("data", data.deepCopy());
        return emitToSession("session:set_data", payload);
    }

    public boolean setSessionBool(@NonNull final String key, final boolean value) {
        return setSessionValue(key, new JsonPrimitive(value));
    }

    public boolean setSessionInt(@NonNull final String key, final int value) {
        return setSessionValue(key, new JsonPrimitive(value));
    }

    public boolean setSessionString(@NonNull final String key, @NonNull final String value) {
        return setSessionValue(key, new JsonPrimitive(value));
    }

    public boolean setSessionSegments(@NonNull final List<String> segments, final boolean overwrite) {
        final JsonObject payload = new JsonObject();
        final JsonArray list = new JsonArray();
        // A segment that QuoteUtils left empty comes through as null and is not sent.
        for (final String segment : segments) if (segment != null) list.add(segment);
        payload.add("segments", list);
        payload.addProperty("overwrite", overwrite);
        return emitToSession("session:set_segments", payload);
    }

    public boolean pushSessionEvents(@NonNull final List<SessionEvent> events) {
        final JsonObject payload = new JsonObject();
        payload.add("events", gson.toJsonTree(events));
        return emitToSession("session:push_events", payload);
    }

    public boolean setUserEmail(@NonNull final String email, @Nullable final String signature) {
        final JsonObject payload = new JsonObject();
        payload.addProperty("email", email);
        if (signature != null) payload.addProperty("signature", signature);
        return emitToSession("session:set_email", payload);
    }

    public boolean setUserNickname(@NonNull final String nickname) {
        final JsonObject payload = new JsonObject();
        payload.addProperty("nickname", nickname);
        return emitToSession("session:set_nickname", payload);
    }

    public boolean setUserPhone(@NonNull final String phone) {
        final JsonObject payload = new JsonObject();
        payload.addProperty("phone", phone);
        return emitToSession("session:set_phone", payload);
    }

    public boolean setUserAvatar(@NonNull final URL avatar) {
        final JsonObject payload = new JsonObject();
        payload.addProperty("avatar", avatar.toString());
        return emitToSession("session:set_avatar", payload);
    }

    public boolean setUserCompany(@NonNull final Company company) {
        final JsonObject payload = new JsonObject();
        payload.add("company", gson.toJsonTree(company));
        return emitToSession("session:set_company", payload);
    }

    public boolean runBotScenario(@NonNull final String id) {
        final JsonObject payload = new JsonObject();
        payload.addProperty("scenario_id", id);
        return emitToSession("bot:scenario:run", payload);
    }

    public void updateSessionKey(@NonNull final Context context, @Nullable final String sessionKey) {
        SdkSession.getInstance(context.getApplicationContext()).setSessionKey(sessionKey);
    }

    /**
     * Ends the live session: the channel is closed, the stored session forgotten and the shown
     * messages cleared, so the next chat starts afresh.
     */
    public void requestSessionReset(@NonNull final CachedResult result) {
        final Channel closing;
        synchronized (this) {
            closing = channel;
        }
        if (closing != null) {
            closing.emit("session:leave", new JsonObject());
        }
        disconnect();
        synchronized (this) {
            messages.clear();
        }
        SdkSession.getInstance().reset();
        dispatch(l -> {
            l.onSessionClosed();
            l.onSessionUnloaded();
            l.onHistoryCleared();
        });
        result.complete(true, null);
    }

    // Screens

    public void openHelpdesk() {
        final ArticleCollection articles = new ArticleCollection();
        dispatch(l -> {
            l.onArticleCollectionUpdated(articles);
            l.onArticlesLoaded(articles);
            l.onHelpdeskOpened();
        });
    }

    public void openHelpdeskArticle(@NonNull final ArticleCollection.HelpdeskArticle article) {
        dispatch(l -> {
            l.onHelpdeskArticleOpened(article);
            l.onArticleOpened(article);
            l.onArticleLoaded(article);
        });
    }

    public void hideChannels() {
        dispatch(ChatListener::onChannelsEmpty);
    }

    public void stopGame() {
        dispatch(l -> l.onOpenConversationWithMessage(null, null));
    }

    public void onPermissionsResult() {
        dispatch(l -> l.onNotificationsChanged(SdkSession.getInstance().isNotificationsEnabled()));
    }

    /**
     * Tells the server where to push notifications for this session.
     */
    public void registerPushToken(@NonNull final Context context, @NonNull final String token) {
        SdkSession.getInstance(context.getApplicationContext()).setNotificationsEnabled(true);
        final JsonObject payload = new JsonObject();
        payload.addProperty("token", token);
        emitToSession("session:set_push_token", payload);
    }

    // Facade

    private static void log(@NonNull final Logger.Level level, @NonNull final String message) {
        callFacade("log", null, new Object[]{level, TAG, message});
    }

    /**
     * Calls a static method of the facade: with no argument, one argument of the given type, or
     * (type null, arg an array) the facade's log(Level, String, String). A facade not in the
     * build is skipped.
     */
    public static void callFacade(@NonNull final String name, @Nullable final Class<?> type, @Nullable final Object arg) {
        try {
            final Class<?> facade = Class.forName(FACADE);
            final Method method;
            if (arg instanceof Object[]) {
                method = facade.getMethod(name, Logger.Level.class, String.class, String.class);
                method.invoke(null, (Object[]) arg);
            } else if (type == null) {
                facade.getMethod(name).invoke(null);
            } else {
                facade.getMethod(name, type).invoke(null, arg);
            }
        } catch (final ClassNotFoundException | NoSuchMethodException | IllegalAccessException ignored) {
            // The facade is not part of this build.
        } catch (final InvocationTargetException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        }
    }

    /**
     * The realtime channel: engine.io protocol 4 over HTTP long-polling, carrying socket.io
     * packets on the default namespace. Packets in one HTTP body are separated by the record
     * separator (0x1e). One thread polls and hands events to the controller; emit posts at once.
     */
    static final class Channel {
        private static final char SEPARATOR = '\u001e';
        private static final MediaType TEXT = MediaType.get("text/plain; charset=UTF-8");

        @NonNull
        private final String endpoint;
        @NonNull
        private final ChatController controller;
        @NonNull
        private final Context context;
        @NonNull
        final SdkSession session;
        private final OkHttpClient http;
        @Nullable
        private volatile String sid;
        private volatile boolean open = true;
        @Nullable
        private Thread poller;

        Channel(@NonNull final URL url, @NonNull final ChatController controller, @NonNull final Context context,
                @NonNull final SdkSession session) {
            final String base = url.toString();
            this.endpoint = (base.endsWith("/") ? base : base + "/") + "socket.io/?EIO=4&transport=polling";
            this.controller = controller;
            this.context = context;
            this.session = session;
            // Long-polls are held by the server up to its ping interval.
            this.http = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
        }

        void start() {
            poller = new Thread(this::run, "crisp-realtime");
            poller.setDaemon(true);
            poller.start();
        }

        void close() {
            open = false;
            final String current = sid;
            if (current != null) {
                // Tells the server the transport is closing (engine.io "1"), then stops polling.
                try {
                    post(current, "1");
                } catch (final IOException ignored) {
                    // Closing anyway.
                }
            }
            if (poller != null) poller.interrupt();
        }

        private void run() {
            Throwable error = null;
            try {
                final String handshake = get(endpoint);
                if (handshake.isEmpty() || handshake.charAt(0) != '0') {
                    throw new IOException("Unexpected engine.io handshake: " + handshake);
                }
                sid = JsonParser.parseString(handshake.substring(1)).getAsJsonObject().get("sid").getAsString();
                post(sid, "40");
                while (open) {
                    final String body = get(endpoint + "&sid=" + sid);
                    for (final String packet : body.split(String.valueOf(SEPARATOR))) {
                        if (!handle(packet)) {
                            open = false;
                            break;
                        }
                    }
                }
            } catch (final IOException | RuntimeException e) {
                if (open) error = e;
            }
            open = false;
            controller.onChannelClosed(this, error, context);
        }

        /**
         * Returns false when the server closed the transport.
         */
        private boolean handle(@NonNull final String packet) throws IOException {
            if (packet.isEmpty()) return true;
            switch (packet.charAt(0)) {
                case '1':
                    return false;
                case '2':
                    post(sid, "3");
                    controller.dispatch(ChatListener::onPing);
                    return true;
                case '4':
                    handleSocket(packet.substring(1));
                    return true;
                default:
                    return true;
            }
        }

        private void handleSocket(@NonNull final String packet) {
            if (packet.isEmpty()) return;
            switch (packet.charAt(0)) {
                case '0':
                    // Connected to the namespace: join the visitor's session.
                    final JsonObject join = new JsonObject();
                    join.addProperty("website_id", session.getRawWebsiteId());
                    join.addProperty("token_id", session.getTokenId());
                    join.addProperty("session_id", session.getSessionId());
                    join.addProperty("locale", Locale.getDefault().toLanguageTag());
                    controller.onChannelConnected(this, join);
                    break;
                case '2':
                    final JsonArray event = JsonParser.parseString(packet.substring(1)).getAsJsonArray();
                    controller.onChannelEvent(this, event.get(0).getAsString(), event.size() > 1 ? event.get(1) : null);
                    break;
                case '4':
                    controller.onChannelEvent(this, "session:error", JsonParser.parseString(packet.substring(1)));
                    break;
                default:
                    break;
            }
        }

        void emit(@NonNull final String name, @NonNull final JsonElement data) {
            final String current = sid;
            if (current == null || !open) return;
            final JsonArray event = new JsonArray();
            event.add(name);
            event.add(data);
            // Posting may block on the network, so it leaves the caller's (often the main) thread.
            final Thread sender = new Thread(() -> {
                try {
                    post(current, "42" + event);
                } catch (final IOException e) {
                    log(Logger.Level.WARN, "Failed to send " + name + ": " + e);
                }
            }, "crisp-emit");
            sender.setDaemon(true);
            sender.start();
            try {
                // Keeps the sends of one caller in order.
                sender.join();
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @NonNull
        private String get(@NonNull final String url) throws IOException {
            try (Response response = http.newCall(new Request.Builder().url(url).get().build()).execute()) {
                final ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return body.string();
            }
        }

        private void post(@Nullable final String sid, @NonNull final String payload) throws IOException {
            final Request request = new Request.Builder()
                .url(endpoint + "&sid=" + sid)
                .post(RequestBody.create(payload, TEXT))
                .build();
            try (Response response = http.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " posting to " + endpoint);
            }
        }
    }
}
