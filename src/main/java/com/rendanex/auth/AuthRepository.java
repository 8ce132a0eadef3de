/*
 * Turns server and file data into stored auth sessions and readable error text. The hub methods
 * hand their arguments to the *ViaHubBody functions, which run on the IO dispatcher. toAuthSession builds an AuthSession from an AccountInfo, using
 * the device id held by deviceStore. parseOfflineLogin takes an encoded file, builds a session
 * from it and writes that session to tokenStore. mapNetworkError, mapLoginError and describeError
 * rewrite failure messages, and parseUserProfile turns a JSON user object into a UserProfile,
 * reading each field from its vip_ key or from a class_ fallback.
 */
package com.rendanex.auth;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.rendanex.bootstrap.ApiHubClient;

import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.collections.m_2;
import kotlin.coroutines.Continuation;
import kotlin.text.n_2;
import kotlin.text.u;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.k0;

public final class AuthRepository {
    /**
     * deviceStore supplies the device id that toAuthSession uses; tokenStore receives the session
     * that parseOfflineLogin builds.
     */
    public final AuthStorage deviceStore;
    public final Gson gson;
    public final AuthStorage tokenStore;
    /**
     * Every code in this set except invalid_user also has English text in
     * mapLoginError$describeError.
     */
    public static final Set<String> knownErrorCodes = m_2.u0(new String[]{"invalid_credentials", "invalid_refresh_token", "device_mismatch", "device_revoked", "missing_device_id", "invalid_user"});

    // An error body as the panel shows it: trimmed, and cut to 200 characters so a whole HTML page never reaches a toast.
    public static String trimErrorBody(String body) { String text = body.trim(); return text.length() <= 200 ? text : text.substring(0, 200) + "..."; }

    /**
     * Builds two stores over separate preference files: kind 1 is the token file and kind 0 is the
     * device-id file. getClass throws on a null application before anything is created.
     */
    public AuthRepository(Application application) {
        application.getClass();
        Gson gson = new Gson();
        AuthStorage tokenStore = new AuthStorage(application, 1);
        AuthStorage deviceStore = new AuthStorage(application, 0);
        this.gson = gson;
        this.tokenStore = tokenStore;
        this.deviceStore = deviceStore;
    }

    /**
     * Needs a non-null accountInfo. Its user may be null, which gives userId 0. The merchant id
     * fills both of the first two session arguments.
     */
    public final AuthSession toAuthSession(AccountInfo accountInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        // May generate and persist a device id on first use, so this call can write to
        // preferences.
        String deviceId = this.deviceStore.getDeviceId();
        String merchantId = accountInfo.merchantId;
        UserProfile user = accountInfo.me;
        int userId = user != null ? user.getUserId() : 0;
        long expiresInSeconds = accountInfo.expiresIn;
        // Both deadlines are absolute epoch milliseconds taken from one clock read. With
        // expiresInSeconds 3600 and now T, the first is T + 3,600,000. The second is always T +
        // 2,592,000,000, which is 30 days, whatever the account says.
        return new AuthSession(merchantId, merchantId, accountInfo.merchantName, accountInfo.merchantIcon, accountInfo.website, accountInfo.crisp, accountInfo.inbox, accountInfo.ninjaV2, null, false, null, Collections.emptyList(), 0, 0, false, Collections.emptyList(), "", 0, 0, userId, accountInfo.accessToken, accountInfo.refreshToken, expiresInSeconds, 0L, 1000L * expiresInSeconds + currentTimeMillis, currentTimeMillis + 2592000000L, deviceId, null, null, null);
    }

    /**
     * Lower-casing uses Locale.ROOT, so the phrase tests do not depend on the device language.
     * Each phrase goes through n_2.m0 against the lower-cased text, except "://", which is tested
     * against the original message.
     */
    public static final String mapNetworkError(AuthRepository repository, String message) {
        repository.getClass();
        Locale locale = Locale.ROOT;
        String lowerCase = message.toLowerCase(locale);
        lowerCase.getClass();
        // The original message comes back only when every test is false; any true test swaps in
        // the fixed text.
        return (!kotlin.text.n_2.m0(lowerCase, "unable to resolve host", false) && !kotlin.text.n_2.m0(lowerCase, "no address associated", false) && !kotlin.text.n_2.m0(lowerCase, "failed to connect", false) && !kotlin.text.n_2.m0(lowerCase, "connection refused", false) && !kotlin.text.n_2.m0(lowerCase, "timeout", false) && !kotlin.text.n_2.m0(lowerCase, "connect timed out", false) && !kotlin.text.n_2.m0(lowerCase, "network is unreachable", false) && !kotlin.text.n_2.m0(lowerCase, "socket", false) && !kotlin.text.n_2.m0(lowerCase, "ssl", false) && !kotlin.text.n_2.m0(lowerCase, "http", false) && !kotlin.text.n_2.m0(message, "://", false)) ? message : "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
    }

    // The hub bodies call these three on the repository itself.
    public final String mapNetworkError(String message) {
        return mapNetworkError(this, message);
    }

    public final String mapLoginError(String message) {
        return mapLoginError(this, message);
    }

    public final String describeError(String code) {
        return mapLoginError$describeError(code);
    }

    /**
     * Unknown codes come back unchanged. A switch on a null String throws NullPointerException, so
     * code must be non-null.
     */
    public static String mapLoginError$describeError(String code) {
        switch (code) {
            case "email_exists":
                return "Email already exists";
            case "invite_code_invalid":
                return "Invite code is invalid";
            case "invite_code_required":
                return "Invite code is required";
            case "register_closed":
                return "Registration is closed";
            case "invalid_credentials":
                return "Invalid credentials";
            case "too_many_requests":
                return "Too many requests";
            case "invalid_refresh_token":
                return "Refresh token expired or already used";
            case "invalid_subscription_token":
                return "Invalid subscription token";
            case "device_mismatch":
                return "Device mismatch";
            case "missing_device_id":
                return "Missing device id";
            case "device_revoked":
                return "Device revoked";
            case "invalid_response":
                return "Invalid server response";
            default:
                return code;
        }
    }

    /**
     * There are three possible results. A u.i0 match, or a converted value equal to
     * invalid_credentials, gives wrong_password. A converted value equal to not_registered gives
     * not_registered. Anything else is handed to describeError as the original, unconverted
     * message.
     */
    public static final String mapLoginError(AuthRepository repository, String message) {
        repository.getClass();
        String trimmed = kotlin.text.n_2.L0(message).toString();
        return (u.i0(trimmed, "wrong_password", false) || trimmed.equals("invalid_credentials")) ? "wrong_password" : trimmed.equals("not_registered") ? "not_registered" : mapLoginError$describeError(message);
    }

    /**
     * Every failure path, whether thrown or checked, returns an OfflineLoginResult whose second
     * part is empty; only success carries the getNinjaYaml text.
     */
    public final OfflineLoginResult parseOfflineLogin(String content) {
        content.getClass();
        try {
            // The file content is passed through TextCodec.decode and then given to Gson with
            // OfflineLoginPayload.class; an exception from either step lands in the catch below.
            String decoded = codec.TextCodec.decode(content);
            AtomicLong atomicLong = logging.AppLog.sequence;
            OfflineLoginPayload offlineLoginPayload = (OfflineLoginPayload) this.gson.fromJson(decoded, OfflineLoginPayload.class);
            // The following values are evaluated but not used.
            offlineLoginPayload.getMerchant().getId();
            n_2.K0(8, offlineLoginPayload.getAccessToken());
            Objects.toString(offlineLoginPayload.getMe());
            // A missing merchant object makes getMerchant().getId() throw above, so that case ends
            // in the catch, not in this check.
            if (kotlin.text.n_2.v0(offlineLoginPayload.getMerchant().getId())) {
                return new OfflineLoginResult(new AuthFailure("\u79bb\u7ebf\u767b\u5f55\u6587\u4ef6\u7f3a\u5c11\u5546\u5bb6\u4fe1\u606f (merchant.id)"), "");
            }
            if (kotlin.text.n_2.v0(offlineLoginPayload.getAccessToken())) {
                return new OfflineLoginResult(new AuthFailure("\u79bb\u7ebf\u767b\u5f55\u6587\u4ef6\u7f3a\u5c11 access_token"), "");
            }
            long currentTimeMillis = System.currentTimeMillis();
            UserProfile profile = parseUserProfile(offlineLoginPayload.getMe());
            String id = offlineLoginPayload.getMerchant().getId();
            String id2 = offlineLoginPayload.getMerchant().getId();
            String name = offlineLoginPayload.getMerchant().getName();
            String icon = offlineLoginPayload.getMerchant().getIcon();
            // An icon for which n_2.v0 is true is stored as null.
            String iconOrNull = kotlin.text.n_2.v0(icon) ? null : icon;
            int userId = profile != null ? profile.getUserId() : 0;
            String accessToken = offlineLoginPayload.getAccessToken();
            String refreshToken = offlineLoginPayload.getRefreshToken();
            long expiresIn = offlineLoginPayload.getExpiresIn();
            long refreshExpiresIn = offlineLoginPayload.getRefreshExpiresIn();
            // expires_in is read as an int here and as a long above. Multiplying by 1000L widens
            // to long first, so 86400 becomes 86,400,000 ms with no int overflow.
            int expiresInSeconds = offlineLoginPayload.getExpiresIn();
            // Shares the clock read used for the access deadline: refresh_expires_in 604800 gives
            // now + 604,800,000 ms.
            long refreshExpiresAt = offlineLoginPayload.getRefreshExpiresIn() * 1000L + currentTimeMillis;
            // Compared with toAuthSession, this passes true where that passes
            // accountInfo.sessionLocked. It passes null where that passes the subscription URL,
            // ninja URL and hub token. It passes the fixed text apihub_gateway_01 where that
            // passes the stored device id, so parseOfflineLogin never reads deviceStore.
            AuthSession authSession = new AuthSession(id, id2, name, iconOrNull, null, null, null, true, null, false, null, Collections.emptyList(), 0, 0, false, Collections.emptyList(), "", 0, 0, userId, accessToken, refreshToken, expiresIn, refreshExpiresIn, expiresInSeconds * 1000L + currentTimeMillis, refreshExpiresAt, "apihub_gateway_01", null, null, null);
            // The session is saved before returning, so if saving throws, the caller gets an
            // AuthFailure even though the file parsed.
            this.tokenStore.saveAuthState(new StoredAuthState(authSession, profile, false));
            offlineLoginPayload.getMerchant().getId();
            return new OfflineLoginResult(new LoginSuccess(authSession, profile, ""), offlineLoginPayload.getNinjaYaml());
        } catch (Throwable throwable) {
            AtomicLong atomicLong = logging.AppLog.sequence;
            throwable.getMessage();
            return new OfflineLoginResult(new AuthFailure("\u79bb\u7ebf\u767b\u5f55\u6587\u4ef6\u65e0\u6548\uff1a" + throwable.getClass().getSimpleName() + ": " + throwable.getMessage()), "");
        }
    }

    /**
     * Returns null for a null object. Optional fields treat a JSON null like an absent key.
     * user_id and email do the same: an absent key or an explicit JSON null gives 0 or an empty
     * string.
     */
    public static UserProfile parseUserProfile(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Reads the expiry timestamp once up front; the result is not used.
        JsonElement expireTsElement = jsonObject.get("vip_expire_ts");
        if (expireTsElement instanceof JsonNull) {
            expireTsElement = null;
        }
        if (expireTsElement != null) {
            expireTsElement.getAsLong();
        } else {
            JsonElement classExpireTsElement = jsonObject.get("class_expire_ts");
            if (classExpireTsElement instanceof JsonNull) {
                classExpireTsElement = null;
            }
            if (classExpireTsElement != null) {
                classExpireTsElement.getAsLong();
            }
        }
        AtomicLong atomicLong = logging.AppLog.sequence;
        Objects.toString(jsonObject.get("class_expire_ts"));
        JsonElement userIdElement = jsonObject.get("user_id");
        int userId = userIdElement != null && !(userIdElement instanceof JsonNull) ? userIdElement.getAsInt() : 0;
        JsonElement emailElement = jsonObject.get("email");
        String email = emailElement != null && !(emailElement instanceof JsonNull) ? emailElement.getAsString() : null;
        String emailOrEmpty = email == null ? "" : email;
        JsonElement userNameElement = jsonObject.get("user_name");
        if (userNameElement instanceof JsonNull) {
            userNameElement = null;
        }
        String userName = userNameElement != null ? userNameElement.getAsString() : null;
        JsonElement vipClassElement = jsonObject.get("vip_class");
        if (vipClassElement instanceof JsonNull) {
            vipClassElement = null;
        }
        // vip_class wins, and class is read only when vip_class is absent or null, so {"class": 3}
        // alone gives 3.
        Integer vipClass;
        if (vipClassElement != null) {
            vipClass = vipClassElement.getAsInt();
        } else {
            JsonElement classElement = jsonObject.get("class");
            if (classElement instanceof JsonNull) {
                classElement = null;
            }
            if (classElement != null) {
                vipClass = classElement.getAsInt();
            } else {
                vipClass = null;
            }
        }
        JsonElement vipExpireElement = jsonObject.get("vip_expire");
        if (vipExpireElement instanceof JsonNull) {
            vipExpireElement = null;
        }
        String vipExpire = vipExpireElement != null ? vipExpireElement.getAsString() : null;
        // class_expire is consulted only when vip_expire yields no string.
        if (vipExpire == null) {
            JsonElement classExpireElement = jsonObject.get("class_expire");
            if (classExpireElement instanceof JsonNull) {
                classExpireElement = null;
            }
            vipExpire = classExpireElement != null ? classExpireElement.getAsString() : null;
        }
        JsonElement vipExpireTsElement = jsonObject.get("vip_expire_ts");
        if (vipExpireTsElement instanceof JsonNull) {
            vipExpireTsElement = null;
        }
        // Timestamps follow the same precedence: vip_expire_ts, then class_expire_ts, else null. A
        // non-numeric value throws from getAsLong.
        Long vipExpireTs;
        if (vipExpireTsElement != null) {
            vipExpireTs = vipExpireTsElement.getAsLong();
        } else {
            JsonElement fallbackExpireTsElement = jsonObject.get("class_expire_ts");
            if (fallbackExpireTsElement instanceof JsonNull) {
                fallbackExpireTsElement = null;
            }
            if (fallbackExpireTsElement != null) {
                vipExpireTs = fallbackExpireTsElement.getAsLong();
            } else {
                vipExpireTs = null;
            }
        }
        JsonElement moneyElement = jsonObject.get("money");
        if (moneyElement instanceof JsonNull) {
            moneyElement = null;
        }
        String money = moneyElement != null ? moneyElement.getAsString() : null;
        JsonElement inviteLinkElement = jsonObject.get("invite_link");
        if (inviteLinkElement instanceof JsonNull) {
            inviteLinkElement = null;
        }
        String inviteLink = inviteLinkElement != null ? inviteLinkElement.getAsString() : null;
        JsonElement unusedTrafficElement = jsonObject.get("unused_traffic");
        if (unusedTrafficElement instanceof JsonNull) {
            unusedTrafficElement = null;
        }
        String unusedTraffic = unusedTrafficElement != null ? unusedTrafficElement.getAsString() : null;
        // Fields absent from the object become null in the profile, except userId and email.
        return new UserProfile(userId, emailOrEmpty, userName, vipClass, vipExpire, vipExpireTs, money, inviteLink, unusedTraffic, null, null, null);
    }

    /**
     * Returns Object and takes a Continuation last, the shape Kotlin gives a suspend function.
     */
    public final Object loginViaHub(ApiHubClient apiHubClient, String hubUrl, String account, String password, Continuation continuation) {
        // The value read here is not used.
        scheduling.SchedulerDispatcher defaultDispatcher = k0.a;
        return AuthRepositoryLoginViaHubKt.loginViaHubBody(this, apiHubClient, hubUrl, account, password, continuation);
    }

    public final Object refreshViaHub(ApiHubClient apiHubClient, String hubUrl, AuthSession authSession, UserProfile userProfile, Continuation continuation) {
        scheduling.SchedulerDispatcher defaultDispatcher = k0.a;
        return AuthRepositoryRefreshViaHubKt.refreshViaHubBody(this, apiHubClient, hubUrl, authSession, userProfile, continuation);
    }

    public final Object registerViaHub(ApiHubClient apiHubClient, String hubUrl, String email, String password, String inviteCode, String userName, String emailCode, Continuation continuation) {
        scheduling.SchedulerDispatcher defaultDispatcher = k0.a;
        // The five texts go on in order: merchant id, email, password, name and invite code.
        return AuthRepositoryRegisterViaHubKt.registerViaHubBody(this, apiHubClient, hubUrl, email, password, inviteCode, userName, emailCode, continuation);
    }

    public final Object requestPasswordResetViaHub(ApiHubClient apiHubClient, String hubUrl, String email, Continuation continuation) {
        scheduling.SchedulerDispatcher defaultDispatcher = k0.a;
        // Only the email is passed on; no session or profile is involved.
        return AuthRepositoryRequestPasswordResetViaHubKt.requestPasswordResetViaHubBody(this, apiHubClient, hubUrl, email, continuation);
    }
}
