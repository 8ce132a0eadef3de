/*
 * Builds the explicit intent that starts NinjaCoreService with the CORE_START action. It carries
 * the mode's enum name and the profile key as extras under the same keys VpnIntentFactory uses.
 */
package com.rendanex.vpn;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.rendanex.app.RuntimeMode;

public final class CoreIntentFactory {
    @NonNull
    public static Intent createCoreStartIntent(@NonNull Context context, @NonNull RuntimeMode mode, String str) {
        Intent intent = new Intent(context, NinjaCoreService.class);
        intent.setAction("com.rendanex.runtime.CORE_START");
        intent.putExtra("extra_mode", mode.name());
        intent.putExtra("extra_profile_key", str);
        return intent;
    }
}
