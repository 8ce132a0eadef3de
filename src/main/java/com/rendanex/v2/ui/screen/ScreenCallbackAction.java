/*
 * Runs one of seventeen small screen callbacks, chosen by kind, each reading its two captured
 * objects and casting them to the types that case expects. Most cases either forward a value,
 * sometimes wrapped in a view-model intent, to a OneArgAction, or write a value into a state
 * holder through setValue. The others skip an update dismissal when the update is mandatory, open
 * a download link, append a proxy node, or clear a map before requesting a reload. The
 * four-argument constructor stores its object arguments in swapped order. Every path returns
 * kotlin.Unit.INSTANCE.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rendanex.app.AppLanguage;
import com.rendanex.app.AppVisualStyle;
import com.rendanex.app.DnsEnhancedMode;
import com.rendanex.app.NoticeItemUiState;
import com.rendanex.app.RuntimeMode;
import com.rendanex.app.ShopPlanGroupUiState;
import com.rendanex.app.VersionDownloadSource;
import com.rendanex.override.OverrideProxyNode;
import com.rendanex.v2.ui.vm.DismissStartReminder;
import com.rendanex.v2.ui.vm.LoadSurfIntents;
import com.rendanex.v2.ui.vm.SelectLanguage;
import com.rendanex.v2.ui.vm.SelectMode;
import com.rendanex.v2.ui.vm.SelectVisualStyle;

import functions.NoArgAction;
import functions.OneArgAction;

import java.util.ArrayList;
import java.util.List;

import results.Result;

/** Shared no-argument screen callback; {@link #kind} selects which action runs. */
public final class ScreenCallbackAction implements NoArgAction {
    /**
     * Values 0 to 15 have their own case; any other value falls to default, which builds
     * SelectVisualStyle. The captured objects must have the types the chosen case casts them to,
     * or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * The meaning depends on kind and on which constructor filled it; the boolean constructor
     * fills it from its third parameter.
     */
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // firstArg is the group list and secondArg the state that receives the result.
                List groups = (List) this.firstArg;
                androidx.compose.runtime.c1_2 expandedGroupNames2 = (androidx.compose.runtime.c1_2) this.secondArg;
                kotlin.collections.u groupSequence = kotlin.collections.o_2.j0(groups);
                AppProxySelectionPageKt$AppProxySelectionPage$2$1$2$1$1$1 groupMapper = AppProxySelectionPageKt$AppProxySelectionPage$2$1$2$1$1$1.INSTANCE;
                groupMapper.getClass();
                // The list sequence from j0 and the AppProxySelectionPage mapper are combined in a
                // c_2 with flag 1, and the value n_2.M returns for it replaces the state's
                // content.
                expandedGroupNames2.setValue(kotlin.sequences.n_2.M(new kotlin.sequences.c_2(groupSequence, groupMapper, 1)));
                return kotlin.Unit.INSTANCE;
            case 1:
                AboutUpdateInfo update = (AboutUpdateInfo) this.firstArg;
                androidx.compose.runtime.c1_2 isChecking = (androidx.compose.runtime.c1_2) this.secondArg;
                // When mustUpdate is true the state is left as it is, so this callback does
                // nothing for a mandatory update.
                if (!update.getMustUpdate()) {
                    isChecking.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                AboutUpdateInfo update2 = (AboutUpdateInfo) this.firstArg;
                NoArgAction dismiss = (NoArgAction) this.secondArg;
                // Same rule as kind 1: dismiss runs only for an update that is not mandatory.
                if (!update2.getMustUpdate()) {
                    dismiss.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                OneArgAction action = (OneArgAction) this.firstArg;
                NoticeItemUiState it = (NoticeItemUiState) this.secondArg;
                // Kinds 3 and 4 pass secondArg unchanged to the action in firstArg, then reach the
                // shared return at the end.
                action.invoke(it);
                break;
            case 4:
                OneArgAction action2 = (OneArgAction) this.firstArg;
                DnsEnhancedMode mode = (DnsEnhancedMode) this.secondArg;
                action2.invoke(mode);
                break;
            case 5:
                VersionDownloadSource item = (VersionDownloadSource) this.firstArg;
                Context context = (Context) this.secondArg;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which Android requires
                // when startActivity is called on a Context that is not an Activity.
                Intent newFlags = new Intent("android.intent.action.VIEW", Uri.parse(item.url)).addFlags(268435456);
                // Opening the link may fail (no handler); the failure is captured and ignored.
                try {
                    context.startActivity(newFlags);
                    // The Result built in either branch is discarded; the caller always gets unit
                    // back, whether or not the link opened.
                    Result.constructor_impl(unit);
                } catch (Throwable th) {
                    Result.constructor_impl(new Result.Failure(th));
                }
                return unit;
            case 6:
                androidx.compose.runtime.snapshots.o_2 nodes = (androidx.compose.runtime.snapshots.o_2) this.secondArg;
                List summaries = (List) this.firstArg;
                // The appended node carries only the summaries list; every other constructor
                // argument is OverrideProxyNode's default, and ProxyNodeState gets true as its
                // second argument.
                nodes.add(new ProxyNodeState(new OverrideProxyNode("", "ss", "", 443, true, "", "", "", 0, "", "", false, "", false, "", "tcp", "", "", "", true, false, "", summaries), true));
                break;
            case 7:
                androidx.compose.runtime.snapshots.r mymap = (androidx.compose.runtime.snapshots.r) this.firstArg;
                OneArgAction onEvent = (OneArgAction) this.secondArg;
                // The map is emptied before LoadSurfIntents is sent, so it is empty when the
                // reload request goes out.
                mymap.clear();
                onEvent.invoke(LoadSurfIntents.INSTANCE);
                break;
            case 8:
                SortOptionUi it8 = (SortOptionUi) this.firstArg;
                androidx.compose.runtime.c1_2 selectedSort = (androidx.compose.runtime.c1_2) this.secondArg;
                // Only the option's mode is stored, not the SortOptionUi itself.
                selectedSort.setValue(it8.mode);
                break;
            case 9:
                String it3 = (String) this.firstArg;
                androidx.compose.runtime.c1_2 selectedVersion = (androidx.compose.runtime.c1_2) this.secondArg;
                // The state receives the normalizeVersion result, never the raw string.
                selectedVersion.setValue(ScreenComposables.normalizeVersion(it3));
                break;
            case 10:
                androidx.compose.runtime.c1_2 it2 = (androidx.compose.runtime.c1_2) this.secondArg;
                androidx.compose.runtime.c1_2 textState = (androidx.compose.runtime.c1_2) this.firstArg;
                // Here the state in secondArg is set to false and the one in firstArg to the empty
                // string.
                it2.setValue(false);
                textState.setValue("");
                break;
            case 11:
                OneArgAction action3 = (OneArgAction) this.firstArg;
                ArrayList selectedGroups = (ArrayList) this.secondArg;
                // The same ArrayList instance is forwarded, so later changes to that list are seen
                // by whoever keeps it.
                action3.invoke(selectedGroups);
                break;
            case 12:
                OneArgAction action4 = (OneArgAction) this.firstArg;
                ShopPlanGroupUiState it4 = (ShopPlanGroupUiState) this.secondArg;
                action4.invoke(it4);
                break;
            case 13:
                OneArgAction action5 = (OneArgAction) this.firstArg;
                OneArgAction action6 = (OneArgAction) this.secondArg;
                // Two separate actions run in order: the reminder dismissal first, then the switch
                // to the Store tab.
                action5.invoke(DismissStartReminder.INSTANCE);
                action6.invoke(new SelectTab(ShellTab.Store));
                break;
            case 14:
                OneArgAction action7 = (OneArgAction) this.firstArg;
                RuntimeMode it5 = (RuntimeMode) this.secondArg;
                // Kinds 14, 15 and the default case wrap secondArg in SelectMode, SelectLanguage
                // or SelectVisualStyle before forwarding it.
                action7.invoke(new SelectMode(it5));
                break;
            case 15:
                OneArgAction action8 = (OneArgAction) this.firstArg;
                AppLanguage it6 = (AppLanguage) this.secondArg;
                action8.invoke(new SelectLanguage(it6));
                break;
            default:
                OneArgAction action9 = (OneArgAction) this.firstArg;
                AppVisualStyle it7 = (AppVisualStyle) this.secondArg;
                action9.invoke(new SelectVisualStyle(it7));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The boolean is unused and only tells this constructor apart; obj becomes secondArg and obj2
     * firstArg, the reverse of the three-argument constructor.
     */
    public ScreenCallbackAction(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.secondArg = obj;
        this.firstArg = obj2;
    }

    /**
     * Keeps argument order: obj is firstArg and obj2 secondArg.
     */
    public ScreenCallbackAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }
}
