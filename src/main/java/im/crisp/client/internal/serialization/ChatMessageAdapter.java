/*
 * Before a ChatMessage is written, a text message has its content replaced by the bare text
 * string, the only form ChatMessageParser accepts for text, so written text messages can be read
 * back. Reading needs no extra step.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import im.crisp.client.internal.content.TextContent;
import im.crisp.client.internal.data.ChatMessage;

/**
 * Writes the content of text messages as a plain JSON string.
 */
public final class ChatMessageAdapter extends TransientFieldAdapter<ChatMessage> {

    public ChatMessageAdapter() {
        super(ChatMessage.class);
    }

    @Override
    public void beforeWrite(ChatMessage source, JsonElement jsonTree) {
        if (source.getType() == ChatMessage.Type.TEXT) {
            JsonObject chatMessage = jsonTree.getAsJsonObject();
            // The cast matches messages built by ChatMessageParser, which creates TEXT content
            // only as TextContent.
            chatMessage.add("content",
                    new JsonPrimitive(
                            ((TextContent) source.getContent()).getText()
                    )
            );
        }
    }

    @Override
    public void afterRead(JsonElement jsonTree, ChatMessage target) {
    }

}
