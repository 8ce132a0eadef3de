/*
 * Receives chat controller events for a HelpdeskDetailFragment and reacts to only one of them.
 * When settings are updated, it posts a task through ExecutorUtils that reapplies the fragment's
 * theme. That task first checks through FragmentUtils that the fragment is still ready, because it
 * may run after the fragment has left the screen. Every other ChatListener callback has an empty
 * body, so chat, message, socket and helpdesk events pass through with no effect. The fragment
 * adds this listener in onResume and removes it in onPause.
 */
package im.crisp.client.internal.chat.fragments;

import im.crisp.client.internal.channel.ChannelList.SiteInfo;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.EntryList;
import im.crisp.client.internal.emoji.SmileyItem;
import im.crisp.client.internal.events.ChatEvent;
import im.crisp.client.internal.events.StatusEvent;
import im.crisp.client.internal.helpdesk.HelpdeskCategory;
import im.crisp.client.internal.helpdesk.HelpdeskOptions;
import im.crisp.client.internal.helpdesk.HelpdeskQuery;
import im.crisp.client.internal.model.ArticleCollection;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.permission.ExecutorUtils;
import im.crisp.client.internal.permission.FragmentUtils;

import java.util.List;

/* package */ class Listener implements ChatController.ChatListener {

  /**
   * The fragment whose theme is refreshed, set once in the constructor and never replaced.
   */
  private final HelpdeskDetailFragment outer;

  public Listener(HelpdeskDetailFragment detailFragment) {
    this.outer = detailFragment;
  }

  /**
   * Returns without touching any views when the fragment is not ready, so a posted refresh that
   * arrives late does nothing. Otherwise applyTheme recomputes the button tints, the progress
   * color and the open label.
   */
  private void refreshIfAttached() {
    if (!FragmentUtils.isFragmentReady(outer)) {
      return;
    }

    outer.applyTheme(outer.requireContext());
  }

  @Override
  public void onSessionJoined(SessionJoinedEvent event) {
    // Not implemented
  }

  @Override
  public void onJingleIdsChanged(String sentJingleId, String incomingJingleId) {
    // Not implemented
  }

  @Override
  public void onEnabledChanged(boolean enabled) {
    // Not implemented
  }

  @Override
  public void onChatOpenChanged(boolean chatOpen) {
    // Not implemented
  }

  @Override
  public void onError(Throwable error) {
    // Not implemented
  }

  /**
   * The event itself is not read, because applyTheme fetches the colors again, so any settings
   * change leads to a full re-theme. The work is posted rather than run here, and
   * refreshIfAttached checks readiness at the moment it runs.
   */
  @Override
  public void onSettingsUpdated(SettingsEvent event) {
    ExecutorUtils.post(this::refreshIfAttached);
  }

  @Override
  public void onChatEvent(ChatEvent event) {
    // Not implemented
  }

  @Override
  public void onStatusEvent(StatusEvent event) {
    // Not implemented
  }

  @Override
  public void onMessageReceived(ChatMessage message) {
    // Not implemented
  }

  @Override
  public void onEntryReceived(EntryList.Entry entry) {
    // Not implemented
  }

  @Override
  public void onSmileySelected(SmileyItem smiley) {
    // Not implemented
  }

  /**
   * This listener ignores article loads; in this code the detail fragment gets new content only
   * through setArticle.
   */
  @Override
  public void onArticlesLoaded(ArticleCollection collection) {
    // Not implemented
  }

  @Override
  public void onCategoryLoaded(HelpdeskCategory category) {
    // Not implemented
  }

  @Override
  public void onArticleLoaded(ArticleCollection.HelpdeskArticle article) {
    // Not implemented
  }

  @Override
  public void onSearchQueryChanged(HelpdeskQuery query) {
    // Not implemented
  }

  @Override
  public void onOptionsLoaded(HelpdeskOptions options) {
    // Not implemented
  }

  @Override
  public void onMessageSent(ChatMessage message) {
    // Not implemented
  }

  @Override
  public void onMessageUpdated(ChatMessage message) {
    // Not implemented
  }

  @Override
  public void onMessageRemoved(ChatMessage message) {
    // Not implemented
  }

  @Override
  public void onMessageDelivered(ChatMessage message) {
    // Not implemented
  }

  @Override
  public void onMessageFailed(ChatMessage message) {
    // Not implemented
  }

  @Override
  public void onMessageRead(ChatMessage message) {
    // Not implemented
  }

  @Override
  public void onMessagesAcknowledged(List<Long> ids) {
    // Not implemented
  }

  @Override
  public void onWebsitesLoaded(List<SiteInfo> websites) {
    // Not implemented
  }

  @Override
  public void onSessionLoaded() {
    // Not implemented
  }

  @Override
  public void onSessionUnloaded() {
    // Not implemented
  }

  @Override
  public void onSocketConnected() {
    // Not implemented
  }

  @Override
  public void onSocketDisconnected() {
    // Not implemented
  }

  @Override
  public void onChatOpened() {
    // Not implemented
  }

  @Override
  public void onChatClosed() {
    // Not implemented
  }

  @Override
  public void onOperatorTyping() {
    // Not implemented
  }

  @Override
  public void onOperatorStoppedTyping() {
    // Not implemented
  }

  @Override
  public void onHistoryLoaded() {
    // Not implemented
  }

  @Override
  public void onHistoryCleared() {
    // Not implemented
  }

  @Override
  public void onAvailabilityChanged() {
    // Not implemented
  }

  @Override
  public void onHelpdeskOpened() {
    // Not implemented
  }

  @Override
  public void onHelpdeskClosed() {
    // Not implemented
  }
}
