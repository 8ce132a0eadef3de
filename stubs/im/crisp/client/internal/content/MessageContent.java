/*
 * Stand-in for the Crisp SDK's internal MessageContent: the base of a chat message's content,
 * one subclass per message type (ChatMessage.Type.TYPE_TO_CLASS).
 */
package im.crisp.client.internal.content;

public abstract class MessageContent {
}
