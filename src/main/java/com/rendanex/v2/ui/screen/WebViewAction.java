/*
 * Packs two unrelated callbacks behind one OneArgAction, picked by kind. Kind 0 builds and loads a
 * configured WebView. Any other kind updates a preferences object that keeps a capped, grouped
 * record of values. The four Object fields are cast differently per kind, so the constructor
 * arguments must match that kind's casts or invoke throws ClassCastException.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import functions.OneArgAction;
import storage.PreferenceWriter;

public final class WebViewAction implements OneArgAction {
    public final Object context;
    public final String url;
    public final Object loadingState;
    public final Object webViewHolder;
    /**
     * 0 selects the WebView branch; every other value selects the preference branch.
     */
    public final int kind;

    public WebViewAction(Object context, String url, Object loadingState, Object webViewHolder, int kind) {
        this.kind = kind;
        this.context = context;
        this.url = url;
        this.loadingState = loadingState;
        this.webViewHolder = webViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Context context = (Context) this.context;
                String url = this.url;
                androidx.compose.runtime.c1_2 loadingState = (androidx.compose.runtime.c1_2) this.loadingState;
                androidx.compose.runtime.c1_2 webViewHolder = (androidx.compose.runtime.c1_2) this.webViewHolder;
                ((Context) obj).getClass();
                WebView view = new WebView(context);
                WebView webView = view;
                // -1 in both dimensions is ViewGroup.LayoutParams.MATCH_PARENT, so the view fills
                // its parent.
                webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setAllowContentAccess(true);
                webView.getSettings().setDatabaseEnabled(true);
                webView.getSettings().setBuiltInZoomControls(false);
                webView.getSettings().setDisplayZoomControls(false);
                webView.getSettings().setCacheMode(-1);
                // The agent string is appended to the platform default rather than replacing it,
                // so servers see the normal WebView agent followed by RendaNex/Android.
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " RendaNex/Android");
                webView.setWebChromeClient(new AppWebChromeClient());
                webView.setWebViewClient(new ExternalLinkWebViewClient(context, loadingState));
                // The view is placed in webViewHolder before loadUrl, so the holder already refers
                // to it when loading starts; the same view is also returned.
                webViewHolder.setValue(view);
                webView.loadUrl(url);
                return webView;
            }
            default: {
                // In this branch context is the PreferenceWriter, url the value to record,
                // loadingState the target key name and webViewHolder the set key that receives the
                // value.
                PreferenceWriter preferenceWriter = (PreferenceWriter) this.context;
                String value = this.url;
                String key = (String) this.loadingState;
                androidx.datastore.preferences.core.d_2 valuesKey = (androidx.datastore.preferences.core.d_2) this.webViewHolder;
                androidx.datastore.preferences.core.a_2 newValue = (androidx.datastore.preferences.core.a_2) obj;
                long defaultCount = 0L;
                // When J's result for lastValueKey equals the value, the value was the last one
                // recorded; it is then only moved between keys and the count is left untouched.
                if (((String) com.bumptech.glide.d_2.J(newValue, PreferenceWriter.lastValueKey, "")).equals(value)) {
                    androidx.datastore.preferences.core.d_2 previousKey = preferenceWriter.findKeyForValue(newValue, value);
                    // The value moves only if findKeyForValue returns a key whose name differs
                    // from key; a null result or the same name leaves the preferences unchanged.
                    if (previousKey != null && !previousKey.a.equals(key)) {
                        synchronized (preferenceWriter) {
                            preferenceWriter.removeValue(newValue, value);
                            Set hashSet = new HashSet();
                            Set keys = (Set) com.bumptech.glide.d_2.J(newValue, valuesKey, hashSet);
                            hashSet = new HashSet(keys);
                            hashSet.add(value);
                            newValue.d(valuesKey, hashSet);
                        }
                    }
                } else {
                    long totalPreferencesCount = (Long) com.bumptech.glide.d_2.J(newValue, PreferenceWriter.countKey, defaultCount);
                    int maxCount = 30;
                    // Eviction runs only when J's count plus one equals 30. With 29 stored, one
                    // entry is dropped and the count becomes 28 before the final write sets it to
                    // 29. With 5 stored, nothing is dropped and 6 is written.
                    if (totalPreferencesCount + 1L == maxCount) {
                        synchronized (preferenceWriter) {
                            long currentCount = (Long) com.bumptech.glide.d_2.J(newValue, PreferenceWriter.countKey, defaultCount);
                            String oldestListKey = "";
                            Set oldestEntries = new HashSet();
                            String oldestValue = null;
                            // Find the smallest stored value across all set-valued preferences
                            for (Map.Entry entry : (Set<Map.Entry>) ((Map) newValue.a()).entrySet()) {
                                Object valueObj = entry.getValue();
                                if (valueObj instanceof Set) {
                                    for (String value2 : (Set<String>) valueObj) {
                                        // compareTo picks the lexicographically smallest string
                                        // across all sets, and ties keep the first one met; with
                                        // "b" and "a" stored anywhere, "a" is removed.
                                        if ((oldestValue == null) || (oldestValue.compareTo(value2) > 0)) {
                                            oldestListKey = ((androidx.datastore.preferences.core.d_2) entry.getKey()).a;
                                            oldestValue = value2;
                                            oldestEntries = (Set) valueObj;
                                        }
                                    }
                                }
                            }

                            // A copy is edited and written back with d, so the set found during
                            // the scan is not modified in place.
                            Set newSet = new HashSet(oldestEntries);
                            newSet.remove(oldestValue);
                            androidx.datastore.preferences.core.d_2 subKey = new androidx.datastore.preferences.core.d_2(oldestListKey);
                            newValue.d(subKey, newSet);

                            androidx.datastore.preferences.core.d_2 countKey = PreferenceWriter.countKey;
                            totalPreferencesCount = currentCount - 1L;
                            newValue.c(countKey, totalPreferencesCount);
                        }
                    }
                    // Runs for every new value, after any eviction: the value joins a copy of
                    // valuesKey's set, the count grows by one, and the value is written under
                    // lastValueKey, so a repeat call with it takes the first branch.
                    Set valuesSet = new HashSet();
                    Set existingValues = (Set) com.bumptech.glide.d_2.J(newValue, valuesKey, valuesSet);
                    Set updatedSet = new HashSet(existingValues);
                    updatedSet.add(value);
                    newValue.d(valuesKey, updatedSet);
                    newValue.c(PreferenceWriter.countKey, totalPreferencesCount + 1L);
                    newValue.c(PreferenceWriter.lastValueKey, value);
                }
                return null;
            }
        }
    }
}
