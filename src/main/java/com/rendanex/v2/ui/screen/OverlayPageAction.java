/*
 * Click callback that passes its OverlayPage through OverlayNavigation.navigationTargetFor and
 * hands the resulting ScreenMarker to onPageAction. Both switch branches do the same thing, so the
 * target depends only on overlayPage.
 */
package com.rendanex.v2.ui.screen;

import functions.NoArgAction;

public final class OverlayPageAction implements NoArgAction {

	public final int button;
	public final kotlin.jvm.functions.Function1 onPageAction;
	public final OverlayPage overlayPage;

	public OverlayPageAction(kotlin.jvm.functions.Function1 actionParam, OverlayPage actionTag, int param) {
		this.button = param;
		this.onPageAction = actionParam;
		this.overlayPage = actionTag;
	}

	@Override
	final public Object invoke() {
		ScreenMarker navigationTargetFor;
		switch (this.button) {
			case 0:
				navigationTargetFor = OverlayNavigation.navigationTargetFor(this.overlayPage);
				this.onPageAction.invoke(navigationTargetFor);
				break;
			default:
				navigationTargetFor = OverlayNavigation.navigationTargetFor(this.overlayPage);
				this.onPageAction.invoke(navigationTargetFor);
				break;
		}
		return kotlin.Unit.INSTANCE;
	}

}
