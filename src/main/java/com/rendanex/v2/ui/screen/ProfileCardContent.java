/*
 * Holds the arguments of one profile card and replays them into ScreenComposables.showProfileCard
 * each time it is invoked with a composer, so the card can be drawn again from the stored values.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import com.rendanex.auth.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileCardContent implements Function2 {
    public final UserProfile profile;
    public final String userName;
    public final String displayName;
    public final String token;
    public final String region;
    public final boolean enabled;
    public final float scale;
    public final Function0 onAction;

    public ProfileCardContent(UserProfile profile, String userName, String displayName, String token, String region, boolean enabled, float scale, Function0 onAction, int changedFlags) {
        this.profile = profile;
        this.userName = userName;
        this.displayName = displayName;
        this.token = token;
        this.region = region;
        this.enabled = enabled;
        this.scale = scale;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        k_2 composer = (k_2)composerArg;
        int updatedFlags = d_2.Z(1);
        ScreenComposables.showProfileCard(this.profile, this.userName, this.displayName, this.token, this.region, this.enabled, this.scale, this.onAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
