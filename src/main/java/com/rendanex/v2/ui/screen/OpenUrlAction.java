/*
 * Click callback whose string is used according to p_actions. Mode 0 passes it as both arguments
 * to ComposeScreens.launchAppOrFallback. Mode 1 parses it as a URI and opens it with an
 * ACTION_VIEW intent. Any other mode just shows it in a short toast.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.rendanex.R;

import functions.NoArgAction;

public final class OpenUrlAction implements NoArgAction {
	public final String text;
	public final Context timer;
	public final int p_actions;

	public OpenUrlAction(Context context, String string, int i) {
		this.p_actions = i;
		this.timer = context;
		this.text = string;
	}

	/**
	 * This constructor always selects mode 1, the URI-opening path.
	 */
	public OpenUrlAction(Context context, String string) {
		this.p_actions = 1;
		this.text = string;
		this.timer = context;
	}

	@Override
	final public Object invoke() {
		int i = this.p_actions;
		String value = this.text;
		Context context = this.timer;
		switch (i) {
			case 0:
				ComposeScreens.launchAppOrFallback(context, value, value);
				return kotlin.Unit.INSTANCE;
			case 1:
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(value));
				try {
					// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the intent start from
					// a context that is not an Activity. Any exception from startActivity is
					// caught and shown as the v2_store_alipay_open_browser_failed toast.
					context.startActivity(viewIntent.addFlags(268435456));
				} catch (Exception e) {
					Toast.makeText(context, context.getString(R.string.v2_store_alipay_open_browser_failed), 0).show();
				}
				return kotlin.Unit.INSTANCE;
			default:
				Toast.makeText(context, value, 0).show();
				return kotlin.Unit.INSTANCE;
		}
	}

}
