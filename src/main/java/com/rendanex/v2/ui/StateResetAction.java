/*
 * Applies one fixed update to a single mutable state holder, chosen by an integer set at
 * construction. Most variants set null, TRUE, FALSE or an empty set; one increments a counter, one
 * steps an overlay page back and one reloads a WebView. The holder's value type must match the
 * variant, because several cases cast what getValue returns.
 */
package com.rendanex.v2.ui;

import android.webkit.WebView;

import androidx.compose.runtime.c1_2;

import com.rendanex.v2.ui.screen.ChromeState;
import com.rendanex.v2.ui.screen.OverlayNavigation;
import com.rendanex.v2.ui.screen.OverlayPage;

import functions.NoArgAction;

import kotlin.collections.EmptySet;
import kotlin.Unit;

/** No-argument action that updates a single mutable state; the variant is chosen by {@code $processingType}. */
public final class StateResetAction implements NoArgAction {
    /**
     * Selects the switch case; any value outside 0 to 27 falls to the default, which sets null.
     */
    public final int $processingType;
    /**
     * Holder written by this action; the caller owns it and decides its value type.
     */
    public final c1_2 state;

    public StateResetAction(c1_2 state, int type) {
        this.$processingType = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        c1_2 state = this.state;
        switch (this.$processingType) {
            case 0:
                state.setValue(null);
                break;
            case 1: {
                // Steps back from the current overlay page, if one is open
                OverlayPage overlayPage = ((ChromeState) state.getValue()).overlay;
                if (overlayPage != null) {
                    // Calls getValue again instead of reusing the earlier cast, and replaces the
                    // whole ChromeState with one whose overlay is OverlayNavigation.previous of
                    // the open page.
                    state.setValue(OverlayNavigation.withOverlay((ChromeState) state.getValue(), OverlayNavigation.previous(overlayPage)));
                }
                return Unit.INSTANCE;
            }
            case 2:
                state.setValue(null);
                break;
            case 3:
                state.setValue(Boolean.FALSE);
                break;
            case 4:
                state.setValue(null);
                break;
            case 5:
                state.setValue(Boolean.FALSE);
                break;
            case 6:
                state.setValue(Boolean.TRUE);
                break;
            case 7: {
                // The holder may be empty; with a null WebView nothing is reloaded and the state
                // is never written.
                WebView webView = (WebView) state.getValue();
                if (webView != null) {
                    webView.reload();
                }
                return Unit.INSTANCE;
            }
            case 8:
                // Clears a set-valued state by storing Kotlin's shared empty set.
                state.setValue(EmptySet.INSTANCE);
                break;
            case 9:
                state.setValue(Boolean.TRUE);
                break;
            case 10:
                state.setValue(Boolean.FALSE);
                break;
            case 11:
                state.setValue(Boolean.FALSE);
                break;
            case 12:
                state.setValue(Boolean.FALSE);
                break;
            case 13:
                state.setValue(Boolean.FALSE);
                break;
            case 14:
                state.setValue(Boolean.TRUE);
                break;
            case 15:
                state.setValue(Boolean.FALSE);
                break;
            case 16:
                state.setValue(Boolean.TRUE);
                break;
            case 17:
                state.setValue(Boolean.FALSE);
                break;
            case 18:
                // Requires a non-null Number: 4 becomes the boxed Integer 5, and Integer.MAX_VALUE
                // wraps to Integer.MIN_VALUE. A null value throws NullPointerException, and a
                // non-Number throws ClassCastException.
                state.setValue(((Number) state.getValue()).intValue() + 1);
                break;
            case 19:
                state.setValue(null);
                break;
            case 20:
                state.setValue(null);
                break;
            case 21:
                state.setValue(Boolean.TRUE);
                break;
            case 22:
                state.setValue(Boolean.TRUE);
                break;
            case 23:
                state.setValue(Boolean.FALSE);
                break;
            case 24:
                state.setValue(null);
                break;
            case 25:
                state.setValue(Boolean.FALSE);
                break;
            case 26:
                state.setValue(Boolean.TRUE);
                break;
            case 27:
                state.setValue(null);
                break;
            default:
                state.setValue(null);
                break;
        }
        // Every case that breaks out of the switch returns Unit.INSTANCE, the same value that cases 1 and
        // 7 return early.
        return Unit.INSTANCE;
    }
}
