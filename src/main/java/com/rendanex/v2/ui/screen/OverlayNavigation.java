/*
 * Maps overlay pages to navigation targets and applies a target to a ChromeState, which pairs the
 * current tab with an optional overlay page. pageSaver is built once, when the class is first
 * loaded.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.saveable.Saver;
import com.rendanex.panel.ActionDispatcher;
import logging.AppLogger;

public abstract class OverlayNavigation {
    public static final Saver pageSaver;
    /** The same saver under the name the shell (NinjaV2Kt) reads it by. */
    public static final Saver Saver;

    static {
        ScreenContentLambda screenContentLambda = new ScreenContentLambda(29, (byte) 0);
        ActionDispatcher actionDispatcher = new ActionDispatcher(14);
        pageSaver = new FunctionSaver(screenContentLambda, 10, actionDispatcher);
        Saver = pageSaver;
    }

    /**
     * The page that back leads to from overlayPage: the page navigationTargetFor opens from it
     * (ClashConfiguration from AppSelection), or null, which closes the overlay.
     */
    public static final OverlayPage previous(OverlayPage overlayPage) {
        ScreenMarker target = navigationTargetFor(overlayPage);
        return target instanceof OpenOverlay ? ((OpenOverlay) target).page : null;
    }

    /** A new ChromeState with the same tab and page as its overlay (null for none). */
    public static final ChromeState withOverlay(ChromeState state, OverlayPage page) {
        return new ChromeState(state.tab, page);
    }

    /**
     * Only AppSelection leads anywhere, by opening the ClashConfiguration overlay; every other
     * page yields NoNavigation, which clears the overlay when applied.
     */
    public static final ScreenMarker navigationTargetFor(OverlayPage overlayPage) {
        switch (overlayPage) {
            case AppSelection:
                return new OpenOverlay(OverlayPage.ClashConfiguration);
            default:
                return NoNavigation.INSTANCE;
        }
    }

    /**
     * Returns a new ChromeState without changing the input. SelectTab switches the tab and drops
     * any overlay, OpenOverlay keeps the tab and sets the page, and NoNavigation keeps the tab
     * with no overlay. Any other target type reaches AppLogger.unreachable and then returns null.
     */
    public static final ChromeState applyNavigation(ChromeState state, ScreenMarker target) {
        ShellTab currentTab = state.tab;
        if (target instanceof SelectTab) {
            ShellTab shellTab = ((SelectTab) target).tab;
            return new ChromeState(shellTab, null);
        }
        if (target instanceof OpenOverlay) {
            OverlayPage page = ((OpenOverlay) target).page;
            return new ChromeState(currentTab, page);
        }
        if (target.equals(NoNavigation.INSTANCE)) {
            return new ChromeState(currentTab, null);
        }
        AppLogger.unreachable();
        return null;
    }
}
