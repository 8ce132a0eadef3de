/*
 * Funnels values from many UI inputs into one state holder: each instance is built with a state
 * holder and a kind, and invoke casts its argument to the type that kind expects, rejects null,
 * then stores it. Most kinds store the value unchanged. Kind 0 merges a ScreenMarker into the
 * current ChromeState through OverlayNavigation.applyNavigation, kind 10 maps the keep option to
 * an empty string, kind 21 normalizes a version string and kind 25 filters input by a number
 * pattern. Every path returns Unit.INSTANCE.
 */
package com.rendanex.v2.ui;

import android.webkit.WebView;

import androidx.compose.runtime.c1_2;

import com.rendanex.app.ShopPlanGroupUiState;
import com.rendanex.v2.ui.screen.ChromeState;
import com.rendanex.v2.ui.screen.DiagnosticsLogFilter;
import com.rendanex.v2.ui.screen.OverlayNavigation;
import com.rendanex.v2.ui.screen.ScreenComposables;
import com.rendanex.v2.ui.screen.ScreenMarker;

import java.util.List;

import functions.OneArgAction;

import kotlin.Unit;
import kotlin.text.Regex;

// Shared setter callback: kind selects which value is written into the state holder.
public final class ThemeRenderer implements OneArgAction {
    /**
     * Fixed for the life of the instance; 0 to 27 select a branch in invoke, and any other value
     * reaches the default branch, which expects a String.
     */
    public final int kind;
    /**
     * Written by every branch of invoke; only kind 0 also reads it, so for that kind it must
     * already hold a ChromeState.
     */
    public final c1_2 state;

    /**
     * Takes the state holder first and the kind second, the reverse of field order.
     */
    public ThemeRenderer(c1_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object any) {
        switch (kind) {
            case 0: {
                ScreenMarker marker = (ScreenMarker) any;
                // getClass() is called only for its null check: a null argument throws
                // NullPointerException before the state is touched, and the other branches repeat
                // the same guard.
                marker.getClass();
                c1_2 stateHolder = state;
                // Read-modify-write: the current ChromeState is passed with the marker to
                // applyNavigation and the result replaces it, so a holder holding another type
                // fails with ClassCastException.
                stateHolder.setValue(OverlayNavigation.applyNavigation((ChromeState) stateHolder.getValue(), marker));
                break;
            }
            case 1: {
                String editor_text = (String) any;
                editor_text.getClass();
                state.setValue(editor_text);
                break;
            }
            case 2: {
                String new_value = (String) any;
                new_value.getClass();
                state.setValue(new_value);
                break;
            }
            case 3: {
                String v_3 = (String) any;
                v_3.getClass();
                state.setValue(v_3);
                break;
            }
            case 4: {
                WebView initial_webview = (WebView) any;
                initial_webview.getClass();
                state.setValue(initial_webview);
                break;
            }
            case 5: {
                String release_tag = (String) any;
                release_tag.getClass();
                state.setValue(release_tag);
                break;
            }
            case 6: {
                DiagnosticsLogFilter filter = (DiagnosticsLogFilter) any;
                filter.getClass();
                state.setValue(filter);
                break;
            }
            case 7: {
                String search_text = (String) any;
                search_text.getClass();
                state.setValue(search_text);
                break;
            }
            case 8: {
                String upstream_url = (String) any;
                upstream_url.getClass();
                state.setValue(upstream_url);
                break;
            }
            case 9: {
                Boolean should_mask = (Boolean) any;
                // booleanValue() plays the same null-rejecting role for Boolean arguments that
                // getClass() plays for the others.
                should_mask.booleanValue();
                state.setValue(should_mask);
                break;
            }
            case 10: {
                String nv_value = (String) any;
                nv_value.getClass();
                // The "(keep)" option is stored as an empty value.
                if (nv_value.equals("(keep)")) nv_value = "";
                // The match is exact and case-sensitive, so "(Keep)" or " (keep)" are stored as
                // typed.
                state.setValue(nv_value);
                break;
            }
            case 11: {
                String shop_id_text = (String) any;
                shop_id_text.getClass();
                state.setValue(shop_id_text);
                break;
            }
            case 12: {
                String shop_id_text = (String) any;
                shop_id_text.getClass();
                state.setValue(shop_id_text);
                break;
            }
            case 13: {
                String key = (String) any;
                key.getClass();
                state.setValue(key);
                break;
            }
            case 14: {
                String url = (String) any;
                url.getClass();
                state.setValue(url);
                break;
            }
            case 15: {
                String url = (String) any;
                url.getClass();
                state.setValue(url);
                break;
            }
            case 16: {
                Boolean startup_enabled = (Boolean) any;
                startup_enabled.booleanValue();
                state.setValue(startup_enabled);
                break;
            }
            case 17: {
                Boolean session_clearing = (Boolean) any;
                session_clearing.booleanValue();
                state.setValue(session_clearing);
                break;
            }
            case 18: {
                Boolean dall_e_enabled = (Boolean) any;
                dall_e_enabled.booleanValue();
                state.setValue(dall_e_enabled);
                break;
            }
            case 19: {
                Boolean plus_surface = (Boolean) any;
                plus_surface.booleanValue();
                state.setValue(plus_surface);
                break;
            }
            case 20: {
                String it = (String) any;
                it.getClass();
                state.setValue(it);
                break;
            }
            case 21: {
                String mh_part = (String) any;
                mh_part.getClass();
                // The stored value is whatever normalizeVersion returns, not the raw text the
                // caller passed in.
                mh_part = ScreenComposables.normalizeVersion(mh_part);
                state.setValue(mh_part);
                break;
            }
            case 22: {
                String v = (String) any;
                v.getClass();
                state.setValue(v);
                break;
            }
            case 23: {
                ShopPlanGroupUiState group = (ShopPlanGroupUiState) any;
                group.getClass();
                state.setValue(group);
                break;
            }
            case 24: {
                // The list is stored as a raw List; its element types are not checked here.
                List entries = (List) any;
                entries.getClass();
                state.setValue(entries);
                break;
            }
            case 25: {
                String next_string = (String) any;
                next_string.getClass();
                // Only accept empty input or a decimal number with at most two fraction digits.
                if (next_string.length() == 0 || new Regex("^\\d*\\.?\\d{0,2}$").matches(next_string)) {
                    state.setValue(next_string);
                }
                // Rejected input leaves the state unchanged, so the field keeps its last accepted
                // text; the early return gives the same result as the shared return below.
                return Unit.INSTANCE;
            }
            case 26: {
                String value = (String) any;
                value.getClass();
                state.setValue(value);
                break;
            }
            case 27: {
                String selected_proxy = (String) any;
                selected_proxy.getClass();
                state.setValue(selected_proxy);
                break;
            }
            default: {
                // Reached for any kind outside 0 to 27; a non-String argument throws
                // ClassCastException here.
                String value = (String) any;
                value.getClass();
                state.setValue(value);
                break;
            }
        }
        // The returned Unit carries no data; callers learn the outcome only through the state
        // holder.
        return Unit.INSTANCE;
    }
}
