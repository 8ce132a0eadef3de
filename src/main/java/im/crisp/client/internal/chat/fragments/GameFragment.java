/*
 * Runs a web game inside the chat next to a themed stop button. While the fragment exists, back
 * presses stop the game through the ChatController singleton instead of navigating back. While the
 * fragment is resumed, it listens to controller events so a settings update can re-theme the
 * button. onCreateView wires up the web view and button, then themes the button, hooks up its
 * click and loads the page, in that order.
 */
package im.crisp.client.internal.chat.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.permission.ColorUtils;
import im.crisp.client.internal.util.ThemeUtils;

public final class GameFragment extends Fragment {

    /**
     * This page is loaded on every view creation, so a re-created view starts the game over.
     */
    static final String GAME_URL = "https://game.helpdesk.example/";

    /**
     * The callback is enabled from the start and registered with this fragment as lifecycle owner
     * in onCreate. It therefore intercepts back only while the fragment is started, and it is also
     * removed explicitly in onDestroy.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            ChatController.getInstance().stopGame();
        }
    };
    /**
     * One listener serves the fragment's whole life. It is added in onResume and removed in
     * onPause, so theme updates arrive only while the fragment is resumed.
     */
    private final ChatController.ChatListener eventListener = new GameEventListener(this);

    private MaterialButton stopButton;
    private WebView gameWebView;

    public static void onStopClick(View v) {
        stopGame(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity requireActivity = requireActivity();
        requireActivity.getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.crisp_sdk_fragment_chat_game, container, false);
        gameWebView = rootView.findViewById(R.id.crisp_sdk_chat_game_web);

        final WebSettings gameWebSettings = gameWebView.getSettings();
        // The loaded page needs script to run; the lint warning about this is suppressed on this
        // method.
        gameWebSettings.setJavaScriptEnabled(true);

        final View stopButton = rootView.findViewById(R.id.crisp_sdk_chat_game_stop);

        this.stopButton = (MaterialButton) stopButton;
        // This needs stopButton assigned just above, because applyTheme uses it without a null
        // check.
        applyTheme(requireContext());

        setupStopButton();
        loadGameUrl();
        return rootView;
    }

    @Override
    public void onDestroy() {
        backCallback.remove();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        ChatController controller = ChatController.getInstance();
        controller.removeListener(eventListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        final ChatController controller = ChatController.getInstance();
        controller.addListener(eventListener);
    }

    /**
     * Static entry used by GameEventListener. Calling it before onCreateView has assigned
     * stopButton fails.
     */
    public static void refreshTheme(GameFragment frag, Context ctx) {
        frag.applyTheme(ctx);
    }

    private void applyTheme(Context context) {
        final ThemeUtils.ThemeColor themeColor = ThemeUtils.ThemeColor.getThemeColor();
        final int normalColor = themeColor.getRegular(context);
        final int textColor = themeColor.getReverse(context);
        // Background tint, text colour and label are read fresh on every call, so running this
        // again picks up changed settings.
        final String localizedText = ThemeUtils.Localization.getStopText(context);

        stopButton.setBackgroundTintList(ColorUtils.toTintColorList(normalColor));
        stopButton.setTextColor(textColor);
        stopButton.setText(localizedText);
    }

    private void loadGameUrl() {
        gameWebView.loadUrl(GAME_URL);
    }

    private void setupStopButton() {
        this.stopButton.setOnClickListener(new ActionClickListener(1));
    }

    private static void stopGame(View v) {
        ChatController.getInstance().stopGame();
    }
}
