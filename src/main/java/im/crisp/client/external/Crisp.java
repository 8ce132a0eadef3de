/*
 * Acts as a static facade that buffers user, session and UI requests while no chat session is
 * loaded, and forwards them to ChatController once one is. The socket and session callbacks
 * (onSocketConnected, onSessionLoaded, onSocketDisconnected) flip the shared flags that every
 * setter checks. onSessionLoaded replays each cached value through the same public setter, which
 * then takes the live path and clears its cache on success. Helpdesk requests wait on two
 * conditions, website settings from SdkSession and chatOpened, and are retried from
 * onSettingsLoaded and openChat. Registered EventsCallback listeners are notified by reflection,
 * and every log line fans out to the registered Logger list, filtered by logLevel.
 */
package im.crisp.client.external;

import android.content.Context;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import im.crisp.client.external.data.Company;
import im.crisp.client.external.data.SessionEvent;
import im.crisp.client.external.data.message.Message;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.internal.session.SdkSession;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.model.ArticleCollection;
import im.crisp.client.internal.model.CachedResult;
import im.crisp.client.internal.permission.PlayerController;
import im.crisp.client.internal.permission.QuoteUtils;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.util.ProxyConfigRewriter;
import im.crisp.client.internal.util.SessionDataHelper;
import im.crisp.client.internal.util.SubscriptionStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * All state is static and shared by every caller. Caching and replay rely on sessionLoaded being
 * set before the flush in onSessionLoaded and cleared in onSocketDisconnected.
 */
public final class Crisp {
	public static final String TAG = "Crisp";
	/**
	 * Threshold read by log and logError, and by the debug checks that decide whether user values
	 * are appended to log messages. It starts at WARN.
	 */
	@NonNull
	private static Logger.Level logLevel = Logger.Level.WARN;
	/**
	 * Logger in use until the first custom Logger is added. addLogger then removes it and sets
	 * this to null, so it is never removed twice.
	 */
	@Nullable
	private static ProxyConfigRewriter defaultLogger = new ProxyConfigRewriter();
	/**
	 * Copy-on-write list, so log can iterate while another thread adds a logger, without locking.
	 */
	private static final CopyOnWriteArrayList<Logger> loggers = new CopyOnWriteArrayList<>(Collections.singleton(defaultLogger));

	/**
	 * True between onSocketConnected and onSocketDisconnected. configure, setTokenID and
	 * enableNotifications refuse to change settings while it is set.
	 */
	private static boolean socketConnected = false;
	/**
	 * Every setter reads this to decide whether a value goes to ChatController now or is cached
	 * for the flush in onSessionLoaded. A disconnect clears it, so later calls cache again.
	 */
	private static boolean sessionLoaded = false;
	/**
	 * Gates Helpdesk actions: a pending search or article is only opened while this is true.
	 */
	private static boolean chatOpened = false;
	/**
	 * Holds the application context, never the Activity passed in, so setAppContext does not keep
	 * an Activity alive.
	 */
	@Nullable
	private static Context appContext = null;

	// Session variables
	@Nullable
	private static String userAvatar = null;
	@Nullable
	private static Company userCompany = null;
	@Nullable
	private static String userEmail = null;
	@Nullable
	private static String userEmailSignature = null;
	@Nullable
	private static String userNickname = null;
	@Nullable
	private static String userPhone = null;
	/**
	 * Session data pairs cached before load. A key set twice keeps its last value, and the object
	 * is cleared only when ChatController.setSessionData reports success.
	 */
	@NonNull
	private static final JsonObject sessionData = new JsonObject();
	/**
	 * Events pushed before load, kept in call order with duplicates.
	 */
	@NonNull
	private static final ArrayList<SessionEvent> sessionEvents = new ArrayList<>();
	/**
	 * Not final because an overwriting setSessionSegments call replaces the whole list with its
	 * normalized copy.
	 */
	@NonNull
	private static ArrayList<String> sessionSegments = new ArrayList<>();
	/**
	 * True once an overwrite is cached, and it stays true if appends follow. For example,
	 * overwrite ["a"] then append ["b"] replays ["a","b"] as a replacement.
	 */
	private static boolean sessionSegmentsReplace = false;
	/**
	 * Messages to show locally once the session loads, kept in call order.
	 */
	@NonNull
	private static final ArrayList<Content> localMessages = new ArrayList<>();
	/**
	 * Marks a pending Helpdesk search. When both this and pendingHelpdeskArticle are set, the
	 * article wins, because onSettingsLoaded and openChat check it first.
	 */
	private static boolean helpdeskPending = false;
	@Nullable
	private static ArticleCollection.HelpdeskArticle pendingHelpdeskArticle = null;
	// Bot scenario to queue
	@Nullable
	private static String pendingBotScenario = null;

	// Callback handlers
	@NonNull
	private final static ArrayList<EventsCallback> callbacks = new ArrayList<>();

	// Patterns
	private static final Pattern sessionKeyPattern = Pattern.compile("^[A-Za-z0-9_\\-]{1,50}$");


	/**
	 * The duplicate check uses equals under the callbacks lock, so the same listener is never
	 * notified twice for one event.
	 */
	public static void addCallback(@NonNull final EventsCallback callback) {
		synchronized (callbacks) {
			if (indexOfCallback(callback) == -1) {
				callbacks.add(callback);
			} else {
				Crisp.log(Logger.Level.WARN, TAG, "Callback is already added, aborting...");
			}
		}
	}

	/**
	 * The first successful custom add removes the default logger. Later adds simply append, so
	 * several custom loggers can coexist.
	 */
	public static void addLogger(@NonNull final Logger logger) {
		if (loggers.contains(logger)) {
			Crisp.log(Logger.Level.WARN, TAG, "Logger already added, ignoring...");
		} else if (loggers.add(logger) && (defaultLogger != null)) {
			loggers.remove(defaultLogger);
			defaultLogger = null;
			Crisp.log(Logger.Level.INFO, TAG, "Logger " + logger + " added");
		}
	}

	@Nullable
	public static Context getAppContext() {
		return appContext;
	}

	@NonNull
	public static Logger.Level getLogLevel() {
		return logLevel;
	}

	/**
	 * Returns null while no session is loaded, and also when SdkSession holds no joined event yet.
	 */
	@Nullable
	public static String getSessionIdentifier(@NonNull final Context context) {
		if (!sessionLoaded) {
			Crisp.log(Logger.Level.WARN, TAG, "Session is not loaded yet");
			return null;
		}
		final SessionJoinedEvent session = SdkSession.getInstance(context.getApplicationContext()).getSessionJoinedEvent();

		return (session != null) ? session.getSessionId() : null;
	}

	/**
	 * A message passes only when the configured level's isAtLeast check accepts its level. With
	 * the default WARN, an INFO caching notice is dropped while a WARN failure reaches every
	 * logger.
	 */
	public static void log(@NonNull final Logger.Level level, @NonNull final String tag, @NonNull final String message) {
		if (Crisp.getLogLevel().isAtLeast(level)) {
			for (final Logger logger : loggers) {
				logger.log(level, tag, message);
			}
		}
	}

	/**
	 * Same gate as log, but fixed at ERROR. The throwable is passed on so loggers can keep the
	 * stack trace.
	 */
	public static void logError(@NonNull final String reason, @NonNull final Throwable error) {
		if (Crisp.getLogLevel().isAtLeast(Logger.Level.ERROR)) {
			for (final Logger logger : loggers) {
				logger.log(reason, error);
			}
		}
	}

	public static void messageReceived(@NonNull final Message message) {
		notifyMessageReceived(message);
	}

	public static void messageSent(@NonNull final Message message) {
		notifyMessageSent(message);
	}

	public static void onNotificationReceived(@NonNull final Map<String, String> data) {
		notifyNotificationReceived(data);
	}

	/**
	 * An article queued by openHelpdeskArticle wins over a plain search. If the chat is still
	 * closed, both helpers leave the request pending for openChat.
	 */
	public static void onSettingsLoaded(@NonNull final SettingsEvent settings) {
		if (pendingHelpdeskArticle != null) {
			// Search for this article
			openArticleOnSettings(settings, pendingHelpdeskArticle);
		} else if (helpdeskPending) {
			// Open Helpdesk search
			openHelpdeskOnSettings(settings);
		}
	}

	/**
	 * sessionLoaded is set first so that each setter called below takes its live path instead of
	 * caching the value again. A setter whose live call fails keeps its cached value for the next
	 * load.
	 */
	public static void onSessionLoaded(@NonNull final String session) {
		sessionLoaded = true;

		notifySessionLoaded(session);

		// Flush any saved data if necessary
		if (userAvatar != null) setUserAvatar(userAvatar);
		if (userCompany != null) setUserCompany(userCompany);
		// The signature cached with the email is replayed alongside it, so the pair stays
		// together.
		if (userEmail != null) setUserEmail(userEmail, userEmailSignature);
		if (userNickname != null) setUserNickname(userNickname);
		if (userPhone != null) setUserPhone(userPhone);
		if (!SessionDataHelper.isEmpty(sessionData)) flushSessionData();
		if (!sessionEvents.isEmpty()) flushSessionEvents();
		// The cached list itself is passed in. setSessionSegments copies it before clearing it on
		// success, and the cached replace flag decides between overwrite and append.
		if (!sessionSegments.isEmpty()) setSessionSegments(sessionSegments, sessionSegmentsReplace);
		if (!localMessages.isEmpty()) flushLocalMessages();
		// Only the latest scenario id survives, since runBotScenario keeps a single pending value.
		if (pendingBotScenario != null) runBotScenario(pendingBotScenario);
	}

	public static void onSocketConnected() {
		socketConnected = true;
	}

	/**
	 * Both flags drop together, so after a disconnect calls are cached again until the next
	 * onSessionLoaded.
	 */
	public static void onSocketDisconnected() {
		socketConnected = false;
		sessionLoaded = false;
	}

	@NonNull
	public static String getSDKVersion() {
		return "2.0.22";
	}

	public static void pushSessionEvent(@NonNull final SessionEvent event) {
		pushSessionEvents(new ArrayList<>(Collections.singleton(event)));
	}

	/**
	 * Before load, events are added to the cache. After load, they go straight to ChatController
	 * and nothing is cached.
	 */
	public static void pushSessionEvents(@NonNull final List<SessionEvent> events) {
		if (!sessionLoaded) {
			sessionEvents.addAll(events);

			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, appending session events"
				+ ((Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG))
					? ": " + events : "")
				+ "...");
		} else {
			ChatController.getInstance().pushSessionEvents(events);
		}
	}

	/**
	 * Removes only the first equal entry. That is the only one, because addCallback refuses
	 * duplicates.
	 */
	public static void removeCallback(@NonNull final EventsCallback callback) {
		synchronized (callbacks) {
			final int position = indexOfCallback(callback);

			if (position > -1) {
				callbacks.remove(position);
			} else {
				Crisp.log(Logger.Level.WARN, TAG, "Callback not found, aborting...");
			}
		}
	}

	/**
	 * With a live session the reset is delegated to ChatController with a CachedResult. Otherwise
	 * the cached state and the stored session are dropped right away.
	 */
	public static void resetChatSession(@NonNull final Context context) {
		if (sessionLoaded) {
			Crisp.log(Logger.Level.INFO, TAG, "Session is already loaded, requesting purge from app...");

			final CachedResult callBack = new CachedResult();

			ChatController.getInstance().requestSessionReset(callBack);
		} else {
			resetSession(context);
		}
	}

	/**
	 * A second call before load replaces the earlier id, so only the last scenario runs when the
	 * session loads.
	 */
	public static void runBotScenario(@NonNull final String id) {
		final boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);

		if (!sessionLoaded) {
			pendingBotScenario = id;

			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, caching bot scenario"
				+ ((debug) ? " " + id : "")
				+ "...");
		} else {
			ChatController.getInstance().runBotScenario(id);

			pendingBotScenario = null;
		}
	}

	/**
	 * Open Helpdesk search, or cache the request until
	 * settings are loaded and the chatbox is opened.
	 *
	 * @param context Application or Activity
	 *                context (both supported)
	 */
	public static void searchHelpdesk(@NonNull final Context context) {
		// With settings present, openHelpdeskOnSettings opens the search now if the chat is open,
		// or marks it pending otherwise.
		final SdkSession session = SdkSession.getInstance(context.getApplicationContext());
		final SettingsEvent settings = session.getSettings();

		if (settings != null) {
			openHelpdeskOnSettings(settings);
		} else if (session.getWebsiteId() == null) {
			// Clearing any queued article makes this search replace an earlier article request.
			pendingHelpdeskArticle = null;
			helpdeskPending = true;

			Crisp.log(Logger.Level.INFO, TAG, "No website is configured, caching Open Helpdesk...");
		} else {
			pendingHelpdeskArticle = null;
			helpdeskPending = true;

			Crisp.log(Logger.Level.INFO, TAG, "Website settings are not loaded yet, caching Open Helpdesk...");
		}
	}

	/**
	 * Stores the application context even when an Activity is passed.
	 */
	public static void setAppContext(@NonNull final Context context) {
		appContext = context.getApplicationContext();
	}

	/**
	 * The confirmation is logged after the change, so it appears only if the new level accepts
	 * INFO.
	 */
	public static void setLogLevel(@NonNull final Logger.Level level) {
		Crisp.logLevel = level;

		Crisp.log(Logger.Level.INFO, TAG, "Log level set to " + level);
	}

	/**
	 * Invalid keys are dropped with an error log before any caching. A valid key set twice before
	 * load keeps its last value, because addProperty overwrites.
	 */
	public static void setSessionBool(@NonNull final String key, final boolean value) {
		if (!isValidSessionKey(key)) return;

		if (!sessionLoaded) {
			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, appending session data"
				+ ((Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG))
					? " {\"" + key + "\": " + value + "}" : "")
				+ "...");

			sessionData.addProperty(key, value);
		} else {
			ChatController.getInstance().setSessionBool(key, value);
		}
	}

	/**
	 * Same flow as setSessionBool, with an int value.
	 */
	public static void setSessionInt(@NonNull final String key, final int value) {
		if (!isValidSessionKey(key)) return;

		if (!sessionLoaded) {
			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, appending session data"
				+ ((Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG))
					? " {\"" + key + "\": " + value + "}" : "")
				+ "...");

			sessionData.addProperty(key, value);
		} else {
			ChatController.getInstance().setSessionInt(key, value);
		}
	}

	public static void setSessionSegment(@NonNull final String segment, final boolean isDynamic) {
		setSessionSegments(Collections.singletonList(segment), isDynamic);
	}

	/**
	 * Works on a copy, so the caller's list is never changed by normalization. Invalid segments
	 * are removed from the copy only.
	 */
	public static void setSessionSegments(@NonNull final List<String> segments, final boolean overwrite) {
		final ArrayList<String> normalizedSegments = new ArrayList<>(segments);

		// Normalize segments, dropping invalid ones
		normalizeSegments(normalizedSegments);

		final boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);

		if (!sessionLoaded) {
			if (overwrite) {
				sessionSegments = normalizedSegments;
				sessionSegmentsReplace = true;

				Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, setting session segments"
					+ ((debug) ? ": " + normalizedSegments : "")
					+ "...");
			} else {
				sessionSegments.addAll(normalizedSegments);

				Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, appending session segments"
					+ ((debug) ? ": " + normalizedSegments : "")
					+ "...");
			}
		} else {
			// The cache is cleared only when ChatController accepts the segments. A failed live
			// call leaves earlier cached segments for the next load.
			if (ChatController.getInstance().setSessionSegments(normalizedSegments, overwrite)) {
				sessionSegments.clear();

				sessionSegmentsReplace = false;
			}
		}
	}

	/**
	 * Same flow as setSessionBool. The debug log quotes the value as a string.
	 */
	public static void setSessionString(@NonNull final String key, @NonNull final String value) {
		if (!isValidSessionKey(key)) return;

		if (!sessionLoaded) {
			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, appending session data"
				+ ((Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG))
					? " {\"" + key + "\": \"" + value + "\"}" : "")
				+ "...");

			sessionData.addProperty(key, value);
		} else {
			ChatController.getInstance().setSessionString(key, value);
		}
	}

	/**
	 * The token is stored only after configure has set a website id and before the socket
	 * connects. Otherwise it is ignored with a warning.
	 */
	public static void setTokenID(@NonNull final Context context, @NonNull final String deviceToken) {
		final SdkSession session = SdkSession.getInstance(context.getApplicationContext());

		if (!socketConnected && (session.getWebsiteId() != null)) {
			session.setTokenId(deviceToken);
		} else {
			Crisp.log(Logger.Level.WARN, TAG, "Crisp.setTokenID"
				+ " called before Crisp.configure"
				+ " or while socket is already connected"
				+ ", ignoring...");
		}
	}

	/**
	 * Returns false only when the URL cannot be parsed. A failed live update still returns true
	 * and keeps the avatar cached for the next session load.
	 */
	public static boolean setUserAvatar(@NonNull final String avatar) {
		final URL avatarUrl = SubscriptionStore.parseUrl(avatar);

		if (avatarUrl == null) {
			// Invalid URL
			return false;
		}

		final boolean debs = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);

		if (!sessionLoaded) {
			userAvatar = avatar;

			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, caching user avatar"
				+ ((debs) ? " " + avatar : "")
				+ "...");
		} else {
			if (ChatController.getInstance().setUserAvatar(avatarUrl)) {
				userAvatar = null;
			} else {
				Crisp.log(Logger.Level.WARN, TAG,
					"Failed to set user avatar"
						+ ((debs) ? " " + avatar : "")
						+ ". We'll retry automatically on next session loading"
						+ " or try again later");
			}
		}

		return true;
	}

	/**
	 * No validation is done. A failed live update keeps the company for the retry in
	 * onSessionLoaded.
	 */
	public static void setUserCompany(@NonNull final Company company) {
		final boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);

		if (!sessionLoaded) {
			userCompany = company;

			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, caching user company"
				+ ((debug) ? " " + company : "")
				+ "...");
		} else {
			if (ChatController.getInstance().setUserCompany(company)) {
				userCompany = null;
			} else {
				Crisp.log(Logger.Level.WARN, TAG,
					"Failed to set user company"
						+ ((debug) ? " " + company : "")
						+ ". We'll retry automatically on next session loading"
						+ " or try again later");
			}
		}
	}

	public static boolean setUserEmail(@NonNull final String email) {
		return setUserEmail(email, null);
	}

	/**
	 * Validation runs before any caching, so an invalid address neither replaces a cached email
	 * nor reaches ChatController.
	 */
	public static boolean setUserEmail(@NonNull final String email, @Nullable final String signature) {
		final boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);

		if (!SubscriptionStore.isValidEmail(email)) {
			Crisp.log(Logger.Level.WARN, TAG,
				"User email "
					+ ((debug) ? email + " " : "")
					+ "does not match platform pattern "
					+ Patterns.EMAIL_ADDRESS
					+ ", aborting...");
			return false;
		}

		if (!sessionLoaded) {
			userEmail = email;
			userEmailSignature = signature;

			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, caching user email"
				+ ((debug) ? " " + email : "")
				+ "...");
		} else {
			if (ChatController.getInstance().setUserEmail(email, signature)) {
				userEmail = null;
				userEmailSignature = null;
			} else {
				Crisp.log(Logger.Level.WARN, TAG,
					"Failed to set user email"
						+ ((debug) ? " " + email : "")
						+ ". We'll retry automatically on next session loading"
						+ " or try again later");
			}
		}

		return true;
	}

	/**
	 * Same cache-or-send flow as setUserCompany, with no validation.
	 */
	public static void setUserNickname(@NonNull final String nickname) {
		final boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);

		if (!sessionLoaded) {
			userNickname = nickname;

			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, caching user nickname"
				+ ((debug) ? " " + nickname : "")
				+ "...");
		} else {
			if (ChatController.getInstance().setUserNickname(nickname)) {
				userNickname = null;
			} else {
				Crisp.log(Logger.Level.WARN, TAG,
					"Failed to set user nickname"
						+ ((debug) ? " " + nickname : "")
						+ ". We'll retry automatically on next session loading"
						+ " or try again later");
			}
		}
	}

	/**
	 * Like setUserEmail, a rejected number returns false and never touches the cache.
	 */
	public static boolean setUserPhone(@NonNull final String phone) {
		final boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);

		if (!SubscriptionStore.isValidPhone(phone)) {
			Crisp.log(Logger.Level.WARN, TAG,
				"User phone "
					+ ((debug) ? phone + " " : "")
					+ "does not match platform pattern "
					+ Patterns.PHONE
					+ ", aborting...");
			return false;
		}

		if (!sessionLoaded) {
			userPhone = phone;

			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, caching user phone"
				+ ((debug) ? " " + phone : "")
				+ "...");
		} else {
			if (ChatController.getInstance().setUserPhone(phone)) {
				userPhone = null;
			} else {
				Crisp.log(Logger.Level.WARN, TAG,
					"Failed to set user phone"
						+ ((debug) ? " " + phone : "")
						+ ". We'll retry automatically on next session loading"
						+ " or try again later");
			}
		}

		return true;
	}

	/**
	 * Cached messages are shown later, in call order, by flushLocalMessages.
	 */
	public static void showMessage(@NonNull final Content content) {
		final boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);

		if (!sessionLoaded) {
			localMessages.add(content);

			Crisp.log(Logger.Level.INFO, TAG, "Session is not loaded yet, caching local message"
				+ ((debug) ? " " + content : "")
				+ "...");
		} else {
			ChatController.getInstance().showMessages(Collections.singletonList(content));
		}
	}

	/**
	 * Has no effect while no session is loaded. Nothing is cached for later.
	 */
	public static void updateSessionKey(@NonNull final Context context, @Nullable final String sessionKey) {
		if (sessionLoaded) ChatController.getInstance().updateSessionKey(context, sessionKey);
	}

	/**
	 * Always passes dynamicTokenID as true, so tokenID is stored even when it is null.
	 */
	public static void configure(
		@NonNull final Context context,
		@NonNull final String websiteID,
		@Nullable final String tokenID
	) {
		configureInternal(context, websiteID, tokenID, true);
	}

	/**
	 * Leaves any stored token id untouched.
	 */
	public static void configure(@NonNull final Context context, @NonNull final String websiteID) {
		configureInternal(context, websiteID, null, false);
	}

	public static void configure(
		@NonNull final Context context,
		@NonNull final String websiteID,
		final boolean dynamicTokenID
	) {
		configureInternal(context, websiteID, null, dynamicTokenID);
	}

	/**
	 * Enable or disable notifications.
	 *
	 * @param enable Enable notifications or not
	 */
	public static void enableNotifications(@NonNull final Context context, final boolean enable) {
		// Like setTokenID, a change is accepted only when a website is configured and the socket
		// is not connected.
		final SdkSession session = SdkSession.getInstance(context.getApplicationContext());

		if (!socketConnected && (session.getWebsiteId() != null)) {
			session.setNotificationsEnabled(enable);
		} else {
			Crisp.log(Logger.Level.WARN, TAG, "No website has been configured or session is not loaded yet, aborting...");
		}
	}

	/**
	 * Marks the chatbox as opened and runs any pending Helpdesk request.
	 *
	 * @param context Application or Activity
	 *                context (both supported)
	 */
	public static void openChat(@NonNull final Context context) {
		// The flag is set before the pending Helpdesk request is retried, because both helpers
		// only open while chatOpened is true.
		chatOpened = true;

		notifyChatOpened();

		if (pendingHelpdeskArticle != null) {
			// Search for this article
			openHelpdeskArticleInternal(context, pendingHelpdeskArticle);
		} else if (helpdeskPending) {
			// Open Helpdesk search
			searchHelpdesk(context);
		}
	}

	/**
	 * Marks the chatbox as closed.
	 *
	 * @param context Application or Activity
	 *                context (both supported)
	 */
	public static void closeChat(@NonNull final Context context) {
		chatOpened = false;

		PlayerController.release();

		// Trigger callback
		notifyChatClosed();
	}

	/**
	 * Clears any waiting calls and resets the stored session.
	 *
	 * @param context Application or Activity
	 *                context (both supported)
	 */
	public static void resetSession(@NonNull final Context context) {
		// Cached values are cleared first, so nothing queued before the reset is replayed into the
		// new session.
		clearSessionState();

		Crisp.log(Logger.Level.INFO, TAG, "Session reset has been requested, any waiting calls has been cleared...");

		final SdkSession session = SdkSession.getInstance(context.getApplicationContext());

		session.reset();
	}

	/**
	 * The cached list is handed over and then cleared, so each event is sent once per flush.
	 */
	private static void flushSessionEvents() {
		ChatController.getInstance().pushSessionEvents(sessionEvents);
		sessionEvents.clear();
	}

	/**
	 * Unlike the other flushes, the data is cleared only on success and is otherwise retried on
	 * the next load.
	 */
	private static void flushSessionData() {
		if (ChatController.getInstance().setSessionData(sessionData)) {
			SessionDataHelper.clear(sessionData);
		}
	}

	private static void flushLocalMessages() {
		ChatController.getInstance().showMessages(localMessages);
		localMessages.clear();
	}

	/**
	 * Methods are looked up by name so one dispatcher serves every event. A failed lookup is only
	 * logged at DEBUG.
	 */
	private static void notifyChatClosed() {
		try {
			invokeCallback(EventsCallback.class.getMethod("onChatClosed"));
		} catch (final NoSuchMethodException e) {
			Crisp.log(Logger.Level.DEBUG, TAG, "EventsCallback.onChatClosed() method not found");
		}
	}

	private static void notifyChatOpened() {
		try {
			invokeCallback(EventsCallback.class.getMethod("onChatOpened"));
		} catch (final NoSuchMethodException e) {
			Crisp.log(Logger.Level.DEBUG, TAG, "EventsCallback.onChatOpened() method not found");
		}
	}

	private static void notifyMessageReceived(@NonNull final Message message) {
		try {
			invokeCallbacks(EventsCallback.class.getMethod("onMessageReceived", Message.class), message);
		} catch (final NoSuchMethodException e) {
			Crisp.log(Logger.Level.DEBUG, TAG, "EventsCallback.onMessageReceived(Message) method not found");
		}
	}

	private static void notifyMessageSent(@NonNull final Message message) {
		try {
			invokeCallbacks(EventsCallback.class.getMethod("onMessageSent", Message.class), message);
		} catch (final NoSuchMethodException e) {
			Crisp.log(Logger.Level.DEBUG, TAG, "EventsCallback.onMessageSent(Message) method not found");
		}
	}

	private static void notifyNotificationReceived(@NonNull final Map<String, String> data) {
		try {
			invokeCallbacks(EventsCallback.class.getMethod("onNotificationReceived", Map.class), data);
		} catch (final NoSuchMethodException e) {
			Crisp.log(Logger.Level.DEBUG, TAG, "EventsCallback.onNotificationReceived(Map) method not found");
		}
	}

	private static void notifySessionLoaded(@NonNull final String session) {
		try {
			invokeCallbacks(EventsCallback.class.getMethod("onSessionLoaded", String.class), session);
		} catch (final NoSuchMethodException e) {
			Crisp.log(Logger.Level.DEBUG, TAG, "EventsCallback.onSessionLoaded(String) method not found");
		}
	}

	/**
	 * Resets every cached value and pending request. The flags sessionLoaded, socketConnected and
	 * chatOpened are left as they are.
	 */
	private static void clearSessionState() {
		userAvatar = null;
		userCompany = null;
		userEmail = null;
		userEmailSignature = null;
		userNickname = null;
		userPhone = null;
		SessionDataHelper.clear(sessionData);
		sessionEvents.clear();
		sessionSegments.clear();
		sessionSegmentsReplace = false;
		localMessages.clear();
		helpdeskPending = false;
		pendingHelpdeskArticle = null;
		pendingBotScenario = null;
	}

	/**
	 * The website counts as changed when none is stored, so a first configure also clears queued
	 * calls. Reconfiguring "A" then "A" keeps them, while "A" then "B" drops them.
	 */
	private static void configureInternal(
		@NonNull final Context context,
		@NonNull final String websiteID,
		@Nullable final String tokenID,
		final boolean dynamicTokenID
	) {
		if (socketConnected) {
			Crisp.log(Logger.Level.WARN, TAG, "Crisp.configure called while socket is already connected, ignoring...");
			return;
		}

		final SdkSession session = SdkSession.getInstance(context.getApplicationContext());
		final String currentWebsiteID = session.getWebsiteId();
		boolean websiteChanged = true;

		if (currentWebsiteID != null) {
			websiteChanged = !currentWebsiteID.equals(websiteID);
		}

		session.setWebsiteId(websiteID);
		if (dynamicTokenID) session.setTokenId(tokenID);

		if (websiteChanged) {
			clearSessionState();

			Crisp.log(Logger.Level.INFO, TAG, "Website has changed, any waiting calls has been cleared...");
		}
	}

	/**
	 * Linear search by equals. Callers hold the callbacks lock while they use the index.
	 */
	private static int indexOfCallback(@NonNull final EventsCallback callback) {
		int index = 0;

		for (final EventsCallback toCheck : callbacks) {
			if (callback.equals(toCheck)) {
				return index;
			}

			index++;
		}

		return -1;
	}

	private static void invokeCallback(@NonNull final Method method) {
		invokeCallbacks(method, null);
	}

	/**
	 * Dispatch runs over a copy taken under the lock, so add and remove, even from a listener,
	 * do not disturb the loop. A listener
	 * that throws is caught as InvocationTargetException, and the loop continues with the next
	 * one.
	 */
	private static void invokeCallbacks(@NonNull final Method method, @Nullable final Object data) {
		synchronized (callbacks) {
			for (final EventsCallback callback : new ArrayList<>(callbacks)) {
				try {
					if (data != null) {
						method.invoke(callback, data);
					} else {
						method.invoke(callback);
					}
				} catch (final IllegalAccessException | InvocationTargetException ignored) {
					// A failing callback is only logged, the remaining callbacks are still called
					Crisp.log(Logger.Level.WARN, TAG,
						"Failed to call EventsCallback"
							+ "." + method.getName()
							+ " on " + ((data != null) ? data.getClass().getSimpleName() : "null"));
				}
			}
		}
	}

	/**
	 * Does nothing while the chat is closed, leaving the article pending. Once the chat is open it
	 * either opens the article or logs a warning, and clears the pending article in both cases.
	 */
	private static void openArticleOnSettings(
		@NonNull final SettingsEvent settings,
		@NonNull final ArticleCollection.HelpdeskArticle article
	) {
		if (chatOpened) {
			if (settings.isHelpdeskEnabled()) {
				ChatController.getInstance().openHelpdeskArticle(article);
			} else {
				Crisp.log(Logger.Level.WARN, TAG,
					"Helpdesk link is disabled or Helpdesk is not configured for website"
						+ ((Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG))
							? " " + settings.getWebsiteId() : "")
						+ ", aborting...");
			}

			// Reset
			pendingHelpdeskArticle = null;
		}
	}

	/**
	 * Only opens when settings are present. In the other branches nothing is stored here; the
	 * article stays in pendingHelpdeskArticle, where the public caller put it, for
	 * onSettingsLoaded or openChat.
	 */
	private static void openHelpdeskArticleInternal(
		@NonNull final Context context,
		@NonNull final ArticleCollection.HelpdeskArticle converted
	) {
		final SdkSession session = SdkSession.getInstance(context.getApplicationContext());
		final SettingsEvent settings = session.getSettings();

		if (settings != null) {
			openArticleOnSettings(settings, converted);
		} else if (session.getWebsiteId() == null) {
			Crisp.log(Logger.Level.INFO, TAG, "No website is configured, caching Open Helpdesk Article...");
		} else {
			Crisp.log(Logger.Level.INFO, TAG, "Website settings are not loaded yet, caching Open Helpdesk Article...");
		}
	}

	/**
	 * When the chat is closed, the search is marked pending and any queued article is dropped, so
	 * openChat later runs searchHelpdesk.
	 */
	private static void openHelpdeskOnSettings(@NonNull final SettingsEvent settings) {
		if (chatOpened) {
			if (settings.isHelpdeskEnabled()) {
				ChatController.getInstance().openHelpdesk();
			} else {
				Crisp.log(Logger.Level.WARN, TAG,
					"Helpdesk link is disabled or Helpdesk is not configured for website"
						+ ((Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG))
							? " " + settings.getWebsiteId() : "")
						+ ", aborting...");
			}

			// Reset
			helpdeskPending = false;
		} else {
			// Cache event until chat is opened
			pendingHelpdeskArticle = null;
			helpdeskPending = true;

			Crisp.log(Logger.Level.INFO, TAG, "Chatbox is not opened yet, caching Open Helpdesk...");
		}
	}

	/**
	 * Keys must be 1 to 50 letters, digits, underscores or hyphens. "plan_tier" passes, "plan
	 * tier" fails on the space, and an empty key fails on length.
	 */
	private static boolean isValidSessionKey(@NonNull final String key) {
		final boolean isValid = sessionKeyPattern.matcher(key).matches();

		if (!isValid) {
			Crisp.log(Logger.Level.ERROR, TAG,
				"Trying to set session data with invalid "
					+ "\"" + key + "\" key"
					+ ", ignoring..."
					+ "\nSession data key must match the "
					+ sessionKeyPattern.pattern() + " pattern");
		}

		return isValid;
	}

	/**
	 * Replaces each segment in place with its normalized form. A segment for which unquote
	 * throws IllegalArgumentException is logged and removed through the iterator, so the traversal
	 * stays valid.
	 */
	private static void normalizeSegments(@NonNull final List<String> segments) {
		final ListIterator<String> iterator = segments.listIterator();

		while (iterator.hasNext()) {
			final String segment = iterator.next();

			try {
				iterator.set(QuoteUtils.unquote(segment));
			} catch (final IllegalArgumentException e) {
				Crisp.logError(TAG, e);
				iterator.remove();
			}
		}
	}

	/**
	 * Open a Helpdesk article, caching it until
	 * settings are loaded and the chatbox is opened.
	 *
	 * @param context Activity context
	 */
	public static void openHelpdeskArticle(
		@NonNull final Context context,
		@NonNull final String url,
		@Nullable final String assets,
		@Nullable final String colorText,
		@Nullable final String query
	) {
		// A new article request cancels a pending search and replaces any earlier article. It
		// stays in pendingHelpdeskArticle until it is shown while the chat is open.
		helpdeskPending = false;
		pendingHelpdeskArticle = new ArticleCollection.HelpdeskArticle(url, assets, colorText, query);

		openHelpdeskArticleInternal(context, pendingHelpdeskArticle);
	}

	/**
	 * Open a Helpdesk article.
	 *
	 * @param context Application or Activity
	 *                context (both supported)
	 */
	public static void openHelpdeskArticle(
		@NonNull final Context context,
		@NonNull final String url,
		@Nullable final String assets,
		@Nullable final String colorText
	) {
		openHelpdeskArticle(context, url, assets, colorText, null);
	}

	/**
	 * Open a Helpdesk article.
	 *
	 * @param context Application or Activity
	 *                context (both supported)
	 */
	public static void openHelpdeskArticle(
		@NonNull final Context context,
		@NonNull final String url,
		@Nullable final String assets
	) {
		openHelpdeskArticle(context, url, assets, null);
	}

	/**
	 * Appends to the existing segments rather than overwriting them.
	 */
	public static void setSessionSegments(@NonNull final List<String> segments) {
		setSessionSegments(segments, false);
	}

	/**
	 * Appends the single segment rather than overwriting.
	 */
	public static void setSessionSegment(@NonNull final String segment) {
		setSessionSegment(segment, false);
	}
}
