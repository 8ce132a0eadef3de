/*
 * Groups several unrelated three-argument callbacks into one class. The index chosen at
 * construction picks which body invoke runs, and payload holds the one captured value that body
 * casts to its own type. Indexes 0 to 4 are row and list-item bodies: each takes a layout or item
 * scope, the composer and a change mask, draws text and sometimes an indicator, and returns Unit.
 * Index 5 forwards its three arguments to NinjaVpnService.queryOwnerUid and returns that result.
 * Index 6 hands a Throwable to a captured callback, and index 7 and the default act on coroutine
 * sync objects. Each index must be paired with a payload of the type its branch casts to, or
 * invoke throws ClassCastException.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.material3.n8_2;
import androidx.compose.material3.p8_2;
import androidx.compose.material3.r7_2;

import com.rendanex.R;
import com.rendanex.app.MainUiState;
import com.rendanex.app.VersionDownloadSource;
import com.rendanex.app.ShopPlanUiState;
import com.rendanex.vpn.NinjaVpnService;
import dimens.GuideDimens;

public final class ScreenContentLambda6 implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Selects the branch in invoke: 0 to 7 have their own bodies, and any other value reaches the
     * default branch.
     */
    public final int index;
    /**
     * Held as Object and cast per branch, so its real type is fixed only by the index it was
     * paired with.
     */
    public final Object payload;

    public ScreenContentLambda6(Object payload, int index) {
        this.index = index;
        this.payload = payload;
    }

    /**
     * Always builds the index 7 variant, with the mutex as payload, so invoke takes the mutex
     * branch.
     */
    public ScreenContentLambda6(kotlinx.coroutines.sync.d_2 mutex, kotlinx.coroutines.sync.b_2 continuation) {
        this.index = 7;
        this.payload = mutex;
    }

    @Override // kotlin.jvm.functions.Function3<Object, Object, Object, Object>
    public final Object invoke(Object first, Object second, Object third) {
        int which = this.index;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.ui.n_2 modifier = androidx.compose.ui.n_2.a;
        Object captured = this.payload;
        switch (which) {
            case 0: {
                final androidx.compose.runtime.q2_2 showProgress = (androidx.compose.runtime.c1_2) captured;
                androidx.compose.foundation.layout.v1_2 rowScope = (androidx.compose.foundation.layout.v1_2) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                rowScope.getClass();
                // Skip recomposition when nothing changed and the composer allows it
                if ((changed & 17) == 16) {
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                // The spinner and the 8-unit spacer appear only while showProgress holds true. The
                // confirm-paid label below is drawn in both cases, so the indicator is only ever
                // added in front of it. Both branches call S with different keys and share the
                // q(false) that follows.
                if (((Boolean) showProgress.getValue()).booleanValue()) {
                    final androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    composerImpl.S(1391039881);
                    androidx.compose.material3.c5_2.c(2, 0, 438, 24, androidx.compose.ui.graphics.w_2.d, 0L, composerImpl, androidx.compose.foundation.layout.z1_2.l(modifier, 18));
                    androidx.compose.foundation.layout.b_2.d(composerImpl, androidx.compose.foundation.layout.z1_2.p(modifier, 8));
                } else {
                    ((androidx.compose.runtime.o_2) composer).S(1377960733);
                }
                ((androidx.compose.runtime.o_2) composer).q(false);
                r7_2.b(com.bumptech.glide.d_2.X(composer,
                        R.string.v2_store_alipay_confirm_paid), null, androidx.compose.ui.graphics.w_2.d, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, (androidx.compose.runtime.k_2) composer, 196992, 3072, 122842);
                return unit;
            }
            case 1: {
                MainUiState mainUiState = (MainUiState) captured;
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                itemScope.getClass();
                // The mask test passes only when bit 0 is clear and bit 4 is set. For example, 16
                // & 17 gives 16 and may take the early return, while 17 or 0 fall through and
                // always draw the content.
                if ((changed & 17) == 16) {
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                // The whole item is delegated to MainStatusSection with the captured state and a
                // fixed flag of 8.
                ComposeScreens.MainStatusSection(mainUiState, composer, 8);
                return unit;
            }
            case 2: {
                DiagnosticsLogFilter diagnosticsLogFilter = (DiagnosticsLogFilter) captured;
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                itemScope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                    return unit;
                }
                // Only the Problems filter gets the no-problem-logs text; every other filter value
                // falls to the no-traffic-logs text. The group key passed alongside it switches
                // together with the resource, so each message has its own key.
                String message = androidx.compose.runtime.b_2.g((androidx.compose.runtime.o_2) composer, diagnosticsLogFilter == DiagnosticsLogFilter.Problems ? -1762264612 : -1762147556, diagnosticsLogFilter == DiagnosticsLogFilter.Problems ? R.string.v2_diag_no_problem_logs : R.string.v2_diag_no_traffic_logs, (androidx.compose.runtime.o_2) composer, false);
                r7_2.b(message, androidx.compose.foundation.layout.b_2.r(modifier, GuideDimens.contentPadding), ((androidx.compose.material3.p0_2) ((androidx.compose.runtime.o_2) composer).k(androidx.compose.material3.r0_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((n8_2) ((androidx.compose.runtime.o_2) composer).k(p8_2.a)).l, (androidx.compose.runtime.k_2) composer, 48, 0, 65528);
                return unit;
            }
            case 3: {
                VersionDownloadSource versionDownloadSource = (VersionDownloadSource) captured;
                androidx.compose.foundation.layout.v1_2 rowScope = (androidx.compose.foundation.layout.v1_2) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                rowScope.getClass();
                if ((changed & 17) == 16) {
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                // Shows the source's own label with vertical padding of 4, so the text comes
                // straight from the captured VersionDownloadSource.
                r7_2.b(versionDownloadSource.label, androidx.compose.foundation.layout.b_2.t(modifier, 0.0f, 4, 1), 0L, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (androidx.compose.runtime.k_2) composer, 196656, 0, 131036);
                return unit;
            }
            case 4: {
                ShopPlanUiState shopPlanUiState = (ShopPlanUiState) captured;
                androidx.compose.foundation.layout.v1_2 rowScope = (androidx.compose.foundation.layout.v1_2) first;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) second;
                int changed = ((Integer) third).intValue();
                rowScope.getClass();
                if ((changed & 17) == 16) {
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                // The icon and its 8-unit spacer are always drawn before the text, whatever the
                // plan state.
                androidx.compose.material3.e3_2.b(ya.d_2.s(), null, androidx.compose.foundation.layout.z1_2.l(modifier, 18), 0L, (androidx.compose.runtime.k_2) composer, 432, 8);
                androidx.compose.foundation.layout.b_2.d((androidx.compose.runtime.k_2) composer, androidx.compose.foundation.layout.z1_2.p(modifier, 8));
                String buttonText;
                // A null plan takes the not-purchasable branch just like a plan with purchasable
                // false. For example, a purchasable plan with priceLabel "9.99" gives the buy-now
                // string, two spaces, then "9.99".
                if (shopPlanUiState != null && shopPlanUiState.getCanBuy()) {
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    composerImpl.S(-102992655);
                    buttonText = com.bumptech.glide.d_2.X(composer, R.string.v2_store_buy_now) + "  " + shopPlanUiState.getPrice();
                    composerImpl.q(false);
                } else {
                    buttonText = androidx.compose.runtime.b_2.f((androidx.compose.runtime.o_2) composer, -102856348, R.string.v2_store_not_purchasable, (androidx.compose.runtime.k_2) composer, false);
                }
                r7_2.b(buttonText, null, 0L, com.google.firebase.b_2.y(15), null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (androidx.compose.runtime.k_2) composer, 199680, 0, 131030);
                return unit;
            }
            case 5:
                // The only branch whose result is not Unit. first must be a non-null Integer, or
                // unboxing throws before the service is reached.
                return NinjaVpnService.queryOwnerUid((NinjaVpnService) captured, ((Integer) first).intValue(), (String) second, (String) third);
            case 6:
                ((kotlin.jvm.functions.Function1<Object, Object>) captured).invoke((Throwable) first);
                return unit;
            case 7: {
                kotlinx.coroutines.sync.d_2 mutex = (kotlinx.coroutines.sync.d_2) captured;
                // Clear the owner, then release the lock
                kotlinx.coroutines.sync.d_2.h.set(mutex, null);
                mutex.f(null);
                return unit;
            }
            // Every index outside 0 to 7 ends here, so the payload must be a g_2 or the cast
            // throws.
            default:
                ((kotlinx.coroutines.sync.g_2) captured).c();
                return unit;
        }
    }
}
