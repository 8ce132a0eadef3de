/*
 * Renders the keep-alive guide body as a callback that takes a column scope, a composer and an int
 * of change flags. When the body runs, it emits up to three rows in order: a whitelist request row
 * only when whitelisted is false, then a battery settings row, then an app details row. A spacer
 * follows the whitelist row and the battery row. Each row's click handler is a
 * SettingsLaunchAction built from the same context and onAction with selector 0, 1 or 2. The
 * composer keeps each handler between calls, and the two icons are built once and shared through
 * static cache fields.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;

import androidx.compose.animation.core.i1_2;
import androidx.compose.foundation.layout.u;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.u0_2;
import androidx.compose.ui.graphics.c1_2;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.graphics.vector.e_2;
import androidx.compose.ui.graphics.vector.f;
import androidx.compose.ui.graphics.vector.g0_2;

import batteryicon.BatterySaverIcon;

import com.bumptech.glide.d_2;
import com.google.firebase.b_2;
import com.rendanex.R;

import functions.NoArgAction;
import functions.ThreeArgAction;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import paths.PathStart;

import settingsicon.SettingsIcon;

/**
 * Holds the three inputs captured when the guide is created; invoke reads them on every call, and
 * they are final, so they never change.
 */
public final class KeepAliveGuide implements ThreeArgAction {
    /**
     * When true, the whitelist request row is left out, and only an empty group with its own key
     * is emitted in its place.
     */
    public final boolean whitelisted;
    /**
     * Passed into every SettingsLaunchAction; when the composer reports a change to it, the stored
     * handlers are rebuilt.
     */
    public final NoArgAction onAction;
    public final Context context;

    public KeepAliveGuide(boolean whitelisted, Context context, NoArgAction onAction) {
        this.whitelisted = whitelisted;
        this.context = context;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object columnScope, Object composerArg, Object num) {
        u scope = (u) columnScope;
        k_2 composer = (k_2) composerArg;
        int changed = ((Integer) num).intValue();
        float spacing = KeepAliveGuideScreen.sectionSpacing;
        // Throws NullPointerException if the scope is null, even though the scope is not used
        // further.
        scope.getClass();
        // The body runs unless the flags masked with 17 equal exactly 16 and z() on the composer
        // returns true; for example, changed = 16 leaves 16 and defers to z(), while changed = 17
        // or 0 gives 17 or 0 and always runs the body.
        if ((changed & 17) != 16 || !((o_2) composer).z()) {
            boolean isWhitelisted = this.whitelisted;
            Context context = this.context;
            NoArgAction onAction = this.onAction;
            // The sentinel that I() results are compared against; getting it back means no handler
            // has been stored yet, so one must be created.
            u0_2 empty = j_2.a;
            // Each branch calls S with its own key and ends with q(false) before the shared rows
            // below are emitted.
            if (!isWhitelisted) {
                o_2 composerImpl = (o_2) composer;
                composerImpl.S(1528731288);
                f whitelistIcon = b_2.z();
                String requestText = d_2.X(composerImpl, R.string.v2_keep_alive_guide_request_whitelist);
                String steps = d_2.X(composerImpl, R.string.v2_keep_alive_guide_whitelist_title);
                // Reuse the remembered click handler unless its inputs changed
                boolean whitelistChanged = composerImpl.h(context) | composerImpl.f(onAction);
                // The previously stored handler, or the sentinel on the first pass.
                Object whitelistAction = composerImpl.I();
                if (whitelistChanged || whitelistAction == empty) {
                    // Selector 0 marks the whitelist action; b0 stores it, so later passes with
                    // unchanged inputs get the same instance back from I().
                    whitelistAction = new SettingsLaunchAction(context, onAction, 0);
                    composerImpl.b0(whitelistAction);
                }
                // Only the whitelist row gets a second text (steps) and the flag value 0; the
                // other two rows pass an empty string and 384.
                d_2.l(whitelistIcon, requestText, steps, (NoArgAction) whitelistAction, composerImpl, 0);
                // This spacer sits inside the whitelist branch, so it exists only when that row
                // does.
                d_2.f(spacing, composerImpl, 6, 0);
                composerImpl.q(false);
            } else {
                o_2 composerImpl = (o_2) composer;
                // When whitelisted is true, this branch opens and closes a group without emitting
                // anything.
                composerImpl.S(1523260439);
                composerImpl.q(false);
            }
            // Reads the shared static cache; the vector is built only by a call that finds it
            // null.
            f batteryIcon = BatterySaverIcon.cached;
            if (batteryIcon == null) {
                // Named "Rounded.BatterySaver" with 24 by 24 dimensions and viewport; the path
                // commands below end twice in k().
                e_2 builder = new e_2("Rounded.BatterySaver", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                EmptyList emptyPath = g0_2.a;
                c1_2 fill = new c1_2(w_2.b);
                i1_2 path = new i1_2(1);
                path.s(16.0f, 4.0f);
                path.p(-2.0f);
                path.w(3.0f);
                path.m(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                path.p(-2.0f);
                path.m(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                path.x(1.0f);
                path.o(8.0f);
                path.l(7.45f, 4.0f, 7.0f, 4.45f, 7.0f, 5.0f);
                path.x(16.0f);
                path.m(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                path.p(8.0f);
                path.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                path.w(5.0f);
                path.l(17.0f, 4.45f, 16.55f, 4.0f, 16.0f, 4.0f);
                path.k();
                path.s(14.0f, 14.0f);
                path.p(-1.0f);
                path.x(1.0f);
                path.m(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                path.p(0.0f);
                path.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                path.x(-1.0f);
                path.p(-1.0f);
                path.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                path.x(0.0f);
                path.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                path.p(1.0f);
                path.x(-1.0f);
                path.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                path.p(0.0f);
                path.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                path.x(1.0f);
                path.p(1.0f);
                path.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                path.x(0.0f);
                path.l(15.0f, 13.55f, 14.55f, 14.0f, 14.0f, 14.0f);
                path.k();
                e_2.a(builder, path.a_5, fill);
                batteryIcon = builder.b();
                // Later calls skip the construction above because the field is no longer null.
                BatterySaverIcon.cached = batteryIcon;
            }
            // This row and everything after it are emitted whether or not the whitelist row was
            // shown.
            String openBatterySettingsText = d_2.X(composer, R.string.v2_keep_alive_guide_open_battery_settings);
            o_2 composerImpl = (o_2) composer;
            // Uses the same change test on the same two inputs as the whitelist handler, but each
            // of the three handlers is checked and stored separately.
            boolean batteryChanged = composerImpl.h(context) | composerImpl.f(onAction);
            Object batteryAction = composerImpl.I();
            if (batteryChanged || batteryAction == empty) {
                // Selector 1 sets the battery settings action apart from the other two.
                batteryAction = new SettingsLaunchAction(context, onAction, 1);
                composerImpl.b0(batteryAction);
            }
            // The empty second text leaves this row with only its label.
            d_2.l(batteryIcon, openBatterySettingsText, "", (NoArgAction) batteryAction, composerImpl, 384);
            // Spacer between the battery row and the app details row.
            d_2.f(spacing, composerImpl, 6, 0);
            // Uses the same lazy static cache as the battery icon, under its own field.
            f settingsIcon = SettingsIcon.cached;
            if (settingsIcon == null) {
                // Named "Rounded.Settings" on the same 24-unit grid; its path begins at the point
                // given to PathStart.at rather than with a separate first command.
                e_2 builder2 = new e_2("Rounded.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                EmptyList emptyPath2 = g0_2.a;
                c1_2 fill2 = new c1_2(w_2.b);
                i1_2 path2 = PathStart.at(19.5f, 12.0f);
                path2.m(0.0f, -0.23f, -0.01f, -0.45f, -0.03f, -0.68f);
                path2.r(1.86f, -1.41f);
                path2.m(0.4f, -0.3f, 0.51f, -0.86f, 0.26f, -1.3f);
                path2.r(-1.87f, -3.23f);
                path2.m(-0.25f, -0.44f, -0.79f, -0.62f, -1.25f, -0.42f);
                path2.r(-2.15f, 0.91f);
                path2.m(-0.37f, -0.26f, -0.76f, -0.49f, -1.17f, -0.68f);
                path2.r(-0.29f, -2.31f);
                path2.l(14.8f, 2.38f, 14.37f, 2.0f, 13.87f, 2.0f);
                path2.p(-3.73f);
                path2.l(9.63f, 2.0f, 9.2f, 2.38f, 9.14f, 2.88f);
                path2.q(8.85f, 5.19f);
                path2.m(-0.41f, 0.19f, -0.8f, 0.42f, -1.17f, 0.68f);
                path2.q(5.53f, 4.96f);
                path2.m(-0.46f, -0.2f, -1.0f, -0.02f, -1.25f, 0.42f);
                path2.q(2.41f, 8.62f);
                path2.m(-0.25f, 0.44f, -0.14f, 0.99f, 0.26f, 1.3f);
                path2.r(1.86f, 1.41f);
                path2.l(4.51f, 11.55f, 4.5f, 11.77f, 4.5f, 12.0f);
                path2.u(0.01f, 0.45f, 0.03f, 0.68f);
                path2.r(-1.86f, 1.41f);
                path2.m(-0.4f, 0.3f, -0.51f, 0.86f, -0.26f, 1.3f);
                path2.r(1.87f, 3.23f);
                path2.m(0.25f, 0.44f, 0.79f, 0.62f, 1.25f, 0.42f);
                path2.r(2.15f, -0.91f);
                path2.m(0.37f, 0.26f, 0.76f, 0.49f, 1.17f, 0.68f);
                path2.r(0.29f, 2.31f);
                path2.l(9.2f, 21.62f, 9.63f, 22.0f, 10.13f, 22.0f);
                path2.p(3.73f);
                path2.m(0.5f, 0.0f, 0.93f, -0.38f, 0.99f, -0.88f);
                path2.r(0.29f, -2.31f);
                path2.m(0.41f, -0.19f, 0.8f, -0.42f, 1.17f, -0.68f);
                path2.r(2.15f, 0.91f);
                path2.m(0.46f, 0.2f, 1.0f, 0.02f, 1.25f, -0.42f);
                path2.r(1.87f, -3.23f);
                path2.m(0.25f, -0.44f, 0.14f, -0.99f, -0.26f, -1.3f);
                path2.r(-1.86f, -1.41f);
                path2.l(19.49f, 12.45f, 19.5f, 12.23f, 19.5f, 12.0f);
                path2.k();
                path2.s(12.04f, 15.5f);
                path2.m(-1.93f, 0.0f, -3.5f, -1.57f, -3.5f, -3.5f);
                path2.u(1.57f, -3.5f, 3.5f, -3.5f);
                path2.u(3.5f, 1.57f, 3.5f, 3.5f);
                path2.t(13.97f, 15.5f, 12.04f, 15.5f);
                path2.k();
                e_2.a(builder2, path2.a_5, fill2);
                settingsIcon = builder2.b();
                SettingsIcon.cached = settingsIcon;
            }
            // composerImpl here is the cast made for the battery row, and it refers to the same
            // composer object.
            String openDetailsText = d_2.X(composerImpl, R.string.v2_keep_alive_guide_open_app_details);
            boolean detailsChanged = composerImpl.h(context) | composerImpl.f(onAction);
            Object detailsAction = composerImpl.I();
            if (detailsChanged || detailsAction == empty) {
                // Selector 2 for the app details action.
                detailsAction = new SettingsLaunchAction(context, onAction, 2);
                composerImpl.b0(detailsAction);
            }
            // The last row; no spacer follows it.
            d_2.l(settingsIcon, openDetailsText, "", (NoArgAction) detailsAction, composerImpl, 384);
            return Unit.INSTANCE;
        }
        // When the body is skipped, only M is called on the composer, and no rows are emitted.
        o_2 composerImpl = (o_2) composer;
        composerImpl.M();
        return Unit.INSTANCE;
    }
}
