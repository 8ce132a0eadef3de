/*
 * Stand-in for the Crisp SDK's InputFragment, the chat's message field, reached through the first
 * commit's EditorActionListener (action 0). Only the keyboard action is stood in: the send action
 * sends the field's text through ChatController, as the conversation's send button does, and
 * empties the field once the message is on its way.
 */
package im.crisp.client.internal.chat.fragments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import im.crisp.client.internal.controller.ChatController;

public class InputFragment extends Fragment {

    /**
     * Other actions are left to the field. Empty text is not sent; before the session is joined
     * the text stays in the field.
     */
    public static boolean handleEditorAction(@NonNull final InputFragment fragment, @NonNull final TextView v,
                                             final int actionId, @Nullable final KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND) return false;
        final String text = v.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return true;
        if (ChatController.getInstance().sendMessage(text)) {
            v.setText("");
        }
        return true;
    }
}
