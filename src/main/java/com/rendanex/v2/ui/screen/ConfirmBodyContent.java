/*
 * Supplies the body of a confirm button in two variants chosen by mode: mode 0 uses the account
 * security update string and any other mode the rewards transfer confirm string. In both,
 * isLoading swaps the text for a c5_2.c call inside an 18-size z1_2.l modifier. Each branch opens
 * one group with S and closes it with q(false) whichever content it drew.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.material3.r7_2;

import com.rendanex.R;

public final class ConfirmBodyContent implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final int mode;
    /**
     * Fixed at construction, so this instance always draws the same one of the two contents.
     */
    public final boolean isLoading;

    public ConfirmBodyContent(boolean isLoading, int mode) {

        this.mode = mode;
        this.isLoading = isLoading;

        }


    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        switch (this.mode){

            case 0: {

                int intValue = ((Number) changedArg).intValue();
                // The three-argument form masks changedArg with 0x11 and skips only when the
                // result is 16 and z() returns true; for example 16 gives 16 and may skip, 17
                // gives 17 and draws, 48 gives 16.
                if ((intValue & 0x11) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {

                    // While loading a progress indicator replaces the button label
                    if (this.isLoading) {
                        androidx.compose.ui.q_2 modifier;

                        ((androidx.compose.runtime.o_2) composer).S(294064652);
                                    androidx.compose.ui.n_2 companion = androidx.compose.ui.n_2.a;
                        modifier = androidx.compose.foundation.layout.z1_2.l(companion, 18);
                        // The colour is the b field of the p0_2 value the composer's k returns for
                        // r0_2.a.
                        androidx.compose.material3.c5_2.c(2, 0, 390, 24, ((androidx.compose.material3.p0_2) ((androidx.compose.runtime.o_2) composer).k(androidx.compose.material3.r0_2.a)).b, 0L, (androidx.compose.runtime.o_2) composer, modifier);
                    } else {
                        ((androidx.compose.runtime.o_2) composer).S(294320588);
                        // The label text from R.string.v2_account_security_update goes to r7_2.b
                        // with null or zero for every other argument and the mask 131070.
                        r7_2.b(com.bumptech.glide.d_2.X((androidx.compose.runtime.o_2) composer, R.string.v2_account_security_update), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (androidx.compose.runtime.o_2) composer, 0, 0, 131070);
                    }
                    ((androidx.compose.runtime.o_2) composer).q(false);
                    return kotlin.Unit.INSTANCE;
                } else {

                    ((androidx.compose.runtime.o_2) composer).M();
                    return kotlin.Unit.INSTANCE;
                }
            }
            default: {
                int intValue = ((Number) changedArg).intValue();
                // Same skip rule and loading swap as mode 0, but with its own S keys.
                if ((intValue & 0x11) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {

                    if (this.isLoading) {
                        androidx.compose.ui.q_2 modifier;

                        ((androidx.compose.runtime.o_2) composer).S(1724864641);
                        androidx.compose.ui.n_2 companion = androidx.compose.ui.n_2.a;
                        modifier = androidx.compose.foundation.layout.z1_2.l(companion, 18);
                        androidx.compose.material3.c5_2.c(2, 0, 390, 24, ((androidx.compose.material3.p0_2) ((androidx.compose.runtime.o_2) composer).k(androidx.compose.material3.r0_2.a)).b, 0L, (androidx.compose.runtime.o_2) composer, modifier);
                    } else {
                        ((androidx.compose.runtime.o_2) composer).S(1725120608);
                        // Only the string differs: R.string.v2_rewards_transfer_confirm.
                        r7_2.b(com.bumptech.glide.d_2.X((androidx.compose.runtime.o_2) composer, R.string.v2_rewards_transfer_confirm), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (androidx.compose.runtime.o_2) composer, 0, 0, 131070);
                    }
                    ((androidx.compose.runtime.o_2) composer).q(false);
                    return kotlin.Unit.INSTANCE;
                } else {

                    ((androidx.compose.runtime.o_2) composer).M();
                    return kotlin.Unit.INSTANCE;
                }
            }
        }
    }
}
