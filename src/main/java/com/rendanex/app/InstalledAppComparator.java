/*
 * Orders installed apps or ranked pairs, with the variant picking the rule. Variants 0 and 1 break
 * a tie from an inner comparator by the lower-cased label or package name, so they chain: a
 * variant-1 instance wrapping a variant-0 one sorts by the inner order, then label, then package
 * name. The default variant ranks pair keys by their first matching priority entry.
 */
package com.rendanex.app;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import util.ComparisonHelper;
import kotlin.Pair;

public final class InstalledAppComparator implements Comparator {

    // 0 = given comparator, then lower-case label
    // 1 = another InstalledAppComparator, then lower-case package name
    // other = rank of the pair's key by the first matching entry of the list
    public final int variant;
    public final Object primary;

    public InstalledAppComparator(Object compareBy, int variant) {
        this.variant = variant;
        this.primary = compareBy;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (variant) {

            case 0:
                // Only when the inner comparator reports a tie does the label decide.
                int i = ((androidx.compose.animation.v0) primary).compare(a, b);
                if (i != 0) {
                    return i;
                }
                InstalledAppUiState appUiState = (InstalledAppUiState) a;
                String strL = appUiState.label;
                // Locale.ROOT keeps lower-casing independent of the device locale, so the order
                // does not change with language settings.
                Locale locale = Locale.ROOT;
                String str = strL.toLowerCase(locale);
                InstalledAppUiState appUiState2 = (InstalledAppUiState) b;
                String str2 = appUiState2.label;
                String str3 = str2.toLowerCase(locale);
                return ComparisonHelper.compareValues(str, str3);

            case 1:
                InstalledAppComparator delegate = (InstalledAppComparator) this.primary;
                int primaryResult = delegate.compare(a, b);
                if (primaryResult != 0) {
                    return primaryResult;
                }
                InstalledAppUiState appUiStateAppUi = (InstalledAppUiState) a;
                String strPackageName = appUiStateAppUi.packageName;
                Locale locale2 = Locale.ROOT;
                String lowercasePackage = strPackageName.toLowerCase(locale2);
                InstalledAppUiState appUiStateAppUi2 = (InstalledAppUiState) b;
                String str2Package = appUiStateAppUi2.packageName;
                String lowercaseOp = str2Package.toLowerCase(locale2);
                return ComparisonHelper.compareValues(lowercasePackage, lowercaseOp);

            default:
                // Pairs whose key matches no entry share the largest rank, the list size, so they
                // sort after all matched pairs and tie among themselves.
                int rankA = packageSortRank(a, (List<String>) this.primary);
                return ComparisonHelper.compareValues(rankA, packageSortRank(b, (List<String>) this.primary));
        }
    }

    // Index of the first list entry matching the pair's key, or the list size when none matches.
    private static int packageSortRank(Object arg, List<String> priorities) {
        String strCurrentClass = (String) ((Pair) arg).component1();
        int index = 0;
        // Entries are tried in list order, so the earliest entry wins when several match. For
        // example, with priorities [a, b], a key matching only b ranks 1 and a key matching
        // neither ranks 2.
        for (String str : priorities) {
            if (kotlin.text.u.i0(strCurrentClass, str, false)) {
                return index;
            }
            index++;
        }
        return priorities.size();
    }

}
