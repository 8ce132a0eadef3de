/*
 * Stand-in for the Crisp SDK's WebViewFragment: a page opened over the chat (a link from a
 * message), shown in a WebView with JavaScript on.
 */
package im.crisp.client.internal.chat.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class WebViewFragment extends Fragment {
    private static final String ARG_URL = "url";

    public WebViewFragment() {
    }

    public WebViewFragment(@NonNull final String url) {
        final Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        setArguments(args);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final WebView web = new WebView(requireContext());
        web.getSettings().setJavaScriptEnabled(true);
        final String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        if (url != null) web.loadUrl(url);
        return web;
    }
}
