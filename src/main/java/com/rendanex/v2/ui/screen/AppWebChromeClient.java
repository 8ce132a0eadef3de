/*
 * Subclasses WebChromeClient without overriding anything, keeping every default behavior.
 */
package com.rendanex.v2.ui.screen;

import android.webkit.WebChromeClient;

public final class AppWebChromeClient extends WebChromeClient {
}
