/*
 * Draws the overlay screens of the v2 UI through one Function3 whose mode picks among three bodies
 * that share six untyped fields. Mode 1 builds the frame: it resolves a title, a back action and a
 * container colour for chromeState.overlay. It then hands OverlayScaffold a nested OverlayContent
 * in mode 0 built from the same values, and mode 0 draws the page body inside that frame. The
 * default mode draws the referral rows of the rewards page. Each callback it passes on is taken
 * from I() and is only replaced, by building a new one and passing it to b0, when the f, h or d
 * checks report true or the value equals j_2.a.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;

import androidx.compose.foundation.layout.m1_2;
import androidx.compose.material3.p0_2;
import androidx.compose.material3.r0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.u0_2;
import androidx.compose.runtime.internal.g_2;
import com.bumptech.glide.d_2;
import com.rendanex.R;
import com.rendanex.app.ActionHandler;
import com.rendanex.app.MainUiState;
import com.rendanex.app.WelfareUiState;
import com.rendanex.v2.ui.vm.NinjaV2SurfState;
import com.rendanex.v2.ui.screen.clash.ClashModeProxyPageKt;
import logging.AppLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Callers must pass objects in the order and types that the chosen mode casts them to. A wrong
 * type fails with ClassCastException only when invoke runs, not at construction.
 */
public final class OverlayContent implements Function3 {

	/**
	 * Any value other than 0 or 1 selects the referral body.
	 */
	public final int mode;
    /**
     * Modes 0 and 1 read these fields as the page or ChromeState, MainUiState, NinjaV2SurfState,
     * navigate, setOverlay and Context. The referral mode reads them as the code, the copy
     * callback, the code notice, the link, the link notice and WelfareUiState.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public OverlayContent(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int mode) {
		this.mode = mode;

    	this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {

    	switch (this.mode) {
			// Body of the currently shown overlay page
			case 0: {
			    OverlayPage page = (OverlayPage)first;
			    MainUiState uiState = (MainUiState)second;
			    NinjaV2SurfState surfState = (NinjaV2SurfState)third;
			    Function1 navigate = (Function1)fourth;
			    Function1 setOverlay = (Function1)fifth;
			    Context context = (Context)sixth;
			    m1_2 layoutScope = (m1_2)scopeArg;
			    k_2 composer = (k_2)composerArg;
			    int changed = ((Number)changedArg).intValue();
			    int flags = changed;
			    // When neither bit of 6 is set in changed, f is called on layoutScope, and 4 is
			    // ORed in on a true result or 2 otherwise. For example, changed 0 with f true
			    // gives flags 4.
			    if ((changed & 6) == 0) {
			        boolean scopeChanged = ((o_2)composer).f(layoutScope);
			        flags = changed | (scopeChanged ? 4 : 2);
			    }

			    // With flags & 19 equal to 18 and z() true, M() is called and no page is emitted.
			    // Flags 4 from the example above never matches, since 4 & 19 is 4.
			    if ((flags & 19) == 18 && ((o_2)composer).z()) {
			        ((o_2)composer).M();
			        return Unit.INSTANCE;
			    } else {
			        // Each case opens with S under its own key and closes with q(false) before
			        // leaving the switch.
			        switch (page) {
			            case ProxySelection:
			                ((o_2)composer).S(-58116077);
			                // The scope bits are shifted into the 896 mask and 72 is added. For
			                // example, flags 4 becomes 4 << 6 = 256, then & 896 = 256, then | 72 =
			                // 328.
			                ScreenComposables.ProxySelectionPage(uiState, surfState, layoutScope, navigate, composer, flags << 6 & 896 | 72);
			                ((o_2)composer).q(false);
			                break;
			            case ClashConfiguration:
			                ((o_2)composer).S(-58106022);
			                // Two NavigationAction objects over setOverlay, with codes 9 and 10,
			                // are taken from consecutive I() reads. Both are rebuilt when f
			                // reports setOverlay as changed. The second read must follow the first
			                // so each keeps its own action.
			                boolean overlayChanged = ((o_2)composer).f(setOverlay);
			                Object remembered = ((o_2)composer).I();
			                u0_2 empty = j_2.a;
			                if (overlayChanged || remembered == empty) {
			                    remembered = new NavigationAction(setOverlay, 9);
			                    ((o_2)composer).b0(remembered);
			                }

			                Function0 firstAction = (Function0)remembered;
			                overlayChanged = ((o_2)composer).f(setOverlay);
			                remembered = ((o_2)composer).I();
			                if (overlayChanged || remembered == empty) {
			                    remembered = new NavigationAction(setOverlay, 10);
			                    ((o_2)composer).b0(remembered);
			                }

			                // For flags 2 the last argument is 2 << 3 = 16, then & 112 = 16, then
			                // | 8 = 24. The pages below use the same shift-and-mask form.
			                ScreenComposables.ClashConfigurationPage(uiState, layoutScope, firstAction, (Function0)remembered, navigate, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case AppSelection:
			                ((o_2)composer).S(-58089670);
			                // The ActionHandler with code 2 closes over navigate, setOverlay and
			                // context, so a true result from any of the three checks builds a new
			                // one. The results are joined with | rather than ||, so every check
			                // runs on each pass.
			                boolean navigateChanged = ((o_2)composer).f(navigate);
			                boolean actionsChanged = navigateChanged | ((o_2)composer).f(setOverlay);
			                boolean inputsChanged = ((o_2)composer).h(context) | actionsChanged;
			                Object handler = ((o_2)composer).I();
			                u0_2 emptyValue = j_2.a;
			                if (inputsChanged || handler == emptyValue) {
			                    handler = new ActionHandler(navigate, 2, setOverlay, context);
			                    ((o_2)composer).b0(handler);
			                }

			                ScreenComposables.AppProxySelectionPage(uiState, layoutScope, navigate, (Function1)handler, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case Diagnostics:
			                ((o_2)composer).S(-58064003);
			                ScreenComposables.DiagnosticsPage(uiState, layoutScope, navigate, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case KeepAliveGuide:
			                ((o_2)composer).S(-58056049);
			                // KeepAliveGuidePage, and AboutScreen further down, take no navigate
			                // callback, unlike the other pages.
			                KeepAliveGuideScreen.KeepAliveGuidePage(uiState, layoutScope, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case Rewards:
			                ((o_2)composer).S(-58049703);
			                ScreenComposables.RewardsPage(uiState, layoutScope, navigate, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case ThemeSettings:
			                ((o_2)composer).S(-58041857);
			                ThemeRenderer.renderThemeSettings(uiState, layoutScope, navigate, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case OverrideEnhancement:
			                ((o_2)composer).S(-58033627);
			                OverrideEnhancementScreen.OverrideEnhancementPage(uiState, layoutScope, navigate, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case AIPlus:
			                ((o_2)composer).S(-58025640);
			                ThemeRenderer.aiPlusSection(uiState, layoutScope, navigate, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case Vnet:
			                ((o_2)composer).S(-58018122);
			                ThemeRenderer.showVnetScreen(uiState, layoutScope, navigate, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case KernelDetail:
			                ((o_2)composer).S(-58010402);
			                ThemeRenderer.KernelTabs(uiState, layoutScope, navigate, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case AccountSecurity:
			                ((o_2)composer).S(-58002335);
			                ScreenComposables.AccountSecuritySection(uiState, layoutScope, navigate, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            case About:
			                ((o_2)composer).S(-57994554);
			                ThemeRenderer.AboutScreen(uiState, layoutScope, composer, flags << 3 & 112 | 8);
			                ((o_2)composer).q(false);
			                break;
			            // An OverlayPage constant with no case closes its group and returns null
			            // after AppLogger.unreachable(), instead of returning Unit.
			            default:
			                ((o_2)composer).S(-58114564);
			                ((o_2)composer).q(false);
			                AppLogger.unreachable();
			                return null;
			        }

			        return Unit.INSTANCE;
			    }
			}
			// Overlay frame with title and back action around the page body
			case 1: {
			    ChromeState chromeState = (ChromeState)first;
			    MainUiState uiState = (MainUiState)second;
			    NinjaV2SurfState surfState = (NinjaV2SurfState)third;
			    Function1 navigate = (Function1)fourth;
			    Function1 setOverlay = (Function1)fifth;
			    Context context = (Context)sixth;
			    k_2 composer = (k_2)composerArg;
			    // A null overlay draws nothing: only its S key and the closing q(false) at the end
			    // run.
			    OverlayPage overlay = chromeState.overlay;
			    if (overlay == null) {
			        ((o_2)composer).S(-2031505729);
			    } else {
			        ((o_2)composer).S(-2031505728);
			        // Proxy selection in professional mode replaces the whole frame with
			        // ClashModeProxyPage, so no title, scaffold or mode 0 body is built for it.
			        if (overlay == OverlayPage.ProxySelection && uiState.getProfessionalModeEnabled()) {
			            ((o_2)composer).S(-2048771903);
			            boolean overlayChanged = ((o_2)composer).f(setOverlay);
			            // The dismiss action is checked against both setOverlay and the page
			            // ordinal, so moving to another page builds a new OverlayPageAction rather
			            // than keeping one bound to the previous page.
			            boolean inputsChanged = overlayChanged | ((o_2)composer).d(overlay.ordinal());
			            Object dismiss = ((o_2)composer).I();
			            u0_2 empty = j_2.a;
			            if (inputsChanged || dismiss == empty) {
			                dismiss = new OverlayPageAction(setOverlay, overlay, 0);
			                ((o_2)composer).b0(dismiss);
			            }

			            ClashModeProxyPageKt.ClashModeProxyPage(uiState, surfState, navigate, (Function0)dismiss, composer, 72);
			            ((o_2)composer).q(false);
			        } else {
			            ((o_2)composer).S(-2054947506);
			            ((o_2)composer).q(false);
			            androidx.compose.runtime.saveable.Saver pageSaver = OverlayNavigation.pageSaver;
			            String title;
			            // Every page except professional-mode proxy selection reaches this switch.
			            // A constant not listed here returns null before any back action or
			            // scaffold is built.
			            switch (overlay) {
			                case AppSelection:
			                    title = d_2.X(composer, R.string.v2_overlay_app_selection);
			                    break;
			                case ProxySelection:
			                    title = d_2.X(composer, R.string.v2_overlay_proxy_selection);
			                    break;
			                case ThemeSettings:
			                    title = d_2.X(composer, R.string.v2_overlay_theme_settings);
			                    break;
			                case ClashConfiguration:
			                    title = d_2.X(composer, R.string.v2_overlay_clash_configuration);
			                    break;
			                case KeepAliveGuide:
			                    title = d_2.X(composer, R.string.v2_overlay_keep_alive_guide);
			                    break;
			                case Diagnostics:
			                    title = d_2.X(composer, R.string.v2_overlay_log_diagnostics);
			                    break;
			                case Rewards:
			                    title = d_2.X(composer, R.string.v2_overlay_rewards_center);
			                    break;
			                case OverrideEnhancement:
			                    title = d_2.X(composer, R.string.v2_clash_override_entry_title);
			                    break;
			                case AIPlus:
			                    title = d_2.X(composer, R.string.v2_aiplus_entry_title);
			                    break;
			                case Vnet:
			                    title = d_2.X(composer, R.string.v2_vnet_entry_title);
			                    break;
			                case KernelDetail:
			                    title = d_2.X(composer, R.string.v2_kernel_detail_title);
			                    break;
			                case AccountSecurity:
			                    title = d_2.X(composer, R.string.v2_overlay_account_security);
			                    break;
			                case About:
			                    title = d_2.X(composer, R.string.v2_overlay_about);
			                    break;
			                default:
			                    AppLogger.unreachable();
			                    return null;
			            }

			            boolean overlayChanged = ((o_2)composer).f(setOverlay);
			            boolean inputsChanged = overlayChanged | ((o_2)composer).d(overlay.ordinal());
			            Object remembered = ((o_2)composer).I();
			            u0_2 empty = j_2.a;
			            if (inputsChanged || remembered == empty) {
			                // Variant 1 of OverlayPageAction serves as the back action here, while
			                // variant 0 above dismisses the professional proxy page. Both are
			                // rebuilt on a change of setOverlay or of the ordinal.
			                remembered = new OverlayPageAction(setOverlay, overlay, 1);
			                ((o_2)composer).b0(remembered);
			            }

			            Function0 onBack = (Function0)remembered;
			            long containerColor;
			            // Proxy and app selection take field J of the p0_2 obtained through
			            // k(r0_2.a), and every other page takes field p of the same object.
			            switch (overlay) {
			                case ProxySelection:
			                case AppSelection:
			                    ((o_2)composer).S(1805771378);
			                    containerColor = ((p0_2)((o_2)composer).k(r0_2.a)).J;
			                    ((o_2)composer).q(false);
			                    break;
			                default:
			                    ((o_2)composer).S(1805773315);
			                    containerColor = ((p0_2)((o_2)composer).k(r0_2.a)).p;
			                    ((o_2)composer).q(false);
			                    break;
			            }

			            // The body is a new OverlayContent in mode 0 holding the same six values,
			            // wrapped by g_2.b under key 232341498. This way the page drawn inside the
			            // frame is always the overlay that chose the title and colour.
			            ScreenComposables.OverlayScaffold(title, onBack, containerColor, g_2.b(232341498, new OverlayContent(overlay, uiState, surfState, navigate, setOverlay, context, 0), composer), composer, 3072);
			        }
			    }

			    ((o_2)composer).q(false);
			    return Unit.INSTANCE;
			}

			// Referral code, link and invitation counters
			default: {
			    String referralCode = (String)first;
			    Function2 onCopy = (Function2)second;
			    String codeNotice = (String)third;
			    String referralLink = (String)fourth;
			    String linkNotice = (String)fifth;
			    WelfareUiState welfare = (WelfareUiState)sixth;
			    k_2 composer = (k_2)composerArg;
			    int changed = ((Number)changedArg).intValue();
			    // When changed & 17 equals 16 and z() is true, M() is called and none of the
			    // referral rows are emitted.
			    if ((changed & 17) == 16 && ((o_2)composer).z()) {
			        ((o_2)composer).M();
			        return Unit.INSTANCE;
			    } else {
			        String codeLabel = d_2.X(composer, R.string.v2_rewards_referral_code);
			        // The code's copy action is rebuilt when onCopy, referralCode or codeNotice is
			        // reported as changed. ArgsActionInvoker variant 0 holds those three values.
			        boolean copyChanged = ((o_2)composer).f(onCopy);
			        boolean partialChanged = copyChanged | ((o_2)composer).f(referralCode);
			        boolean codeInputsChanged = partialChanged | ((o_2)composer).f(codeNotice);
			        Object copyCode = ((o_2)composer).I();
			        u0_2 empty = j_2.a;
			        if (codeInputsChanged || copyCode == empty) {
			            copyCode = new ArgsActionInvoker(onCopy, referralCode, codeNotice, 0);
			            ((o_2)composer).b0(copyCode);
			        }

			        // The third argument is true for the code row and false for the link row. Both
			        // rows pass 3456 as flags.
			        ScreenComposables.ReferralField(codeLabel, referralCode, true, (Function0)copyCode, composer, 3456);
			        d_2.f(0.0F, composer, 0, 1);
			        String linkLabel = d_2.X(composer, R.string.v2_rewards_referral_link);
			        copyChanged = ((o_2)composer).f(onCopy);
			        partialChanged = copyChanged | ((o_2)composer).f(referralLink);
			        boolean linkInputsChanged = partialChanged | ((o_2)composer).f(linkNotice);
			        Object copyLink = ((o_2)composer).I();
			        // The empty value fetched for the code row is reused here; the link action
			        // depends on onCopy, referralLink and linkNotice.
			        if (linkInputsChanged || copyLink == empty) {
			            copyLink = new ArgsActionInvoker(onCopy, referralLink, linkNotice, 1);
			            ((o_2)composer).b0(copyLink);
			        }

			        ScreenComposables.ReferralField(linkLabel, referralLink, false, (Function0)copyLink, composer, 3456);
			        // The remaining-invitations row appears only for a positive count, and null or
			        // 0 skips it. Both paths still open a group with S and share the q(false)
			        // below.
			        Integer codesLeft = welfare.getInviteCodesLeft();
			        if (codesLeft != null && codesLeft > 0) {
			            ((o_2)composer).S(-1310296886);
			            d_2.f(0.0F, composer, 0, 1);
			            ScreenComposables.SectionHeader(d_2.X(composer, R.string.v2_rewards_remaining_invitations), codesLeft.toString(), composer, 0);
			        } else {
			            ((o_2)composer).S(-1317024041);
			        }

			        ((o_2)composer).q(false);
			        d_2.f(0.0F, composer, 0, 1);
			        String invitedLabel = d_2.X(composer, R.string.v2_rewards_invited_count);
			        // The number shown is the count of the referral records the hub lists
			        // (/aff/records), formatted into v2_rewards_users, so an empty list shows 0.
			        int invitedCount = welfare.getAffiliateRecords().size();
			        String invitedText = d_2.W(R.string.v2_rewards_users, new Object[]{invitedCount}, composer);
			        ScreenComposables.SectionHeader(invitedLabel, invitedText, composer, 0);
			        return Unit.INSTANCE;
			    }
			}
    	}
    }
}
