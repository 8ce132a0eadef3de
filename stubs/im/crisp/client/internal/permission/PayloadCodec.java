/*
 * Stand-in for the Crisp SDK's button tinting under the name its permission code uses: gives a
 * Material button's icon and ripple the theme colour.
 */
package im.crisp.client.internal.permission;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class PayloadCodec {
    private PayloadCodec() {
    }

    public static void applyTint(@NonNull final MaterialButton button, @ColorInt final int tint) {
        button.setIconTint(ColorStateList.valueOf(tint));
        button.setRippleColor(ColorStateList.valueOf(tint & 0x00FFFFFF | 0x33000000));
    }
}
