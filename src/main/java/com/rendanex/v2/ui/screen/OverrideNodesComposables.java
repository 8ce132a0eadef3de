/*
 * Renders one small piece of Compose UI chosen by a fixed integer. Most indices emit a text label,
 * taken either from a string resource or from a literal such as "name" or a YAML snippet, while a
 * few emit an icon. An instance captures its index at construction and is then invoked as a
 * two-argument function with a composer and a changed-bits integer. Every branch first runs the
 * same skip check on that integer and the composer, then makes one emitting call and returns Unit.
 * Index 26 shares a lazily built search vector through a static field, and index 28 emits nothing.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.material3.r7_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.rendanex.R;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;

// Each index renders one fixed label or icon of the override-nodes screens.
public final class OverrideNodesComposables implements Function2 {
    /**
     * Fixed in the constructor and never reassigned, so an instance always takes the same branch
     * of invoke; indices 0 to 28 have their own cases and anything else goes to the default.
     */
    public final int index;

    /**
     * Any int is accepted without checks; an out-of-range value is not rejected and simply selects
     * the default branch.
     */
    public OverrideNodesComposables(final int index) {
        this.index = index;
    }

    /**
     * changedArg is cast to int, which unboxes an Integer, so null throws NullPointerException and
     * a non-Integer throws ClassCastException before any branch does work. composerArg must be a
     * Composer, and it must also be a ComposerImpl whenever the skip check reaches its cast. Every
     * path returns Unit.INSTANCE, whether it emitted or skipped.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        // The field is copied into a local once; the switch below never changes it.
        final int index = this.index;
        final Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                final Composer composer = (Composer)composerArg;
                // Only when the low two bits of changedArg equal 2 is the composer asked whether
                // it is skipping; for example 2 and 6 both give 2 after & 3, while 0, 1 and 3 fall
                // straight through to emitting the label.
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    // When skipping, skipToGroupEnd moves past this group and the method returns
                    // before the emitting call, leaving what was composed earlier untouched; every
                    // case below repeats this exact check.
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Resource-based labels all share this call shape: the first argument is d_2.X
                // applied to the composer and a string resource id, the remaining r7_2.b arguments
                // stay at zero, null or false, and the slot after the composer is 0.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_alter_id), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 1: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_flow), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 2: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Cases 2 and 24 pass the same password resource, so those two indices render
                // identical text.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_password), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 3: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Cases 3 and 4 use the optional username and optional password resources, which
                // are distinct ids from the plain password resource of cases 2 and 24.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_username_optional), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 4: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_password_optional), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 5: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Cases 5, 6 and 7 map to the ws path, ws host and grpc service resources in that
                // order; the switch is the only mapping from index to label, so callers depend on
                // these numbers staying put.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_ws_path), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 6: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_ws_host), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 7: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_grpc_service), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 8: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Cases 8 and 11 are identical: the vector from h0.c_2.z(), the literal "Delete"
                // as second argument and 48 after the composer. Case 16 differs by taking that
                // text from the delete resource and passing 0 there.
                androidx.compose.material3.e3_2.b(h0.c_2.z(), "Delete", null, 0L, composer, 48, 12);
                return unit;
            }
            case 9: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_sni), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 10: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Literal-text cases (10, 12 to 14 and 17 to 21) pass the string itself as the
                // first argument without going through d_2.X, and use 6 in the slot where
                // resource-based labels use 0; their text is fixed and does not follow the string
                // resources.
                r7_2.b("name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 11: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Same output as case 8, so the two indices can be used interchangeably.
                androidx.compose.material3.e3_2.b(h0.c_2.z(), "Delete", null, 0L, composer, 48, 12);
                return unit;
            }
            case 12: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b("test url", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 13: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Cases 13 and 19 both show the literal "interval(s)", and case 14 right after
                // uses "tolerance(ms)", so the unit hint is carried inside the label text itself.
                r7_2.b("interval(s)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 14: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Like its neighbours, this literal bypasses the string resources, so it reads the
                // same in every locale.
                r7_2.b("tolerance(ms)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 15: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Case 15 takes the name label from a string resource, while cases 10 and 17 show
                // the fixed literal "name".
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_name), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 16: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Unlike cases 8 and 11, the text argument here is d_2.X of the delete resource
                // and the value after the composer is 0 instead of 48.
                androidx.compose.material3.e3_2.b(h0.c_2.z(), com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_delete), null, 0L, composer, 0, 12);
                return unit;
            }
            case 17: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Identical to case 10; both produce the literal "name".
                r7_2.b("name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 18: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b("url (https://\u2026/rules.yaml)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 19: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b("interval(s)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 20: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The literal holds a newline between its two key-value pairs, so one r7_2.b call
                // receives both lines as a single string.
                r7_2.b("unified-delay: true\ntcp-concurrent: true", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 21: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Fixed literal whose example range is part of the text itself; nothing here
                // parses or checks it.
                r7_2.b("fake-ip-range (e.g. 198.18.0.1/16)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 22: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Cases 22 to 25 return to resource-based labels: server, port, password (shared
                // with case 2) and the search placeholder.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_server), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 23: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_port), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 24: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_password), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 25: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Case 25 reads a proxy search placeholder resource rather than an override-nodes
                // one; the next two cases emit vectors instead of text.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_proxy_search_nodes_placeholder), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            case 26: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Builds the rounded search icon once and caches it.
                ImageVector icons = e2.d_2.h;
                // The vector is kept in the static field e2.d_2.h, shared by every instance, so
                // the path below is built only on a render that finds it null, and later renders
                // of index 26 reuse the same object.
                if (icons == null) {
                    // Named "Rounded.Search" and given 24f in each of its four size arguments.
                    final androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Rounded.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    final EmptyList emptyPath = androidx.compose.ui.graphics.vector.g0_2.a;
                    final androidx.compose.ui.graphics.c1_2 fill = new androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b);
                    // The calls on path run strictly in sequence, from s(15.5f, 14.0f) to the
                    // second k(); the accumulated a_5 field is what e_2.a later receives.
                    final androidx.compose.animation.core.i1_2 path = new androidx.compose.animation.core.i1_2(1);
                    path.s(15.5f, 14.0f);
                    path.p(-0.79f);
                    path.r(-0.28f, -0.27f);
                    path.m(1.2f, -1.4f, 1.82f, -3.31f, 1.48f, -5.34f);
                    path.m(-0.47f, -2.78f, -2.79f, -5.0f, -5.59f, -5.34f);
                    path.m(-4.23f, -0.52f, -7.79f, 3.04f, -7.27f, 7.27f);
                    path.m(0.34f, 2.8f, 2.56f, 5.12f, 5.34f, 5.59f);
                    path.m(2.03f, 0.34f, 3.94f, -0.28f, 5.34f, -1.48f);
                    path.r(0.27f, 0.28f);
                    path.x(0.79f);
                    path.r(4.25f, 4.25f);
                    path.m(0.41f, 0.41f, 1.08f, 0.41f, 1.49f, 0.0f);
                    path.m(0.41f, -0.41f, 0.41f, -1.08f, 0.0f, -1.49f);
                    path.q(15.5f, 14.0f);
                    path.k();
                    // The calls from this s through the final k() are appended to the same path,
                    // so both runs of commands end up in the one a_5 passed below.
                    path.s(9.5f, 14.0f);
                    path.l(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
                    path.t(7.01f, 5.0f, 9.5f, 5.0f);
                    path.t(14.0f, 7.01f, 14.0f, 9.5f);
                    path.t(11.99f, 14.0f, 9.5f, 14.0f);
                    path.k();
                    // e_2.a attaches path.a_5 with fill to builder, and only after that does b()
                    // produce the finished vector.
                    androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill);
                    icons = builder.b();
                    // The shared field is written only after b() returns, so if building throws,
                    // the field stays null and the next render of index 26 tries again.
                    e2.d_2.h = icons;
                }
                final androidx.compose.runtime.r2_2 colorSchemeLocal = androidx.compose.material3.r0_2.a;
                // The value from consuming the composition local r0_2.a is cast to p0_2, so that
                // local must hold a p0_2. Its s field fills the fourth argument, where the delete
                // icons pass 0L, and the second argument is null.
                androidx.compose.material3.e3_2.b(icons, null, null, ((androidx.compose.material3.p0_2)((ComposerImpl)composer).consume(colorSchemeLocal)).s, composer, 48, 4);
                return unit;
            }
            case 27: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Same emitting call and s-field lookup as case 26, but the vector comes from
                // c_2.s() on every render and nothing is cached in this class.
                final ImageVector icon = com.bumptech.glide.c_2.s();
                final androidx.compose.runtime.r2_2 colorSchemeLocal = androidx.compose.material3.r0_2.a;
                androidx.compose.material3.e3_2.b(icon, null, null, ((androidx.compose.material3.p0_2)((ComposerImpl)composer).consume(colorSchemeLocal)).s, composer, 48, 4);
                return unit;
            }
            case 28: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Index 28 runs the skip check and then returns without emitting anything, so the
                // group it belongs to stays empty.
                return unit;
            }
            // Reached by every index not listed above, including negatives and anything over 28.
            // It renders the rewards currency symbol resource, the only label here outside the
            // override-nodes and proxy search resources.
            default: {
                final Composer composer = (Composer)composerArg;
                if ((((int) changedArg) & 0x3) == 0x2) {
                    final ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_currency_symbol), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
        }
    }
}
