/*
 * Opens one of two fixed external addresses through ComposeScreens.launchAppOrFallback, with the
 * stored context and the official site from AboutLinks as the fallback. The variant given at construction picks the
 * address: 0 and 1 open the first, and every other value opens the second.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;

import functions.NoArgAction;

public final class AboutLinkAction implements NoArgAction {

    public final int variant;
    public final Context context;
    public final AboutLinks links;

    public AboutLinkAction(Context context, AboutLinks links, int variant) {
        this.variant = variant;
        this.context = context;
        this.links = links;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 and 1 are identical; a variant of 7, for example, falls to default and
            // opens the same address as 2 and 3.
            case 0:
                ComposeScreens.launchAppOrFallback(this.context, "https://t.me/example_channel", links.officialSite);
                return kotlin.Unit.INSTANCE;
            case 1:
                ComposeScreens.launchAppOrFallback(this.context, "https://t.me/example_channel", links.officialSite);
                return kotlin.Unit.INSTANCE;
            case 2:
                // getClass() acts as a null check, so a null links throws NullPointerException
                // here, before the launch.
                links.getClass();
                ComposeScreens.launchAppOrFallback(this.context, "https://app.example/privacy.html", links.officialSite);
                return kotlin.Unit.INSTANCE;
            case 3:
                links.getClass();
                ComposeScreens.launchAppOrFallback(this.context, "https://app.example/privacy.html", links.officialSite);
                return kotlin.Unit.INSTANCE;
            default:
                links.getClass();
                ComposeScreens.launchAppOrFallback(this.context, "https://app.example/privacy.html", links.officialSite);
                return kotlin.Unit.INSTANCE;
        }
    }
}
