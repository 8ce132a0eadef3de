/*
 * Handles WebView callbacks for a screen. It sets the loading flag held in a c1_2 to false when a
 * page finishes or the main frame fails, and shows a toast for main-frame load errors. It cancels
 * loads that hit SSL errors, and sends links with schemes other than http or https to other apps
 * through a view intent. The context serves both the toast and the intent.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.Locale;

public final class ExternalLinkWebViewClient extends WebViewClient {

    public final Context context;
    /**
     * This class only ever sets the flag to false.
     */
    public final androidx.compose.runtime.c1_2 loadingState;

    public ExternalLinkWebViewClient(Context context, androidx.compose.runtime.c1_2 loadingState) {
        this.context = context;
        this.loadingState = loadingState;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // Runs for every finished page, so the flag is cleared again even if an error callback
        // already cleared it.
        loadingState.setValue(Boolean.FALSE);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Errors from subframes or resources, or a null request, leave both the flag and the
        // screen untouched.
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            return;
        }
        loadingState.setValue(Boolean.FALSE);
        CharSequence description;
        // Fall back to a generic message when the error has no description.
        if (webResourceError == null || (description = webResourceError.getDescription()) == null) {
            // Used both when the error object is null and when its description is null.
            description = "\u9875\u9762\u52a0\u8f7d\u5931\u8d25";
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, description, 0).show();
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // An HTTP error status on the main frame only clears the flag; unlike onReceivedError, it
        // shows no toast.
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            return;
        }
        loadingState.setValue(Boolean.FALSE);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every SSL error cancels the load; with a null handler the call does nothing.
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
    }

    // Non-web schemes are handed to other apps; http and https stay in the WebView.
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri uri;
        String lowered;
        // Returning false lets the WebView load the URL itself, which is also what happens when no
        // request or URL is given.
        if (webResourceRequest == null || (uri = webResourceRequest.getUrl()) == null) {
            return false;
        }

        String scheme = uri.getScheme();
        if (scheme != null) {
            // Locale.ROOT keeps the lowering independent of the device language, so HTTPS and
            // Https both compare equal to https below.
            lowered = scheme.toLowerCase(Locale.ROOT);
            lowered.getClass();
        } else {
            lowered = null;
        }
        String normalizedScheme = lowered;
        if (normalizedScheme == null) {
            // A missing scheme becomes the empty string, which is neither http nor https, so such
            // URLs take the intent path.
            normalizedScheme = "";
        }
        if (normalizedScheme.equals("http") || normalizedScheme.equals("https")) {
            return false;
        }
        try {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It allows starting an activity from a
            // Context that may not be an Activity.
            context.startActivity(new Intent("android.intent.action.VIEW", uri).addFlags(268435456));
            return true;
        } catch (Exception e) {
            // If no app can handle the URI or the start throws, returning false hands the URL back
            // to the WebView to load.
            return false;
        }
    }
}
