/*
 * Replays one of three composables with the arguments captured at construction: kind 1 calls
 * InfoCard, kind 0 calls SectionCard, and any other kind calls ActionButton. The stored arg and
 * block are cast to the types that composable takes, so they must match the kind or a
 * ClassCastException is thrown.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;

import com.rendanex.app.MainUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Re-invokes a screen composable with its captured arguments; kind selects which one.
public final class ContentReplayLambda implements Function2 {
    public final int kind;
    public final Object arg;
    public final kotlin.Function<?> block;
    /**
     * The caller's changed mask, which gets bit 0 set before each replay; for example 6 becomes 6
     * | 1 = 7 before it is passed to d_2.Z.
     */
    public final int changedBits;

    public ContentReplayLambda(final Object arg, final kotlin.Function<?> block, final int changedBits, final int kind) {
        this.kind = kind;
        this.arg = arg;
        this.block = block;
        this.changedBits = changedBits;
    }

    /**
     * changedArg is ignored; only the stored changedBits reaches the callee, and the result is
     * always Unit.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (this.kind) {
            case 1: {
                final String text = (String)this.arg;
                final kotlin.jvm.functions.Function0<Object> action = (kotlin.jvm.functions.Function0<Object>)this.block;
                final Composer composer = (Composer)composerArg;
                OverrideEditorKt.InfoCard(text, action, composer, androidx.compose.runtime.d_2.Z(this.changedBits | 0x1));
                break;
            }
            case 0: {
                final String title = (String)this.arg;
                final androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2)this.block;
                final Composer composer = (Composer)composerArg;
                OverrideEditorKt.SectionCard(title, content, composer, androidx.compose.runtime.d_2.Z(this.changedBits | 0x1));
                break;
            }
            default: {
                final MainUiState state = (MainUiState)this.arg;
                final kotlin.jvm.functions.Function1<Object, Object> callback = (kotlin.jvm.functions.Function1<Object, Object>)this.block;
                final Composer composer = (Composer)composerArg;
                ScreenComposables.ActionButton(state, callback, composer, androidx.compose.runtime.d_2.Z(this.changedBits | 0x1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
