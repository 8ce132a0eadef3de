/*
 * Stand-in for the Crisp SDK's ThemeUtils: the chat screen's theme. getThemeResource gives the
 * theme the activity runs with (ChatHostFragment recreates the screen when it changes); ThemeColor
 * gives the accent that buttons are tinted with (the theme's primary colour) and the colour drawn
 * on it; Localization gives the labels of the game's stop button and the helpdesk's open button.
 */
package im.crisp.client.internal.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import im.crisp.client.R;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getThemeResource(@NonNull final Activity activity) {
        try {
            final int theme = activity.getPackageManager()
                .getActivityInfo(activity.getComponentName(), 0).getThemeResource();
            return theme != 0 ? theme : activity.getApplicationInfo().theme;
        } catch (final PackageManager.NameNotFoundException e) {
            return activity.getApplicationInfo().theme;
        }
    }

    public enum ThemeColor {
        PRIMARY;

        @NonNull
        public static ThemeColor getThemeColor() {
            return PRIMARY;
        }

        @ColorInt
        public int getRegular(@NonNull final Context context) {
            final TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
            try {
                return attributes.getColor(0, Color.rgb(0x19, 0x72, 0xF5));
            } finally {
                attributes.recycle();
            }
        }

        /**
         * White on a dark accent, black on a light one.
         */
        @ColorInt
        public int getReverse(@NonNull final Context context) {
            final int regular = getRegular(context);
            final double luminance = 0.299 * Color.red(regular) + 0.587 * Color.green(regular) + 0.114 * Color.blue(regular);
            return luminance > 160 ? Color.BLACK : Color.WHITE;
        }
    }

    public static final class Localization {

        private Localization() {
        }

        @NonNull
        public static String getStopText(@NonNull final Context context) {
            return context.getString(R.string.crisp_sdk_chat_chat_game_controls_stop);
        }

        @NonNull
        public static String getOpenLabel(@NonNull final Context context) {
            return context.getString(R.string.crisp_sdk_chat_chat_helpdesk_viewer_open_tooltip);
        }
    }
}
