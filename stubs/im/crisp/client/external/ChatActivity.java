/*
 * Stand-in for the Crisp SDK's ChatActivity, the screen the app starts to open the support chat.
 * It marks the chat open on the facade, asks ChatController to connect (settings, then the
 * realtime session), and shows the SDK's root chat fragment, ChatHostFragment. That fragment is
 * in the app's source set and is looked up by name through the fragment factory; while it is not
 * in the build, the conversation screen (MainFragment) is shown on its own. Finishing the screen
 * closes the chat and its channel; the session stays stored for the next open.
 */
package im.crisp.client.external;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import im.crisp.client.internal.chat.fragments.MainFragment;
import im.crisp.client.internal.controller.ChatController;

public class ChatActivity extends FragmentActivity {
    private static final String HOST_FRAGMENT = "im.crisp.client.internal.chat.fragments.ChatHostFragment";
    private static final String HOST_TAG = "im.crisp.client.host";

    /**
     * The chat's views include Material components, which need a Material theme. Material's
     * resources are linked into the app's package by the build, so the theme is looked up by name;
     * without it the manifest's theme stays.
     */
    private static final String CHAT_THEME = "Theme.MaterialComponents.Light.NoActionBar";

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        final int theme = getResources().getIdentifier(CHAT_THEME, "style", getPackageName());
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        ChatController.callFacade("setAppContext", android.content.Context.class, getApplicationContext());
        ChatController.callFacade("openChat", android.content.Context.class, this);
        if (savedInstanceState == null) {
            Fragment root;
            try {
                root = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), HOST_FRAGMENT);
            } catch (final Fragment.InstantiationException e) {
                root = new MainFragment();
            }
            getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, root, HOST_TAG)
                .commit();
        }
        ChatController.getInstance().connect(this);
    }

    /**
     * Colours the status bar with the theme's primary colour, as the chat header below it.
     */
    public void applyTheme() {
        final TypedArray attributes = getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        try {
            if (attributes.hasValue(0) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(attributes.getColor(0, 0));
            }
        } finally {
            attributes.recycle();
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            ChatController.callFacade("closeChat", android.content.Context.class, this);
            ChatController.getInstance().disconnect();
        }
        super.onDestroy();
    }
}
