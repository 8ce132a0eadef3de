/*
 * Stand-in for the Crisp SDK's public Logger (the SDK is not served by any registry): the sink
 * that Crisp.log and Crisp.logError fan out to, and the Level scale that the facade's threshold
 * uses. A level "is at least" another when the other is as severe or more, so the configured
 * threshold accepts a message of that level; toHttpLevel picks how much the SDK's HTTP client logs.
 */
package im.crisp.client.external;

import androidx.annotation.NonNull;

import okhttp3.logging.HttpLoggingInterceptor;

public interface Logger {

    enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR;

        /**
         * Called on the threshold with a message's level: true when that level is this severe or
         * more.
         */
        public boolean isAtLeast(@NonNull final Level level) {
            return level.ordinal() >= ordinal();
        }

        /**
         * Only the two chattiest thresholds log HTTP traffic.
         */
        @NonNull
        public HttpLoggingInterceptor.Level toHttpLevel() {
            switch (this) {
                case VERBOSE:
                    return HttpLoggingInterceptor.Level.BODY;
                case DEBUG:
                    return HttpLoggingInterceptor.Level.BASIC;
                default:
                    return HttpLoggingInterceptor.Level.NONE;
            }
        }
    }

    void log(@NonNull Level level, @NonNull String tag, @NonNull String message);

    void log(@NonNull String reason, @NonNull Throwable error);
}
