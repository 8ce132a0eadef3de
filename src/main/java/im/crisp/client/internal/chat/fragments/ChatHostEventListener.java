/*
 * Turns ChatController callbacks into calls on ChatHostFragment. Each callback that acts defers a
 * private handler through ExecutorUtils.post. The handler checks FragmentUtils.isFragmentReady
 * before touching the host, because the host can change state between the event and the run. Most
 * message, typing and account callbacks are no-ops here.
 */
package im.crisp.client.internal.chat.fragments;

import android.app.Activity;

import androidx.annotation.Nullable;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.channel.ChannelList;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.DataEvents;
import im.crisp.client.internal.emoji.SmileyItem;
import im.crisp.client.internal.error.RetryException;
import im.crisp.client.internal.media.MediaAttachment;
import im.crisp.client.internal.media.ThemeRenderer;
import im.crisp.client.internal.model.Account;
import im.crisp.client.internal.model.ArticleCollection;
import im.crisp.client.internal.model.OperatorTyping;
import im.crisp.client.internal.model.TrackEvent;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.permission.ExecutorUtils;
import im.crisp.client.internal.permission.FragmentUtils;

import java.util.List;

class ChatHostEventListener implements ChatController.ChatListener {
  /**
   * Fixed for the listener's lifetime; the host creates this listener in its own field
   * initializer.
   */
  final ChatHostFragment host;

  public ChatHostEventListener(ChatHostFragment host) {
    this.host = host;
  }

  private void openHelpdesk() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.openHelpdesk(true);
    }
  }

  @Override
  public void onMessageReceived(ChatMessage ignored) {
    // no-op
  }

  /**
   * Only reached from onError after its instanceof RetryException check, and the cast depends on
   * that.
   */
  private void showErrorDetails(Throwable e) {
    host.showErrorState(
        ((RetryException) e)
            .getRetryAction());
  }

  @Override
  public void onSessionClosed() {
    // A closed session sends the screen to the helpdesk list.
    ExecutorUtils.post(this::openHelpdesk);
  }

  @Override
  public void onCloseRequested() {
    // Runs immediately rather than being posted, and only for a ChatActivity host.
    Activity activity = host.getActivity();
    if (activity instanceof ChatActivity) {
      Crisp.closeChat(activity);
      activity.finish();
    }
  }

  @Override
  public void onReconnecting() {
    // no-op
  }

  private void showJoinedSession(SessionJoinedEvent event) {
    if (FragmentUtils.isFragmentReady(host)) {
      // Order: the loaded content is shown first, the feedback panel is removed if the session
      // hides it, and notifications are set up last.
      host.showLoadedContent();
      if (event.getSession()
          .isFeedbackHidden()) {
        host.removeFeedbackFragment();
      }
      host.setupNotifications();
    }
  }

  @Override
  public void onSessionJoinedEvent(SessionJoinedEvent event) {
    ExecutorUtils.post(() -> showJoinedSession(event));
  }

  private void onChannelsLoaded(List<ChannelList.SiteInfo> sites) {
    if (FragmentUtils.isFragmentReady(host)) {
      host.showChannelsList(sites);
    }
  }

  @Override
  public void onMediaAttached(MediaAttachment attachments) {
    // The attachment itself is unused; the event only toggles the media panel.
    ExecutorUtils.post(this::onToggleMedia);
  }

  @Override
  public void onMessagesRemoved(List<Long> timestamps) {
    // no-op
  }

  @Override
  public void onSessionEvent(DataEvents.SessionEvent event) {
    // no-op
  }

  private void onRequestNotifications() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.requestNotificationPermission();
    }
  }

  private void onRemoveChannels() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.removeChannelsFragment();
    }
  }

  @Override
  public void onOpenConversationWithMessage(@Nullable String text, @Nullable String fileUrl) {
    // The text becomes the header title in the host.
    ExecutorUtils.post(() -> openConversationWithText(text, fileUrl));
  }

  @Override
  public void onChannelsUpdated(List<ChannelList.SiteInfo> sites) {
    ExecutorUtils.post(() -> onChannelsLoaded(sites));
  }

  @Override
  public void onGameChatRequested() {
    ExecutorUtils.post(this::onOpenGameChat);
  }

  @Override
  public void onChannelsEmpty() {
    ExecutorUtils.post(this::onRemoveChannels);
  }

  private void openHelpdeskFiltered(ArticleCollection.HelpdeskArticle article) {
    if (FragmentUtils.isFragmentReady(host)) {
      host.openHelpdeskWithFilter(article);
    }
  }

  @Override
  public void onArticleCollectionUpdated(ArticleCollection articles) {
    // no-op
  }

  @Override
  public void onHelpdeskArticleOpened(ArticleCollection.HelpdeskArticle article) {
    ExecutorUtils.post(() -> openHelpdeskFiltered(article));
  }

  private void onConversationResume() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.openConversation(true);
    }
  }

  private void onToggleMedia() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.toggleMediaFragment();
    }
  }

  @Override
  public void onTokenRefreshed() {
    // A refreshed token resets the conversation to its main view.
    ExecutorUtils.post(this::onConversationResume);
  }

  private void openConversationWithText(@Nullable String text, @Nullable String url) {
    if (FragmentUtils.isFragmentReady(host)) {
      host.openConversationWithMessage(text, url);
    }
  }

  @Override
  public void onFeedbackToggled(boolean showFeedback) {
    // The flag is unused; the host decides by whether a feedback fragment is present.
    ExecutorUtils.post(this::onToggleFeedback);
  }

  private void onCheckConfigChange() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.checkConfigChange();
    }
  }

  private void resumeConversation() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.openConversation(true);
    }
  }

  @Override
  public void onOperatorTyping(OperatorTyping active) {
    // no-op
  }

  @Override
  public void onPing() {
    // no-op
  }

  private void onToggleFeedback() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.toggleFeedbackFragment();
    }
  }

  @Override
  public void onSettingsReceived(SettingsEvent settings) {
    // The settings object is unused; the event only triggers a fresh theme check.
    ExecutorUtils.post(this::onCheckConfigChange);
  }

  @Override
  public void onAgentJoined() {
    // no-op
  }

  @Override
  public void onError(Throwable e) {
    // Errors that are not RetryException are ignored here.
    if (e instanceof RetryException) {
      ExecutorUtils.post(() -> showErrorDetails(e));
    }
  }

  @Override
  public void onAccountUpdated(Account account) {
    // no-op
  }

  @Override
  public void onSmileyPicked(SmileyItem smiley) {
    // Picking a smiley closes the media panel, the same way onMediaClosed does.
    ExecutorUtils.post(this::onMediaRemoved);
  }

  @Override
  public void onTrackEvent(TrackEvent event) {
    // no-op
  }

  @Override
  public void onMessageSent(ChatMessage ignored) {
    // no-op
  }

  @Override
  public void onTypingStarted() {
    // no-op
  }

  private void openGallery(ThemeRenderer image) {
    // No ready check here; showGalleryDialog does its own checks.
    host.showGalleryDialog(image);
  }

  @Override
  public void onImagePicked(ThemeRenderer image) {
    ExecutorUtils.post(() -> openGallery(image));
  }

  @Override
  public void onGalleryClosed() {
    ExecutorUtils.post(host::dismissGalleryDialog);
  }

  @Override
  public void onMessageEdited(ChatMessage ignored) {
    // no-op
  }

  @Override
  public void onChatMarkedRead() {
    // Marking the chat read also resets the conversation to its main view.
    ExecutorUtils.post(this::resumeConversation);
  }

  @Override
  public void onMessageRead(ChatMessage ignored) {
    // no-op
  }

  @Override
  public void onMessageUpdated(ChatMessage ignored) {
    // no-op
  }

  @Override
  public void onMessageStored(ChatMessage ignored) {
    // no-op
  }

  @Override
  public void onVisitorIdle() {
    // no-op
  }

  @Override
  public void onMessageDelivered(ChatMessage ignored) {
    // no-op
  }

  @Override
  public void onNotificationsChanged(boolean enabled) {
    // The enabled flag is unused; the event always leads to a permission request on API 33 and
    // above.
    ExecutorUtils.post(this::onRequestNotifications);
  }

  @Override
  public void onMediaClosed() {
    ExecutorUtils.post(this::removeMedia);
  }

  private void removeMedia() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.removeMediaFragment();
    }
  }

  private void onMediaRemoved() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.removeMediaFragment();
    }
  }

  private void onOpenGameChat() {
    if (FragmentUtils.isFragmentReady(host)) {
      host.openGameChat();
    }
  }
}
