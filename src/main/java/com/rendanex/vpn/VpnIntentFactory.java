/*
 * Builds the explicit intent that starts NinjaVpnService with the START action. The mode's enum
 * name and the profile key go in as extras, the same ones CoreIntentFactory sets.
 */
package com.rendanex.vpn;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.rendanex.app.RuntimeMode;

public final class VpnIntentFactory {
    @NonNull
    public static Intent createVpnStartIntent(@NonNull Context context, @NonNull RuntimeMode mode, String profileKey) {
        Intent intent = new Intent(context, NinjaVpnService.class);
        intent.setAction("com.rendanex.vpn.START");
        intent.putExtra("extra_mode", mode.name());
        intent.putExtra("extra_profile_key", profileKey);
        return intent;
    }
}
