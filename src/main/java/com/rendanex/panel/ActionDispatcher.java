/*
 * Packs many unrelated one-argument functions into a single class: the variant fixed at
 * construction picks which branch of invoke runs on every call. Each branch casts obj to the type
 * it expects, so the wrong type throws ClassCastException. Most branches call getClass() first, so
 * a null argument throws NullPointerException. Branches that run only for a side effect return
 * Unit; the others return a value, a boolean or null. The MainActivity constructor ignores its
 * argument and always selects variant 8.
 */
package com.rendanex.panel;

import androidx.compose.ui.graphics.f1;
import androidx.compose.ui.graphics.g0_2;

import com.rendanex.app.AppLanguage;
import com.rendanex.app.ControllerProxyGroupUiState;
import com.rendanex.app.ControllerProxyOptionUiState;
import com.rendanex.app.InstalledAppUiState;
import com.rendanex.security.DomainMasker;
import com.rendanex.security.SecurityCheckResult;
import com.rendanex.security.SecurityChecker;
import com.rendanex.subscription.SaltedChar;
import com.rendanex.v2.MainActivity;
import com.rendanex.v2.ui.screen.ChromeState;
import com.rendanex.v2.ui.screen.ClashLogEntry;
import com.rendanex.v2.ui.screen.OverlayPage;
import com.rendanex.v2.ui.screen.ProxyNodeItem;
import com.rendanex.v2.ui.screen.CoreComponents;
import com.rendanex.v2.ui.screen.ShellTab;
import com.rendanex.vpn.NinjaRuntimeStatusProvider;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ActionDispatcher implements functions.OneArgAction {
    public final int variant;

    public ActionDispatcher(MainActivity activity) {
        variant = 8;
    }

    public ActionDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                // Keeps a link attribute only when its value uses an http, https or mailto scheme.
                kotlin.text.MatchResult match = (kotlin.text.MatchResult) obj;
                match.getClass();
                kotlin.text.MatchResult matchImpl = match;
                // Group 1 of the match is the attribute name. Groups 3, 4 and 5 are alternative
                // value captures, and the first one for which v0 is false is used.
                String attributeName = (String) matchImpl.getGroupValues().get(1);
                Iterator iterator = com.google.firebase.b_2.I(new String[]{
                        (String) matchImpl.getGroupValues().get(3),
                        (String) matchImpl.getGroupValues().get(4),
                        (String) matchImpl.getGroupValues().get(5)}).iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (kotlin.text.n_2.v0((String) candidate));
                String firstValue = (String) candidate;
                String value = "";
                // With no usable capture, value stays empty; that fails every scheme test below
                // and drops the attribute.
                if (firstValue != null) {
                    value = kotlin.text.n_2.L0(firstValue).toString();
                }
                String lowered = kotlin.text.n_2.L0(value).toString().toLowerCase(Locale.ROOT);
                return kotlin.text.u.i0(lowered, "http://", false) || kotlin.text.u.i0(lowered, "https://", false)
                        || kotlin.text.u.i0(lowered, "mailto:", false)
                        ? androidx.compose.runtime.b_2.n(" ", attributeName, "=\"", value, "\"") : "";
            }
            case 1: {
                // Masks a host name unless it belongs to one of the listed domains.
                kotlin.text.MatchResult match = (kotlin.text.MatchResult) obj;
                match.getClass();
                String host = match.getValue();
                String lowerHost = host.toLowerCase(Locale.ROOT);
                Iterable domains = (Iterable) DomainMasker.unmaskedDomains;
                if (!(domains instanceof Collection) || !((Collection) domains).isEmpty()) {
                    for (String domain : (Iterable<String>) domains) {
                        // Matches the domain itself or any subdomain of it. With example.com
                        // listed, both example.com and a.example.com stay as written, while
                        // notexample.com does not match because the leading dot is required. The
                        // host is lower-cased first, so listed domains only match in lower case.
                        if (lowerHost.equals(domain) || kotlin.text.u.c0(lowerHost, "." + domain, false)) {
                            return host;
                        }
                    }
                }
                List parts = kotlin.text.n_2.E0(host, new char[]{'.'});
                // A host without a dot has a single part and is returned unmasked.
                if (parts.size() >= 2) {
                    String lastPart = (String) kotlin.collections.o_2.t0(parts);
                    String firstPart = (String) kotlin.collections.o_2.n0(parts);
                    // Only the first and last labels feed the masked form: the first goes to K0
                    // with 2 when it is longer than two characters and with 1 otherwise, then
                    // comes "***." and the last label, so middle labels never appear.
                    host = androidx.activity.b_2.q(firstPart.length() > 2 ? kotlin.text.n_2.K0(2, firstPart)
                            : kotlin.text.n_2.K0(1, firstPart), "***.", lastPart);
                }
                return host;
            }
            case 2:
                return SecurityChecker.isSafe((SecurityCheckResult) obj);
            case 3: {
                String text = (String) obj;
                text.getClass();
                return kotlin.text.n_2.M0(text).toString();
            }
            case 4: {
                String line = (String) obj;
                line.getClass();
                String trimmed = kotlin.text.n_2.L0(line).toString();
                // False when the L0 form of the line is empty or starts with '#', so blank lines
                // and '#'-prefixed lines give false.
                return trimmed.length() > 0 && !kotlin.text.u.i0(trimmed, "#", false);
            }
            case 5: {
                SaltedChar charDigest = (SaltedChar) obj;
                charDigest.getClass();
                // Returns the digest's character as a one-character string.
                return String.valueOf(charDigest.character);
            }
            case 6: {
                com.google.gson.l_2 element = (com.google.gson.l_2) obj;
                element.getClass();
                // Any element that is not a gson n_2 yields null rather than a ClassCastException.
                if (!(element instanceof com.google.gson.n_2)) {
                    element = null;
                }
                return element != null ? element.h() : null;
            }
            case 7: {
                com.google.gson.n_2 json = (com.google.gson.n_2) obj;
                json.getClass();
                com.google.gson.l_2 dataElement = json.q("data");
                String data = null;
                // A missing "data" member or a null k() result gives null; otherwise the result is
                // the L0 form of the text.
                if (dataElement != null) {
                    String text = dataElement.k();
                    if (text != null) {
                        data = kotlin.text.n_2.L0(text).toString();
                    }
                }
                return data;
            }
            case 8: {
                AppLanguage appLanguage = (AppLanguage) obj;
                appLanguage.getClass();
                // Goes through MainActivity's static method, so no activity instance is needed;
                // only Unit is returned.
                MainActivity.applyAppLanguage(appLanguage);
                return unit;
            }
            case 9: {
                androidx.compose.ui.graphics.drawscope.e_2 drawScope = (androidx.compose.ui.graphics.drawscope.e_2) obj;
                drawScope.getClass();
                // Variants 9 and 18 draw the identical stroke and color list, so a change to one
                // has to be repeated in the other to keep them matching.
                float strokeWidth = drawScope.g0(6);
                androidx.compose.ui.graphics.drawscope.i_2 stroke = new androidx.compose.ui.graphics.drawscope.i_2(strokeWidth, 0.0f, 1, 0, 26);
                androidx.compose.ui.graphics.w_2[] colors = new androidx.compose.ui.graphics.w_2[4];
                colors[0] = new androidx.compose.ui.graphics.w_2(g0_2.e(4282206936L));
                colors[1] = new androidx.compose.ui.graphics.w_2(g0_2.c(1715292888));
                long transparent = androidx.compose.ui.graphics.w_2.g;
                colors[2] = new androidx.compose.ui.graphics.w_2(transparent);
                colors[3] = new androidx.compose.ui.graphics.w_2(transparent);
                List colorList = com.google.firebase.b_2.I(colors);
                androidx.compose.ui.graphics.drawscope.e_2.r0(drawScope, new f1(colorList, 9205357640488583168L), stroke);
                return unit;
            }
            case 10: {
                InstalledAppUiState installedAppUiState = (InstalledAppUiState) obj;
                installedAppUiState.getClass();
                return installedAppUiState.packageName;
            }
            case 11: {
                ClashLogEntry clashLogEntry = (ClashLogEntry) obj;
                clashLogEntry.getClass();
                // Variants 10, 11, 17 and 19 only read one field of their argument and return it.
                return clashLogEntry.getKey();
            }
            case 12: {
                ClashLogEntry clashLogEntry2 = (ClashLogEntry) obj;
                clashLogEntry2.getClass();
                String name = clashLogEntry2.getLevel().name();
                Locale locale = Locale.getDefault();
                locale.getClass();
                String upperCase = name.toUpperCase(locale);
                upperCase.getClass();
                long timestampMs = clashLogEntry2.getTimestampMs();
                List serviceNames = CoreComponents.NAMES;
                // A new SimpleDateFormat is built on each call because that class is not
                // thread-safe; the time uses the default time zone, and the level name is
                // upper-cased with the default locale.
                String format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(timestampMs));
                format.getClass();
                return androidx.compose.runtime.b_2.q("[", format, "] [", upperCase, "] ").append(clashLogEntry2.getMessage()).toString();
            }
            case 13: {
                Integer number = (Integer) obj;
                // intValue() forces unboxing, so a null Integer throws NullPointerException;
                // otherwise the same object is returned.
                number.intValue();
                return number;
            }
            case 14: {
                List savedState = (List) obj;
                savedState.getClass();
                // Element 0 of the saved list names the ShellTab, and element 1, read through p0,
                // names the OverlayPage.
                String tabName = (String) kotlin.collections.o_2.o0(savedState);
                ShellTab shellTab;
                if (tabName == null || (shellTab = ShellTab.valueOf(tabName)) == null) {
                    // A null tab name falls back to Surf; a name that is not a ShellTab constant
                    // makes valueOf throw IllegalArgumentException instead.
                    shellTab = ShellTab.Surf;
                }
                String pageName = (String) kotlin.collections.o_2.p0(savedState, 1);
                OverlayPage overlayPage = null;
                // A null page name leaves no overlay open.
                if (pageName != null) {
                    overlayPage = OverlayPage.valueOf(pageName);
                }
                return new ChromeState(shellTab, overlayPage);
            }
            case 15: {
                String ignored = (String) obj;
                // Variants 15 and 16 only reject a null String and return Unit, so they act as
                // callbacks that do nothing.
                ignored.getClass();
                return unit;
            }
            case 16: {
                String ignored = (String) obj;
                ignored.getClass();
                return unit;
            }
            case 17: {
                ProxyNodeItem proxyNodeItem = (ProxyNodeItem) obj;
                proxyNodeItem.getClass();
                return proxyNodeItem.name;
            }
            case 18: {
                androidx.compose.ui.graphics.drawscope.e_2 drawScope = (androidx.compose.ui.graphics.drawscope.e_2) obj;
                drawScope.getClass();
                float strokeWidth = drawScope.g0(6);
                androidx.compose.ui.graphics.drawscope.i_2 stroke = new androidx.compose.ui.graphics.drawscope.i_2(strokeWidth, 0.0f, 1, 0, 26);
                androidx.compose.ui.graphics.w_2[] colors = new androidx.compose.ui.graphics.w_2[4];
                colors[0] = new androidx.compose.ui.graphics.w_2(g0_2.e(4282206936L));
                colors[1] = new androidx.compose.ui.graphics.w_2(g0_2.c(1715292888));
                long transparent = androidx.compose.ui.graphics.w_2.g;
                colors[2] = new androidx.compose.ui.graphics.w_2(transparent);
                colors[3] = new androidx.compose.ui.graphics.w_2(transparent);
                List colorList = com.google.firebase.b_2.I(colors);
                androidx.compose.ui.graphics.drawscope.e_2.r0(drawScope, new f1(colorList, 9205357640488583168L), stroke);
                return unit;
            }
            case 19: {
                ControllerProxyOptionUiState controllerProxyOptionUiState = (ControllerProxyOptionUiState) obj;
                controllerProxyOptionUiState.getClass();
                return controllerProxyOptionUiState.getName();
            }
            case 20: {
                ControllerProxyGroupUiState controllerProxyGroupUiState = (ControllerProxyGroupUiState) obj;
                controllerProxyGroupUiState.getClass();
                List options = controllerProxyGroupUiState.getOptions();
                return new kotlin.collections.u(options, 0);
            }
            case 21:
                return NinjaRuntimeStatusProvider.isGlobalSelectorKey((String) obj);
            case 22:
                return obj == null;
            case 23:
                return obj;
            default: {
                // Any variant outside 0 to 23 lands here: obj is treated as a coroutine context
                // element and returned only when it is a kotlinx.coroutines.v_2; otherwise the
                // result is null.
                kotlin.coroutines.e_2 element = (kotlin.coroutines.e_2) obj;
                if (element instanceof kotlinx.coroutines.v_2) {
                    return (kotlinx.coroutines.v_2) element;
                }
                return null;
            }
        }
    }
}
