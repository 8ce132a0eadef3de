/*
 * Draws the tiles of an about screen inside a three-argument composable lambda. Method 0 emits two
 * tiles, group and channel; any other value emits three, terms, privacy and licenses. Each tile
 * takes its title and subtitle from string resources and gets a NoArgAction. That action is an
 * AboutLinkAction numbered 0 to 4, built from the same context and handler, so the number alone
 * tells the tiles apart. Each action is fetched with I() and replaced through b0() only when a
 * check reports true or the marker comes back.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;

import com.rendanex.R;

import functions.NoArgAction;
import functions.ThreeArgAction;
import glyphs.TextUtils;
import icons.AIPlusStatusHolder;
import kotlin.collections.EmptyList;
import symbols.ChannelIcons;

public final class AboutScreenContent implements ThreeArgAction {

	public final int method;
	public final Context context;
	public final AboutLinks handler;



	public AboutScreenContent(Context context, AboutLinks handler, int methodParam) {
		this.method = methodParam;
		this.context = context;
		this.handler = handler;
	}

	@Override
	final public Object invoke(Object scope, Object composer, Object changed) {
		int num = this.method;
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		androidx.compose.runtime.u0_2 empty = androidx.compose.runtime.j_2.a;
		AboutLinks handler = this.handler;
		Context context = this.context;
		switch (num) {
			case 0: {
				androidx.compose.runtime.k_2 currentComposer = (androidx.compose.runtime.k_2) composer;
				int flags = (Integer) changed;
				// Skip recomposition when nothing changed and the composer allows skipping.
				if ((flags & 0x11) == 16) {
					androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) currentComposer;
					if (composerImpl.z()) {
						composerImpl.M();
						return unit;
					}
				}
				androidx.compose.ui.graphics.vector.f groupIcon = AIPlusStatusHolder.groupIcon();
				String groupTitle = com.bumptech.glide.d_2.X(currentComposer, R.string.v2_about_tg_group_title);
				String groupSubtitle = com.bumptech.glide.d_2.X(currentComposer, R.string.v2_about_tg_group_subtitle);
				androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) currentComposer;
				// The bitwise | means both h(context) and f(handler) run on every pass, whatever
				// the first one returns.
				boolean groupChanged = composerImpl.h(context) | composerImpl.f(handler);
				Object groupAction = composerImpl.I();
				// A new action is built when either check is true or when the fetched value is the
				// j_2.a marker held in empty. Otherwise the earlier instance goes to iconTile
				// unchanged.
				if (groupChanged || groupAction == empty) {
					groupAction = new AboutLinkAction(context, handler, 0);
					composerImpl.b0(groupAction);
				}
				ComposeScreens.iconTile(groupIcon, groupTitle, groupSubtitle, (NoArgAction) groupAction, composerImpl, 0);
				androidx.compose.ui.graphics.vector.f channelIcon = ChannelIcons.channelIcon();
				String channelTitle = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_about_tg_channel_title);
				String channelSubtitle = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_about_tg_channel_subtitle);
				// The channel tile repeats the check-and-build steps with id 1, after the group
				// tile has been emitted.
				boolean channelChanged = composerImpl.h(context) | composerImpl.f(handler);
				Object channelAction = composerImpl.I();
				if (channelChanged || channelAction == empty) {
					channelAction = new AboutLinkAction(context, handler, 1);
					composerImpl.b0(channelAction);
				}
				ComposeScreens.iconTile(channelIcon, channelTitle, channelSubtitle, (NoArgAction) channelAction, composerImpl, 0);
				return unit;
			}
			default: {
				androidx.compose.runtime.k_2 currentComposer = (androidx.compose.runtime.k_2) composer;
				int flags = (Integer) changed;
				if ((flags & 0x11) == 16) {
					androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) currentComposer;
					if (composerImpl.z()) {
						composerImpl.M();
						return unit;
					}
				}
				androidx.compose.ui.graphics.vector.f termsIcon = TextUtils.termsIcon();
				String termsTitle = com.bumptech.glide.d_2.X(currentComposer, R.string.v2_about_terms_title);
				String termsSubtitle = com.bumptech.glide.d_2.X(currentComposer, R.string.v2_about_terms_subtitle);
				androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) currentComposer;
				boolean termsChanged = composerImpl.h(context) | composerImpl.f(handler);
				Object termsAction = composerImpl.I();
				if (termsChanged || termsAction == empty) {
					// This branch uses ids 2, 3 and 4 for terms, privacy and licenses, so the id
					// order follows the tile order across both methods.
					termsAction = new AboutLinkAction(context, handler, 2);
					composerImpl.b0(termsAction);
				}
				ComposeScreens.iconTile(termsIcon, termsTitle, termsSubtitle, (NoArgAction) termsAction, composerImpl, 0);
				androidx.compose.ui.graphics.vector.f privacyIcon = TextUtils.privacyIcon();
				String privacyTitle = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_about_privacy_title);
				String privacySubtitle = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_about_privacy_subtitle);
				boolean privacyChanged = composerImpl.h(context) | composerImpl.f(handler);
				Object privacyAction = composerImpl.I();
				if (privacyChanged || privacyAction == empty) {
					privacyAction = new AboutLinkAction(context, handler, 3);
					composerImpl.b0(privacyAction);
				}
				ComposeScreens.iconTile(privacyIcon, privacyTitle, privacySubtitle, (NoArgAction) privacyAction, composerImpl, 0);
				// Builds the Rounded.HistoryEdu icon once and caches it.
				androidx.compose.ui.graphics.vector.f historyEdu = com.google.firebase.b_2.e;
				// The icon lives in the static field com.google.firebase.b_2.e. The builder runs
				// only on a pass where that field is null, and every later pass reuses the stored
				// object from any instance.
				if (historyEdu == null) {
					// The builder is named Rounded.HistoryEdu and gets 24 for width, height and
					// both viewport sizes; the remaining arguments are passed as literals.
					androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Rounded.HistoryEdu",
							24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
					EmptyList emptyPath = androidx.compose.ui.graphics.vector.g0_2.a;
					androidx.compose.ui.graphics.c1_2 fill = new androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b);
					// The path is made of three segments, each ended by a k() call. All
					// coordinates are fixed literals.
					androidx.compose.animation.core.i1_2 path = new androidx.compose.animation.core.i1_2(1);
					path.s(9.0F, 5.0F);
					path.x(0.38F);
					path.m(-0.83F, -0.33F, -1.72F, -0.5F, -2.61F, -0.5F);
					path.m(-1.42F, 0.0F, -2.84F, 0.43F, -4.05F, 1.29F);
					path.l(1.83F, 6.53F, 1.77F, 7.26F, 2.21F, 7.7F);
					path.r(2.57F, 2.57F);
					path.p(1.11F);
					path.x(1.11F);
					path.m(0.86F, 0.86F, 1.98F, 1.31F, 3.11F, 1.36F);
					path.w(15.0F);
					path.o(7.0F);
					path.m(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
					path.x(2.0F);
					path.m(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
					path.p(10.0F);
					path.m(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
					path.w(5.0F);
					path.m(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
					path.o(10.0F);
					path.l(9.45F, 4.0F, 9.0F, 4.45F, 9.0F, 5.0F);
					path.k();
					path.s(7.89F, 10.41F);
					path.w(8.26F);
					path.o(5.61F);
					path.q(4.57F, 7.22F);
					path.l(5.14F, 7.0F, 5.76F, 6.88F, 6.39F, 6.88F);
					path.m(1.34F, 0.0F, 2.59F, 0.52F, 3.54F, 1.46F);
					path.r(1.41F, 1.41F);
					path.r(-0.2F, 0.2F);
					path.m(-0.51F, 0.51F, -1.19F, 0.8F, -1.92F, 0.8F);
					path.l(8.75F, 10.75F, 8.29F, 10.63F, 7.89F, 10.41F);
					path.k();
					path.s(19.0F, 17.0F);
					path.m(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
					path.u(-1.0F, -0.45F, -1.0F, -1.0F);
					path.x(-1.0F);
					path.m(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
					path.p(-5.0F);
					path.x(-2.59F);
					path.m(0.57F, -0.23F, 1.1F, -0.57F, 1.56F, -1.03F);
					path.r(0.2F, -0.2F);
					path.q(15.59F, 14.0F);
					path.o(17.0F);
					path.x(-1.41F);
					path.r(-6.0F, -5.97F);
					path.w(6.0F);
					path.p(8.0F);
					path.w(17.0F);
					path.k();
					// The finished path is added to the builder with the fill made from w_2.b. The
					// result of b() is then both used locally and written to the static field.
					androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill);
					historyEdu = builder.b();
					com.google.firebase.b_2.e = historyEdu;
				}
				String licensesTitle = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_about_licenses_title);
				String licensesSubtitle = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_about_licenses_subtitle);
				boolean licensesChanged = composerImpl.h(context) | composerImpl.f(handler);
				Object licensesAction = composerImpl.I();
				if (licensesChanged || licensesAction == empty) {
					licensesAction = new AboutLinkAction(context, handler, 4);
					composerImpl.b0(licensesAction);
				}
				// Unlike the other four tiles, whose icons come from helper calls, the licenses
				// tile uses this cached icon.
				ComposeScreens.iconTile(historyEdu, licensesTitle, licensesSubtitle, (NoArgAction) licensesAction, composerImpl, 0);
				return unit;
			}
		}
	}

}
