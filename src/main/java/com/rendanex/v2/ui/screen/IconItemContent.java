/*
 * Stores the arguments of an icon row and, when invoked with a composer, draws them with
 * ThemeRenderer.iconTile in mode 0 or ScreenComposables.ActionItem in any other mode.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconItemContent implements Function2 {
    public final int mode;
    public final androidx.compose.ui.graphics.vector.f icon;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;

    public IconItemContent(androidx.compose.ui.graphics.vector.f icon, String title, String subtitle, Function0 onClick, int changedFlags, int mode) {

		this.mode = mode;

		this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        switch (mode) {
			case 0: {
				k_2 composer = (k_2)composerArg;
				int updatedFlags = d_2.Z(1);
				ThemeRenderer.iconTile(this.icon, this.title, this.subtitle, this.onClick, composer, updatedFlags);
				return Unit.INSTANCE;
			}
			default: {
				k_2 composer = (k_2)composerArg;
				int updatedFlags = d_2.Z(1);
				ScreenComposables.ActionItem(this.icon, this.title, this.subtitle, this.onClick, composer, updatedFlags);
				return Unit.INSTANCE;
			}
		}

    }
}
