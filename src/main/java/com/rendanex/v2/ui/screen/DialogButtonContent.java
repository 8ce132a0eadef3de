/*
 * Draws one text button of the update dialog, picked by mode: mode 0 is the download-now action
 * and any other mode is the cancel action, both wired to the same onClick. Each branch first
 * checks the changed bits and the composer's z(); when it can skip it calls M() and draws nothing.
 * Otherwise it opens a group with S, draws at most one r7_2.b label and closes the group with
 * q(false), so every S is matched by exactly one q.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.material3.r7_2;

import com.rendanex.R;

public final class DialogButtonContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * 0 selects the download branch; every other value selects the cancel branch.
     */
    public final int mode;
    public final AboutUpdateInfo state;
    public final kotlin.jvm.functions.Function0<Object> onClick;
    public DialogButtonContent(AboutUpdateInfo state, kotlin.jvm.functions.Function0<Object> action,int mode) {
        this.mode = mode;
        this.state = state;
        this.onClick = action;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int intValue;

        kotlin.Unit unit;
        androidx.compose.ui.q_2 modifier;
        AboutUpdateInfo release;

        String localize;
        kotlin.jvm.functions.Function0<Object> action;
        long color;
        switch (this.mode) {
            case 0: {

                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                intValue = ((Integer) changedArg).intValue();
                unit = kotlin.Unit.INSTANCE;
                androidx.compose.ui.n_2 companion = androidx.compose.ui.n_2.a;
                action = this.onClick;
                release = this.state;

                // Skips only when the low two bits of changedArg equal 2 and z() returns true; for
                // example a changed value of 6 gives 6 & 3 = 2 and defers to z(), while 1 draws
                // straight away.
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.o_2) composer).z()) {
                    modifier = companion;
                    // The direct download button is only shown for a single download option
                    if (release.getDownloads().size() <= 1) {
                        ((androidx.compose.runtime.o_2) composer).S(-1630237033);
                        localize = com.bumptech.glide.d_2.X((androidx.compose.runtime.o_2) composer, R.string.v2_about_update_download_now);
                        color = androidx.compose.ui.graphics.g0_2.e(4282206936L);
                        androidx.compose.ui.text.font.s fontWeight = androidx.compose.ui.text.font.s.f;
                        // onClick is handed to the modifier built by f.i; the text colour is a
                        // fixed value from g0_2.e rather than a theme lookup.
                        r7_2.b(localize, androidx.compose.foundation.f.i(7, modifier, null, action, false), color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (androidx.compose.runtime.o_2) composer, 196992, 0, 131032);
                        ((androidx.compose.runtime.o_2) composer).q(false);
                        return unit;
                    }
                    ((androidx.compose.runtime.o_2) composer).S(-1643923192);
                    ((androidx.compose.runtime.o_2) composer).q(false);
                    // Reached with two or more downloads: an empty group is opened and closed just
                    // above, so S and q stay balanced.
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
            }
            default: {
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                intValue = ((Integer) changedArg).intValue();
                unit = kotlin.Unit.INSTANCE;
                androidx.compose.ui.n_2 companion = androidx.compose.ui.n_2.a;
                action = this.onClick;
                release = this.state;

                if ((intValue & 3) == 2) {
                    if (((androidx.compose.runtime.o_2) composer).z()) {
                        ((androidx.compose.runtime.o_2) composer).M();
                        return unit;
                    }
                }
                modifier = companion;
                // A mandatory update draws no cancel label, so this button offers no way out of
                // the dialog.
                if (release.getMustUpdate()) {
                    ((androidx.compose.runtime.o_2) composer).S(-1800285654);
                                } else{
                                    ((androidx.compose.runtime.o_2) composer).S(-1786226658);
                                    localize = com.bumptech.glide.d_2.X((androidx.compose.runtime.o_2) composer, R.string.v2_common_cancel);
                                    // Unlike the download label, this colour is the s field of the
                                    // p0_2 value the composer's k returns for r0_2.a.
                                    color = ((androidx.compose.material3.p0_2) ((androidx.compose.runtime.o_2) composer).k(androidx.compose.material3.r0_2.a)).s;

                                    r7_2.b(localize, androidx.compose.foundation.f.i(7, modifier, null, action, false), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (androidx.compose.runtime.o_2) composer, 0, 0, 131064);
                                    ((androidx.compose.runtime.o_2) composer).q(false);
                                    return unit;
                                }

                                ((androidx.compose.runtime.o_2) composer).q(false);
                                return unit;
            }


        }
    }
}
