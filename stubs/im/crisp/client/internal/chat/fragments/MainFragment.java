/*
 * Stand-in for the Crisp SDK's MainFragment, the conversation screen that ChatFragment puts in its
 * placeholder: the session's messages in order, a field to write in and a send button. It redraws
 * the list from ChatController on every message event while it is resumed; a visitor's message
 * shows "Sending…" until the server's copy replaces it. Its views are built in code, with the SDK's
 * own strings.
 */
package im.crisp.client.internal.chat.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;

public final class MainFragment extends Fragment implements ChatController.ChatListener {

    @Nullable
    private LinearLayout messageList;
    @Nullable
    private ScrollView scroll;
    @Nullable
    private EditText input;
    @Nullable
    private Button send;

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        scroll = new ScrollView(requireContext());
        messageList = new LinearLayout(requireContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final LinearLayout composer = new LinearLayout(requireContext());
        composer.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(requireContext());
        input.setHint(R.string.crisp_sdk_chat_chat_form_field_message);
        composer.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        send = new Button(requireContext());
        send.setText(R.string.crisp_sdk_chat_chat_form_send_hint);
        send.setOnClickListener(this::onSendClicked);
        composer.addView(send);
        root.addView(composer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatController.getInstance().addListener(this);
        render();
    }

    @Override
    public void onPause() {
        ChatController.getInstance().removeListener(this);
        super.onPause();
    }

    /**
     * Empty text is not sent; sent text leaves the field. Before the session is joined the text
     * stays, and the button is disabled meanwhile anyway.
     */
    private void onSendClicked(final View v) {
        if (input == null) return;
        final String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        if (ChatController.getInstance().sendMessage(text)) {
            input.setText("");
        }
    }

    private void render() {
        if (messageList == null || getContext() == null) return;
        messageList.removeAllViews();
        for (final ChatMessage message : ChatController.getInstance().getMessages()) {
            final TextView row = new TextView(requireContext());
            final boolean mine = message.getFrom() == ChatMessage.From.USER;
            row.setGravity(mine ? Gravity.END : Gravity.START);
            String text = String.valueOf(message.getContent());
            if (message.isDelivering()) {
                text = text + "\n" + getString(R.string.crisp_sdk_chat_chat_message_info_sending);
            }
            row.setText(text);
            messageList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (send != null) send.setEnabled(ChatController.getInstance().isJoined());
        if (scroll != null) scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    public void onSessionJoinedEvent(final SessionJoinedEvent event) {
        render();
    }

    @Override
    public void onSessionClosed() {
        render();
    }

    @Override
    public void onMessageSent(final ChatMessage message) {
        render();
    }

    @Override
    public void onMessageDelivered(final ChatMessage message) {
        render();
    }

    @Override
    public void onMessageReceived(final ChatMessage message) {
        render();
    }
}
