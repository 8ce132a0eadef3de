/*
 * Stand-in for the Crisp SDK's HelpdeskListFragment, the helpdesk's article list with its search
 * field, which HelpdeskFragment puts in its placeholder. No helpdesk host is served here, so the
 * list holds no articles; a search (the keyboard's search action) is kept as the field's query.
 */
package im.crisp.client.internal.chat.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;

public final class HelpdeskListFragment extends Fragment {
    @Nullable
    private String query;

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(requireContext());
        search.setHint(R.string.crisp_sdk_chat_chat_header_mode_helpdesk);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setSingleLine(true);
        // The first commit's EditorActionListener (action 1) hands the search action to handleEditorAction.
        search.setOnEditorActionListener(new EditorActionListener(this, 1));
        root.addView(search);
        return root;
    }

    /**
     * The search action takes the field's text as the query; other actions are left to the field.
     */
    public static boolean handleEditorAction(@NonNull final HelpdeskListFragment fragment, @NonNull final TextView v,
                                             final int actionId, @Nullable final KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        fragment.query = v.getText().toString().trim();
        return true;
    }
}
