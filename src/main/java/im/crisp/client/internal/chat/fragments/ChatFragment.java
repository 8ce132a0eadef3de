/*
 * Hosts the chat screens as child fragments that share one placeholder container, each found again
 * by its tag. The main screen is added on first creation. openWebView and showGame hide it and put
 * a fresh web view or game fragment on top, while showMain removes whichever of those is visible
 * and shows main again. Each switch is a single transaction committed asynchronously, and it is
 * skipped when the child manager's state is already saved.
 */
package im.crisp.client.internal.chat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import im.crisp.client.R;

public final class ChatFragment extends Fragment {

    // Tags used to add and find the child fragments
    private static final String MAIN_TAG = "im.crisp.client.chat.main";
    private static final String GAME_TAG = "im.crisp.client.chat.game";
    private static final String WEBVIEW_TAG = "im.crisp.client.chat.webview";

    public void openWebView(String url) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Committing after state is saved throws IllegalStateException, so the request is dropped
        // silently instead.
        if (!fragmentManager.isStateSaved()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment main = fragmentManager.findFragmentByTag(MAIN_TAG);
            if (main != null && main.isVisible()) {
                // Main is hidden rather than removed so that it keeps its state for showMain.
                transaction.hide(main);
            }
            Fragment webViewFragment = fragmentManager.findFragmentByTag(WEBVIEW_TAG);
            if (webViewFragment != null) {
                // Any earlier web view is removed so only one exists, and each url always gets a
                // new fragment.
                transaction.remove(webViewFragment);
            }
            webViewFragment = new WebViewFragment(url);
            transaction.add(R.id.crisp_sdk_fragment_chat_placeholder, webViewFragment, WEBVIEW_TAG);
            transaction.show(webViewFragment);
            transaction.commit();
        }
    }

    public boolean isWebViewVisible() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(WEBVIEW_TAG);
        // Returns false both when no web view exists and when it is hidden. Right after
        // openWebView it also stays false until the asynchronous commit has run and the view has
        // been created.
        return fragment != null && fragment.isVisible();
    }

    public boolean isWebViewActive() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment webView = fragmentManager.findFragmentByTag(WEBVIEW_TAG);
        return webView != null && webView.isVisible();
    }

    public void showMain() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment game = fragmentManager.findFragmentByTag(GAME_TAG);
            if (game != null && game.isVisible()) {
                // Game and web view are removed only when visible, so a hidden one stays in the
                // manager.
                transaction.remove(game);
            }
            Fragment webView = fragmentManager.findFragmentByTag(WEBVIEW_TAG);
            if (webView != null && webView.isVisible()) {
                transaction.remove(webView);
            }
            Fragment main = fragmentManager.findFragmentByTag(MAIN_TAG);
            // Main is shown only when hidden. If main is missing, the transaction just removes the
            // visible game or web view.
            if (main != null && !main.isVisible()) {
                transaction.show(main);
            }
            transaction.commit();
        }
    }

    public void showGame() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment main = fragmentManager.findFragmentByTag(MAIN_TAG);
            if (main != null && main.isVisible()) {
                transaction.hide(main);
            }
            Fragment game = fragmentManager.findFragmentByTag(GAME_TAG);
            // The old game is replaced with a new GameFragment, which loads its page again from
            // the start.
            if (game != null) {
                transaction.remove(game);
            }
            game = new GameFragment();
            transaction.add(R.id.crisp_sdk_fragment_chat_placeholder, game, GAME_TAG);
            transaction.show(game);
            transaction.commit();
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.crisp_sdk_fragment_chat, container, false);
        // After re-creation the child manager restores main by itself, so adding it again would
        // put a second main in the container.
        if (savedInstanceState == null) {
            addMainFragment();
        }
        return view;
    }

    private void addMainFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MainFragment main = new MainFragment();
        transaction.add(R.id.crisp_sdk_fragment_chat_placeholder, main, MAIN_TAG);
        transaction.show(main);
        transaction.commit();
    }
}
