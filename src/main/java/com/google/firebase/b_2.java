/*
 * A class the shrinker merged under a library's name: list and index helpers of the Kotlin
 * library (listOf, lastIndex, indices, a list builder), gson's parser, the sp font size that
 * compiled-form UI code passes as a packed Long, and the static caches of two app icons. Each
 * library member hands on to the served function.
 */
package com.google.firebase;

import androidx.compose.ui.graphics.vector.f;
import androidx.compose.ui.unit.TextUnit;

import com.google.gson.JsonParser;
import com.google.gson.l_2;

import iterators.IndexIterator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.builders.ListBuilder;

public class b_2 {
    /** Cached "arrow upward" icon, built on first use by its screen. */
    public static f c;

    /** Cached "history" icon, built on first use by its screen. */
    public static f e;

    /** Open to subclasses: the shrinker also merged Play services' client builder base here. */
    protected b_2() {
    }

    /** The allow-list icon (no art ships: a placeholder). */
    public static f z() {
        return androidx.compose.material.icons.Icons.INSTANCE.placeholder("Rounded.Checklist");
    }

    /** The reset-app-state icon (no art ships: a placeholder). */
    public static f w() {
        return androidx.compose.material.icons.Icons.INSTANCE.placeholder("Rounded.RestartAlt");
    }

    /** The indices of a collection, iterated with an IndexIterator. */
    public static final class Indices {
        private final int size;

        Indices(int size) {
            this.size = size;
        }

        public IndexIterator iterator() {
            return new IndexIterator(0, size - 1, 1);
        }
    }

    /** listOf(vararg elements). */
    public static List I(Object... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    /** listOf(element). */
    public static List H(Object element) {
        return Collections.singletonList(element);
    }

    /** Collection.lastIndex. */
    public static int u(List<?> list) {
        return list.size() - 1;
    }

    /** Collection.indices. */
    public static Indices t(Collection<?> collection) {
        return new Indices(collection.size());
    }

    /** createListBuilder(): a list to fill and then build. */
    public static ListBuilder g() {
        return (ListBuilder) kotlin.collections.CollectionsKt.createListBuilder();
    }

    /** throwIndexOverflow(): an index counted past Int.MAX_VALUE. */
    public static void Y() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** JsonParser.parseString(json), as the gson stand-in element. */
    public static l_2 P(String json) {
        return l_2.of(JsonParser.parseString(json));
    }

    /** Int.sp: the packed Long of a font size in sp. */
    public static long y(int value) {
        return TextUnit.packSp(value);
    }
}
