/*
 * Gson type token that captures List<? extends NativeProxyGroupSnapshot>, so the generic element
 * type survives erasure.
 */
package com.rendanex.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GroupListTypeToken extends TypeToken<List<? extends NativeProxyGroupSnapshot>> {
}
