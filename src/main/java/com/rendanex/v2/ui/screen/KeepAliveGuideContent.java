/*
 * Draws a keep-alive guide: a header with a title and subtitle, then a status row for the runtime
 * state and a status row for the battery permission, then a button that calls onOpenGuide. Both
 * flags are fixed at construction, so a new instance is needed to show changed status. All text is
 * looked up from string resources through the composer.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.R;

public final class KeepAliveGuideContent implements functions.ThreeArgAction {
    public final boolean runningStatus;
    public final boolean batteryGranted;
    public final functions.NoArgAction onOpenGuide;

    public KeepAliveGuideContent(boolean runningStatus, boolean batteryGranted, functions.NoArgAction onOpenGuide) {
        this.runningStatus = runningStatus;
        this.batteryGranted = batteryGranted;
        this.onOpenGuide = onOpenGuide;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        int changed = (Integer) changedArg;
        androidx.compose.runtime.o_2 composerImpl;
        // Skip recomposition when nothing changed.
        if ((changed & 0x11) == 16 && (composerImpl = (androidx.compose.runtime.o_2) composer).z()) {
            // For example, changed 0x10 passes the mask test while 0x11, 0x01 and 0x00 do not, and
            // z() must also return true before this path is taken instead of drawing.
            composerImpl.M();
        } else {
            ComposeScreens.GuideHeader(com.google.firebase.b_2.z(), com.bumptech.glide.d_2.X(composer, R.string.v2_clash_keep_alive_title),
                    com.bumptech.glide.d_2.X(composer, R.string.v2_clash_keep_alive_subtitle), composer, 0, 0);
            String runtimeLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_keep_alive_runtime_status_label);
            boolean running = runningStatus;
            androidx.compose.runtime.o_2 runtimeComposer;
            int runtimeText;
            int runtimeGroupKey;
            // Each outcome pairs its own string id with its own constant group key; both branches
            // cast the same composer, so only the text id and the key differ.
            if (running) {
                runtimeComposer = (androidx.compose.runtime.o_2) composer;
                runtimeText = R.string.v2_clash_keep_alive_runtime_status_running;
                runtimeGroupKey = -373066417;
            } else {
                runtimeComposer = (androidx.compose.runtime.o_2) composer;
                runtimeText = R.string.v2_clash_keep_alive_runtime_status_stopped;
                runtimeGroupKey = -372962257;
            }
            // The raw running flag is passed along with its text, so the row gets both the wording
            // and the boolean.
            ComposeScreens.StatusRow(runtimeLabel, androidx.compose.runtime.b_2.g(runtimeComposer, runtimeGroupKey, runtimeText, runtimeComposer, false), running, composer, 0, 0);
            String batteryLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_keep_alive_battery_label);
            boolean granted = batteryGranted;
            androidx.compose.runtime.o_2 batteryComposer;
            int batteryText;
            int batteryGroupKey;
            // Follows the same pattern as the runtime row: granted chooses between the granted and
            // missing strings, each with a distinct group key.
            if (granted) {
                batteryComposer = (androidx.compose.runtime.o_2) composer;
                batteryText = R.string.v2_clash_keep_alive_battery_granted;
                batteryGroupKey = -372673802;
            } else {
                batteryComposer = (androidx.compose.runtime.o_2) composer;
                batteryText = R.string.v2_clash_keep_alive_battery_missing;
                batteryGroupKey = -372576586;
            }
            ComposeScreens.StatusRow(batteryLabel, androidx.compose.runtime.b_2.g(batteryComposer, batteryGroupKey, batteryText, batteryComposer, false), granted, composer, 0, 0);
            // The button comes last and receives onOpenGuide unchanged; neither flag gates it, so
            // it is drawn whatever the status values are.
            ComposeScreens.PrimaryActionButton(com.bumptech.glide.d_2.X(composer, R.string.v2_clash_keep_alive_open_guide), this.onOpenGuide, composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
