/*
 * One OneArgAction whose kind picks one of five unrelated bodies, with items and extra cast to
 * different types in each, so kind must match the objects passed in. Kinds 0, 1 and 2 take a scope
 * from androidx.compose.foundation.lazy and register one row per list element through h_2.r. Each
 * gets a size, an optional key provider, a content-type provider and a content object. Kind 3
 * reads text from a content Uri and hands it to a callback. Every other kind copies values from
 * two q2_2 states onto an x0_2. Every path returns Unit.INSTANCE.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.lazy.h_2;
import androidx.compose.foundation.lazy.n_2;
import androidx.compose.runtime.c1_2;
import androidx.compose.runtime.q2_2;
import androidx.compose.runtime.internal.a_2;
import androidx.compose.ui.graphics.h0_2;
import androidx.compose.ui.graphics.x0_2;

import com.rendanex.panel.ItemKeyLambda;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import functions.OneArgAction;
import results.Result;
import kotlin.Unit;

public final class LazyItemsBuilder implements OneArgAction {
    public final int kind;
    public final Object items;
    public final Object extra;

    /**
     * Arguments arrive as items, kind, extra, so swapping the first and last would make invoke
     * cast the wrong objects.
     */
    public LazyItemsBuilder(Object object, int n, Object object2) {
        this.kind = n;
        this.items = object;
        this.extra = object2;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                List list = (List)this.items;
                c1_2 state = (c1_2)this.extra;
                n_2 scope = (n_2)object;
                // getClass throws NullPointerException at once if the scope argument is null.
                scope.getClass();
                ItemKeyLambda keyLambda = new ItemKeyLambda(10);
                AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$1 contentTypeLambda = AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$1.INSTANCE;
                // The count passed to r is the list size at this moment, while the providers keep
                // a reference to the list itself.
                int n = list.size();
                AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$2 keyProvider = new AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$2(keyLambda, list);
                AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$3 contentTypeProvider = new AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$3(contentTypeLambda, list);
                AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$4 itemContent = new AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$4(list, state);
                // The same fixed int and true wrap the row content in all three list kinds.
                a_2 content = new a_2(-632812321, itemContent, true);
                ((h_2)scope).r(n, keyProvider, contentTypeProvider, content);
                break;
            }
            case 1: {
                List list = (List)this.items;
                DiagnosticsLogFilter diagnosticsLogFilter = (DiagnosticsLogFilter)this.extra;
                n_2 scope = (n_2)object;
                scope.getClass();
                // An empty list yields a single "diag_empty" entry built from AppHost with the
                // filter and 2, and the break skips the per-row path, so both are never added
                // together.
                if (list.isEmpty()) {
                    AppHost appHost = new AppHost(diagnosticsLogFilter, 2);
                    n_2.c(scope, "diag_empty", new a_2(-80938506, appHost, true), 2);
                    break;
                }
                // Kind 1 builds its key lambda with 11 where kind 0 uses 10, so the two lists use
                // different ItemKeyLambda variants.
                ItemKeyLambda keyLambda = new ItemKeyLambda(11);
                DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$1 contentTypeLambda = DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$1.INSTANCE;
                int n = list.size();
                DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$2 keyProvider = new DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$2(keyLambda, list);
                DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$3 contentTypeProvider = new DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$3(contentTypeLambda, list);
                // Row content receives only the list; the filter is used solely by the empty
                // placeholder.
                DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$4 itemContent = new DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$4(list);
                a_2 content = new a_2(-632812321, itemContent, true);
                ((h_2)scope).r(n, keyProvider, contentTypeProvider, content);
                break;
            }
            case 2: {
                List list = (List)this.items;
                OneArgAction oneArgAction = (OneArgAction)this.extra;
                n_2 scope = (n_2)object;
                scope.getClass();
                MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$1 contentTypeLambda = MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$1.INSTANCE;
                int n = list.size();
                MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$3 contentTypeProvider = new MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$3(contentTypeLambda, list);
                MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$4 itemContent = new MerchantPickerDialogKt$MerchantPickerDialog$lambda$8$lambda$7$lambda$6$lambda$5$lambda$4$$inlined$items$default$4(list, oneArgAction);
                a_2 content = new a_2(-632812321, itemContent, true);
                ((h_2)scope).r(n, null, contentTypeProvider, content);
                break;
            }
            case 3: {
                OneArgAction oneArgAction = (OneArgAction)this.items;
                Context context = (Context)this.extra;
                Uri uri = (Uri)object;
                // A null Uri does nothing and still returns Unit.INSTANCE.
                if (uri != null) {
                    // Read the picked document as text; unreadable or blank content is ignored.
                    Object result;
                    // Opening and reading sit in one try, so any Throwable, including a missing
                    // document, becomes a failed Result instead of escaping invoke.
                    try {
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        String text;
                        // openInputStream may return null, which yields a null text and later ends
                        // this path without calling the callback.
                        if (stream != null) {
                            Charset charset = kotlin.text.c_2.a;
                            InputStreamReader reader = new InputStreamReader(stream, charset);
                            // The reader is buffered at 8192 chars, decoded with the charset from
                            // kotlin.text.c_2.a, and handed whole to com.bumptech.glide.c_2.G to
                            // produce the text.
                            text = com.bumptech.glide.c_2.G(new BufferedReader(reader, 8192));
                        } else {
                            text = null;
                        }
                        result = Result.constructor_impl(text);
                    } catch (Throwable e) {
                        result = androidx.compose.runtime.b_2.c(e);
                    }
                    // A failed Result becomes null here, so read errors and a null stream share
                    // the same path.
                    String text = (String)(!Result.isFailure_impl(result) ? result : null);
                    if (text != null && !kotlin.text.n_2.v0(text)) {
                        // The callback gets n_2.L0 of the text, not the raw text, and runs
                        // synchronously inside invoke once reading has finished.
                        oneArgAction.invoke((Object)kotlin.text.n_2.L0(text).toString());
                    }
                }
                break;
            }
            default: {
                q2_2 scaleState = (q2_2)this.items;
                q2_2 alphaState = (q2_2)this.extra;
                h0_2 layerScope = (h0_2)object;
                layerScope.getClass();
                // scaleState is read once into f for g and read again for h, so both receive its
                // current value; alphaState goes to a.
                float f = ((Number)scaleState.getValue()).floatValue();
                // The cast requires the h0_2 scope to be an x0_2, and any other implementation
                // fails with ClassCastException.
                x0_2 layer = (x0_2)layerScope;
                layer.g((float)f);
                layer.h(((Number)scaleState.getValue()).floatValue());
                layer.a(((Number)alphaState.getValue()).floatValue());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
