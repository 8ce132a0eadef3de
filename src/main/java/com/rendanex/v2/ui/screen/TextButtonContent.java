/*
 * Supplies the text inside a family of buttons: each instance is built with one kind, and invoke,
 * called with three arguments, reads one string resource through d_2.X for that kind and passes it
 * to r7_2.b. The three arguments are cast to a v1_2 scope, a Composer and a Number of change
 * flags, and the flags are tested before any resource is read. When the flag test passes and
 * composerImpl.z() returns true, invoke calls M() and returns without reading a label. The kind is
 * the only state, and every path returns Unit.INSTANCE, so callers get no result beyond the calls
 * made on the composer.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.material3.n8_2;
import androidx.compose.material3.p8_2;
import androidx.compose.material3.r7_2;

import com.bumptech.glide.d_2;
import com.rendanex.R;

import functions.ThreeArgAction;
import kotlin.Unit;

// Text content of the screen's buttons; the kind picks the label.
public final class TextButtonContent implements ThreeArgAction {
    /**
     * Set once in the constructor and read on every invoke. Values 0 to 12 each have their own
     * branch; every other value, including negatives and 13, goes to the default branch.
     */
    public final int kind;

    /**
     * Stores the kind without a range check, so a wrong value does not fail here or in invoke; it
     * just shows the default label.
     */
    public /* synthetic */ TextButtonContent(int kind) {
        this.kind = kind;
    }

    /**
     * Every branch takes the same steps in the same order: cast the three arguments, null-check
     * the scope, test the flags, and only then read the label. The first argument must be a v1_2,
     * the second a Composer and the third a Number. Any other type throws ClassCastException
     * before anything reaches the composer.
     */
    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // Several kinds share a label: 2 and 6 use v2_surf_view_plans, 3 and 5 use
        // v2_common_cancel, 7 and 8 use v2_vnet_save, 9 and 11 use v2_vnet_remove_device, and 10
        // and 12 use v2_vnet_cancel. Editing one branch of a pair leaves the other showing the old
        // text.
        switch (this.kind) {
            case 0: {
                androidx.compose.foundation.layout.v1_2 TextButton = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                // Unboxing through Number accepts any boxed numeric type. A null third argument
                // throws NullPointerException here.
                int changed = ((Number) object3).intValue();
                // Called only for its side effect. getClass on a null scope throws
                // NullPointerException, so a null first argument fails here even though the scope
                // is never used again.
                TextButton.getClass();
                // Nothing changed and the composer may skip: leave the group as it is.
                if ((changed & 17) == 16) {
                    // In this branch the cast to ComposerImpl happens only after the flag test
                    // passes. A Composer of another type therefore fails only on this path.
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    // When z() returns false, the code falls through and reads the label anyway,
                    // even though the flags matched.
                    if (composerImpl.z()) {
                        // M() runs just before the early return, so the r7_2.b call is skipped
                        // only on this path.
                        composerImpl.M();
                        return Unit.INSTANCE;
                    }
                }
                // Differs from the plain branches in four places: w_2.d as the third argument,
                // androidx.compose.ui.text.font.s.f as the sixth, and trailing ints 196992 and
                // 131034 instead of 0 and 131070. Copying this call means keeping all four
                // together.
                r7_2.b(d_2.X(composer, R.string.v2_store_go_recharge), null, androidx.compose.ui.graphics.w_2.d, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.foundation.layout.v1_2 TextButton2 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) object2;
                int changed2 = ((Number) object3).intValue();
                TextButton2.getClass();
                if ((changed2 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer2;
                    if (composerImpl2.z()) {
                        composerImpl2.M();
                        return Unit.INSTANCE;
                    }
                }
                // The only branch that passes a seventeenth argument: the m field of the n8_2 that
                // composer2's k returns for key p8_2.a. Its trailing int is 65534. The
                // ComposerImpl cast on this line runs on every call, so this kind fails with a
                // Composer of any other type even when the flag test does not pass.
                r7_2.b(d_2.X(composer2, R.string.v2_surf_session_expired_relogin), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((n8_2) ((androidx.compose.runtime.ComposerImpl) composer2).k(p8_2.a)).m, composer2, 0, 0, 65534);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.foundation.layout.v1_2 TextButton3 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) object2;
                int changed3 = ((Number) object3).intValue();
                TextButton3.getClass();
                if ((changed3 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl3 = (androidx.compose.runtime.ComposerImpl) composer3;
                    if (composerImpl3.z()) {
                        composerImpl3.M();
                        return Unit.INSTANCE;
                    }
                }
                // Plain form: apart from the label and the composer, every argument keeps the
                // null, zero or false value, and the call ends in 0, 0, 131070. Kinds 3 to 8, 10,
                // 12 and the default use this same shape.
                r7_2.b(d_2.X(composer3, R.string.v2_surf_view_plans), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.foundation.layout.v1_2 TextButton4 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) object2;
                int changed4 = ((Number) object3).intValue();
                TextButton4.getClass();
                if ((changed4 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl4 = (androidx.compose.runtime.ComposerImpl) composer4;
                    if (composerImpl4.z()) {
                        composerImpl4.M();
                        return Unit.INSTANCE;
                    }
                }
                // Same resource and arguments as kind 5.
                r7_2.b(d_2.X(composer4, R.string.v2_common_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.foundation.layout.v1_2 TextButton5 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) object2;
                int changed5 = ((Number) object3).intValue();
                TextButton5.getClass();
                if ((changed5 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl5 = (androidx.compose.runtime.ComposerImpl) composer5;
                    if (composerImpl5.z()) {
                        composerImpl5.M();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 4 is the only kind that uses v2_surf_reminder_continue.
                r7_2.b(d_2.X(composer5, R.string.v2_surf_reminder_continue), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.foundation.layout.v1_2 TextButton6 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) object2;
                int changed6 = ((Number) object3).intValue();
                TextButton6.getClass();
                if ((changed6 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl6 = (androidx.compose.runtime.ComposerImpl) composer6;
                    if (composerImpl6.z()) {
                        composerImpl6.M();
                        return Unit.INSTANCE;
                    }
                }
                // Same as kind 3.
                r7_2.b(d_2.X(composer6, R.string.v2_common_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.foundation.layout.v1_2 TextButton7 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) object2;
                int changed7 = ((Number) object3).intValue();
                TextButton7.getClass();
                if ((changed7 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl7 = (androidx.compose.runtime.ComposerImpl) composer7;
                    if (composerImpl7.z()) {
                        composerImpl7.M();
                        return Unit.INSTANCE;
                    }
                }
                // Identical to kind 2 in every argument.
                r7_2.b(d_2.X(composer7, R.string.v2_surf_view_plans), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.foundation.layout.v1_2 TextButton8 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) object2;
                int changed8 = ((Number) object3).intValue();
                TextButton8.getClass();
                if ((changed8 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl8 = (androidx.compose.runtime.ComposerImpl) composer8;
                    if (composerImpl8.z()) {
                        composerImpl8.M();
                        return Unit.INSTANCE;
                    }
                }
                // Kinds 7 and 8 emit exactly the same call.
                r7_2.b(d_2.X(composer8, R.string.v2_vnet_save), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.foundation.layout.v1_2 TextButton9 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) object2;
                int changed9 = ((Number) object3).intValue();
                TextButton9.getClass();
                if ((changed9 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl9 = (androidx.compose.runtime.ComposerImpl) composer9;
                    if (composerImpl9.z()) {
                        composerImpl9.M();
                        return Unit.INSTANCE;
                    }
                }
                r7_2.b(d_2.X(composer9, R.string.v2_vnet_save), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.foundation.layout.v1_2 TextButton10 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) object2;
                int changed10 = ((Number) object3).intValue();
                TextButton10.getClass();
                if ((changed10 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl10 = (androidx.compose.runtime.ComposerImpl) composer10;
                    if (composerImpl10.z()) {
                        composerImpl10.M();
                        return Unit.INSTANCE;
                    }
                }
                // Passes a third argument: the w field of the p0_2 that k returns for key r0_2.a.
                // The trailing int is 131066 instead of 131070. As in kind 1, the ComposerImpl
                // cast here runs on every call, not only on the early-return path. Kind 11 repeats
                // this call exactly.
                r7_2.b(d_2.X(composer10, R.string.v2_vnet_remove_device), null, ((androidx.compose.material3.p0_2) ((androidx.compose.runtime.ComposerImpl) composer10).k(androidx.compose.material3.r0_2.a)).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131066);
                return Unit.INSTANCE;
            }
            case 10: {
                androidx.compose.foundation.layout.v1_2 TextButton11 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) object2;
                int changed11 = ((Number) object3).intValue();
                TextButton11.getClass();
                if ((changed11 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl11 = (androidx.compose.runtime.ComposerImpl) composer11;
                    if (composerImpl11.z()) {
                        composerImpl11.M();
                        return Unit.INSTANCE;
                    }
                }
                // v2_vnet_cancel is a different resource from v2_common_cancel, which kinds 3 and
                // 5 use.
                r7_2.b(d_2.X(composer11, R.string.v2_vnet_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 11: {
                androidx.compose.foundation.layout.v1_2 TextButton12 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) object2;
                int changed12 = ((Number) object3).intValue();
                TextButton12.getClass();
                if ((changed12 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl12 = (androidx.compose.runtime.ComposerImpl) composer12;
                    if (composerImpl12.z()) {
                        composerImpl12.M();
                        return Unit.INSTANCE;
                    }
                }
                // Same call as kind 9, including the unconditional ComposerImpl cast.
                r7_2.b(d_2.X(composer12, R.string.v2_vnet_remove_device), null, ((androidx.compose.material3.p0_2) ((androidx.compose.runtime.ComposerImpl) composer12).k(androidx.compose.material3.r0_2.a)).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131066);
                return Unit.INSTANCE;
            }
            case 12: {
                androidx.compose.foundation.layout.v1_2 TextButton13 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) object2;
                int changed13 = ((Number) object3).intValue();
                TextButton13.getClass();
                if ((changed13 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl13 = (androidx.compose.runtime.ComposerImpl) composer13;
                    if (composerImpl13.z()) {
                        composerImpl13.M();
                        return Unit.INSTANCE;
                    }
                }
                // Same as kind 10.
                r7_2.b(d_2.X(composer13, R.string.v2_vnet_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            // Serves kind 13 and every value outside 0 to 12. A mistyped kind shows the
            // v2_vnet_apply label instead of failing.
            default: {
                androidx.compose.foundation.layout.v1_2 TextButton14 = (androidx.compose.foundation.layout.v1_2) object;
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) object2;
                int changed14 = ((Number) object3).intValue();
                TextButton14.getClass();
                if ((changed14 & 17) == 16) {
                    androidx.compose.runtime.ComposerImpl composerImpl14 = (androidx.compose.runtime.ComposerImpl) composer14;
                    if (composerImpl14.z()) {
                        composerImpl14.M();
                        return Unit.INSTANCE;
                    }
                }
                r7_2.b(d_2.X(composer14, R.string.v2_vnet_apply), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                return Unit.INSTANCE;
            }
        }
    }
}
