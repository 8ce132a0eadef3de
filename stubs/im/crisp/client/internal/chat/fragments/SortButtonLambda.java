/*
 * Stand-in for the Crisp SDK's chat header (the shrinker's name kept by ChatHostFragment): a title
 * line over the chat. The title is the active section's (chat or helpdesk) until a page sets its
 * own; the back button, shown while a page is open over the chat, goes back as the system back
 * key does.
 */
package im.crisp.client.internal.chat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;

public final class SortButtonLambda extends Fragment {

    public enum HeaderTab {
        CHAT, HELPDESK
    }

    @NonNull
    private HeaderTab activeTab = HeaderTab.CHAT;
    @Nullable
    private String title;
    private boolean backShown;
    @Nullable
    private TextView titleView;
    @Nullable
    private Button backButton;

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        backButton = new Button(requireContext());
        backButton.setText(R.string.crisp_sdk_helpdesk_back);
        backButton.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        root.addView(backButton);
        titleView = new TextView(requireContext());
        root.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        render();
        return root;
    }

    public void setActiveTab(@NonNull final HeaderTab tab) {
        activeTab = tab;
        title = null;
        backShown = false;
        render();
    }

    public void setTitle(@NonNull final String title) {
        this.title = title;
        render();
    }

    public void resetTitle() {
        title = null;
        backShown = false;
        render();
    }

    public void showBackButton() {
        backShown = true;
        render();
    }

    private void render() {
        if (titleView == null || backButton == null) return;
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setText(activeTab == HeaderTab.HELPDESK
                ? R.string.crisp_sdk_chat_chat_header_mode_helpdesk : R.string.crisp_sdk_chat_chat_header_mode_chat);
        }
        backButton.setVisibility(backShown ? View.VISIBLE : View.GONE);
    }
}
