/*
 * Listens to chat controller events on behalf of GameFragment and acts on only one of them. When
 * settings arrive, it hands a GameEventRunnable to ExecutorUtils.post; reloadTheme is the static
 * entry into reloadIfAttached, which re-themes the stop button. The fragment adds and removes this
 * listener itself, so events arrive only while that fragment is resumed.
 */
package im.crisp.client.internal.chat.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.internal.channel.ChannelList.SiteInfo;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.data.AccountState;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.emoji.SmileyItem;
import im.crisp.client.internal.helpdesk.Article;
import im.crisp.client.internal.helpdesk.ArticleFilter;
import im.crisp.client.internal.helpdesk.ArticleSort;
import im.crisp.client.internal.model.AccountInfo;
import im.crisp.client.internal.model.ArticleCollection;
import im.crisp.client.internal.model.ImageAttachment;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.permission.ExecutorUtils;
import im.crisp.client.internal.permission.FragmentUtils;

import java.util.List;

class GameEventListener implements ChatController.ChatListener {
    /**
     * The fragment whose stop button gets re-themed, fixed at construction.
     */
    final GameFragment gameFragment;

    public GameEventListener(GameFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    private void reloadIfAttached() {
        // requireContext throws when the fragment has no context, so the readiness check must come
        // first. When that check fails, the update is simply dropped.
        if (FragmentUtils.isFragmentReady(gameFragment)) {
            final Context fc = gameFragment.requireContext();
            GameFragment.refreshTheme(gameFragment, fc);
        }
    }

    /**
     * This and every other callback below except onSettingsReceived are empty, because the game
     * screen ignores session, message, helpdesk and account events alike.
     */
    @Override
    public void onSessionStarted() {
    }

    @Override
    public void onSessionUpdated() {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onReconnected() {
    }

    @Override
    public void onConnectionChanged(final boolean isConnected) {
    }

    @Override
    public void onChannelsUpdated(List<SiteInfo> list) {
    }

    @Override
    public void onVisitorIdle() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onTokenRefreshed() {
    }

    @Override
    public void onMessageReceived(@NonNull ChatMessage message) {
    }

    @Override
    public void onMessageEdited(@NonNull ChatMessage message) {
    }

    @Override
    public void onMessageSent(@NonNull ChatMessage message) {
    }

    @Override
    public void onMessageRead(@NonNull ChatMessage message) {
    }

    @Override
    public void onMessageDelivered(@NonNull ChatMessage message) {
    }

    @Override
    public void onMessageDeleted(@NonNull ChatMessage message) {
    }

    @Override
    public void onMessageFailed(@NonNull ChatMessage message) {
    }

    @Override
    public void onMessagesRemoved(@NonNull List<Long> timestamps) {
    }

    @Override
    public void onTypingStarted() {
    }

    @Override
    public void onChannelsEmpty() {
    }

    @Override
    public void onAccountEvent(AccountInfo accountInfo) {
    }

    @Override
    public void onChatMarkedRead() {
    }

    @Override
    public void onAgentJoined() {
    }

    @Override
    public void onFeedbackToggled(boolean isEnabled) {
    }

    @Override
    public void onArticlesLoaded(ArticleCollection collection) {
    }

    @Override
    public void onArticleOpened(ArticleCollection.HelpdeskArticle article) {
    }

    @Override
    public void onArticleSelected(Article article) {
    }

    @Override
    public void onImagePicked(@Nullable ImageAttachment image) {
    }

    @Override
    public void onAccountUpdated(@Nullable AccountState.Account account) {
    }

    @Override
    public void onOpenConversationWithMessage(@NonNull String website, @NonNull String text) {
    }

    @Override
    public void onFilterChanged(@NonNull ArticleFilter filter) {
    }

    @Override
    public void onSortChanged(@NonNull ArticleSort sort) {
    }

    @Override
    public void onSmileyPicked(@Nullable SmileyItem smiley) {
    }

    @Override
    public void onSessionClosed() {
    }

    @Override
    public void onCloseRequested() {
    }

    @Override
    public void onPing() {
    }

    @Override
    public void onSettingsReceived(SettingsEvent event) {
        // The event itself is not passed on, because applyTheme reads the current theme colours
        // and stop text again. The work is posted rather than run inside this callback.
        ExecutorUtils.post(new GameEventRunnable(this, 0));
    }

    @Override
    public void onSessionJoinedEvent(@NonNull final SessionJoinedEvent event) {
    }

    /**
     * Static bridge that lets code outside this class run reloadIfAttached.
     */
    public static void reloadTheme(GameEventListener listener) {
        listener.reloadIfAttached();
    }
}
