/*
 * Hosts the whole chat screen: a header, a chat section and a helpdesk section that share one
 * container, and three slide-in panels (channels, media, feedback) in their own placeholders, plus
 * a gallery dialog. Screen state moves between loading, loaded and failed containers.
 * ChatHostEventListener turns controller events into calls on the package-private methods here,
 * and it is only registered between onResume and onPause. Every child-fragment change first checks
 * that the child manager has not saved its state and drops the request if it has. Any view or
 * header update that must follow a change runs in runOnCommit, after the transaction has been
 * applied.
 */
package im.crisp.client.internal.chat.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.attachment.AttachmentDialog;
import im.crisp.client.internal.attachment.GalleryDialog;
import im.crisp.client.internal.channel.ChannelList;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.media.ThemeRenderer;
import im.crisp.client.internal.model.ArticleCollection;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.permission.FragmentUtils;
import im.crisp.client.internal.permission.PermissionManager;
import im.crisp.client.internal.session.SdkSession;
import im.crisp.client.internal.util.ResourceUtils;
import im.crisp.client.internal.util.ThemeUtils;

import java.util.List;
import java.util.Map;

/**
 * Root container for the chat UI.
 *
 * <p>
 * Hosts the header, the chat and helpdesk sections, the channels, media and feedback
 * panels and the gallery dialog, and switches between the loading, loaded and failed
 * states. Reacts to {@link ChatController} events via {@link ChatHostEventListener}.
 * </p>
 *
 * <p>
 * Fragment transactions are skipped once the child fragment manager has saved its state;
 * follow-up work runs via {@code runOnCommit}.
 * </p>
 */
public final class ChatHostFragment extends Fragment {
  /**
   * These tags are how the header, chat, helpdesk and gallery children are found again with
   * findFragmentByTag, including after the child manager restores them, so they must match the
   * tags used when adding or showing them.
   */
  private static final String HEADER_TAG = "im.crisp.client.header";
  private static final String CHAT_TAG = "im.crisp.client.chat";
  private static final String HELPDESK_TAG = "im.crisp.client.helpdesk";
  private static final String GALLERY_TAG = "im.crisp.client.gallery";

  /**
   * Theme resource id recorded by the first checkConfigChange call; 0 means nothing has been
   * recorded yet.
   */
  private int configSnapshot = 0;
  /**
   * A single instance, so the same object is added in onResume and removed in onPause.
   */
  private final ChatController.ChatListener eventListener = new ChatHostEventListener(this);
  /**
   * Exactly one of the three containers is visible at a time, and showLoadingContent,
   * showLoadedContent and showErrorState each keep it that way.
   */
  private ViewGroup loadingContent, loadedContent, failedContent;
  private View retryButton;
  private View cancelButton;
  private FrameLayout channelsPlaceholder;
  private FrameLayout mediaPlaceholder;
  private FrameLayout feedbackPlaceholder;
  private View skeletonCloseButton;

  /**
   * Runs after a session is joined and again after the notification permission result. If the
   * session key is already known it is registered with ChatController straight away; otherwise a
   * callback is queued with the notification client and forwards the token once one arrives.
   */
  void setupNotifications() {
    if (!CrispNotificationClient.isEnabled()) {
      return;
    }

    Context context = requireContext();

    SdkSession session = SdkSession.getInstance(context);
    SettingsEvent settings = session.getSettings();

    // Settings can still be null at this point; configuration is then skipped, but the token step
    // below still runs.
    if (settings != null) {
      CrispNotificationClient.configure(
          context,
          settings.getWebsiteId(),
          settings.getWebsiteToken());
    }

    String token = session.getSessionKey();

    if (token != null) {
      ChatController.getInstance().registerPushToken(context, token);
    } else {
      CrispNotificationClient.enqueue(
          receivedToken -> sendNotificationToken(context, receivedToken));
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Registration lasts as long as the attachment and is paired with unregister in onDetach.
    PermissionManager.getInstance().register(this);
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.crisp_sdk_fragment_content, container, false);

    loadingContent = view.findViewById(R.id.crisp_sdk_content_loading);
    skeletonCloseButton = view.findViewById(R.id.crisp_sdk_skeleton_close_button);
    loadedContent = view.findViewById(R.id.crisp_sdk_content_loaded);
    failedContent = view.findViewById(R.id.crisp_sdk_content_failed);
    retryButton = view.findViewById(R.id.crisp_sdk_error_button_retry);
    cancelButton = view.findViewById(R.id.crisp_sdk_error_button_cancel);
    channelsPlaceholder = view.findViewById(R.id.crisp_sdk_fragment_channels_placeholder);
    mediaPlaceholder = view.findViewById(R.id.crisp_sdk_fragment_media_placeholder);
    feedbackPlaceholder = view.findViewById(R.id.crisp_sdk_fragment_feedback_placeholder);
    // The debug button is kept hidden; if it were made visible, a click would open
    // AttachmentDialog through showInfoDialog.
    FloatingActionButton debug = view.findViewById(R.id.crisp_sdk_fab_debug);
    debug.setVisibility(View.GONE);
    debug.setOnClickListener(this::showInfoDialog);

    // Initial children are added only on a fresh creation. After recreation the child manager
    // restores the header, chat and helpdesk itself, and adding them again would create
    // duplicates.
    if (savedInstanceState == null) {
      addInitialFragments();
    }

    // Every new view starts in the loading state and stays there until a session join or an error
    // switches it.
    checkConfigChange();
    bindClickListeners();
    showLoadingContent();

    return view;
  }

  @Override
  public void onDetach() {
    PermissionManager.getInstance().unregister(this);
    super.onDetach();
  }

  @Override
  public void onPause() {
    // Removing the listener on pause means controller events that arrive while the fragment is not
    // resumed are not applied here.
    ChatController.getInstance().removeListener(eventListener);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    ChatController.getInstance().addListener(eventListener);
  }

  /**
   * Destroy Activity on close clicked
   */
  private void finishActivity() {
    Activity activity = getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  /**
   * With true the helpdesk is reset to its article list; false only shows it, with no article.
   */
  public void openHelpdesk(boolean filterResets) {
    showHelpdeskContent(filterResets, null);
  }

  private void bindClickListeners() {
    skeletonCloseButton.setOnClickListener(this::onCloseClicked);
    cancelButton.setOnClickListener(this::onCancelClicked);
  }

  void removeFeedbackFragment() {
    FragmentManager fragmentManager = getChildFragmentManager();
    // If state is saved the request is dropped and the panel stays as it is.
    if (fragmentManager.isStateSaved()) {
      return;
    }

    Fragment fragment = fragmentManager.findFragmentById(
        R.id.crisp_sdk_fragment_feedback_placeholder);

    // Nothing to remove, so the placeholder is simply hidden at once.
    if (fragment == null) {
      feedbackPlaceholder.setVisibility(View.GONE);
      return;
    }

    FragmentTransaction transaction = fragmentManager.beginTransaction();

    transaction.remove(fragment);
    // The placeholder stays visible until after the commit plus the animation delay, so the
    // fragment's exit can still be seen.
    transaction.runOnCommit(this::hideFeedbackPlaceholderDelayed);
    transaction.commit();
  }

  /**
   * The view argument is unused. The action runs first, then the screen returns to loading, and
   * that switch also clears the retry listener.
   */
  private void runRetryAction(Runnable retryAction, View v) {
    retryAction.run();
    showLoadingContent();
  }

  void removeMediaFragment() {
    FragmentManager fragmentManager = getChildFragmentManager();
    if (fragmentManager.isStateSaved()) {
      return;
    }

    Fragment fragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);

    if (fragment == null) {
      mediaPlaceholder.setVisibility(View.GONE);
      return;
    }

    FragmentTransaction transaction = fragmentManager.beginTransaction();

    transaction.remove(fragment);
    transaction.runOnCommit(this::hideMediaPlaceholderDelayed);
    transaction.commit();
  }

  void showChannelsList(List<ChannelList.SiteInfo> sites) {
    FragmentManager fm = getChildFragmentManager();
    if (fm.isStateSaved()) {
      return;
    }

    // An existing channels fragment is only made visible again; the new sites list goes only into
    // a freshly created ChannelsFragment.
    Fragment existing = fm.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);
    if (existing != null) {
      channelsPlaceholder.setVisibility(View.VISIBLE);
      return;
    }

    FragmentTransaction tx = fm.beginTransaction();
    tx.add(R.id.crisp_sdk_fragment_channels_placeholder, new ChannelsFragment(sites), null);
    tx.runOnCommit(this::showChannelsPlaceholder);
    tx.commit();
  }

  void requestNotificationPermission() {
    // Below API 33 there is no runtime notification permission, so nothing is requested.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      Context context = requireContext();
      String[] permission = {android.Manifest.permission.POST_NOTIFICATIONS};

      // The dialog title includes the app's name and uses the theme's regular colour.
      // LAUNCH_PERMISSION is the action chosen for the denied case.
      PermissionManager.getInstance().requestPermissions(
          this,
          permission,
          context.getString(
              R.string.crisp_sdk_permission_notification_title,
              ResourceUtils.getAppName(context)),
          context.getString(R.string.crisp_sdk_permission_notification_why),
          ThemeUtils.ThemeColor.getThemeColor()
              .getRegular(context),
          context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_ok),
          context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_nothanks),
          PermissionManager.DeniedAction.LAUNCH_PERMISSION,
          this::onNotificationPermissionResult);
    }
  }

  /**
   * The result map is not inspected. The controller is told in every case, and notifications are
   * set up again whenever the fragment is still ready.
   */
  private void onNotificationPermissionResult(Map result) {
    ChatController.getInstance().onPermissionsResult();
    if (FragmentUtils.isFragmentReady(this)) {
      setupNotifications();
    }
  }

  /**
   * Example: the first call records theme id A and applies the theme. A later call that finds B
   * recreates the activity; finding A again does nothing. Hosts that are not a ChatActivity are
   * ignored, and a theme id of 0 leaves the snapshot unset, so the theme is applied again on every
   * call.
   */
  void checkConfigChange() {
    Activity activity = requireActivity();
    if (!(activity instanceof ChatActivity)) {
      return;
    }
    int themeResId = ThemeUtils.getThemeResource(activity);
    if (configSnapshot == 0) {
      configSnapshot = themeResId;
      ((ChatActivity) activity).applyTheme();
      return;
    }
    if (themeResId != configSnapshot) {
      activity.recreate();
    }
  }

  private void showLoadingContent() {
    loadingContent.setVisibility(View.VISIBLE);
    loadedContent.setVisibility(View.GONE);
    failedContent.setVisibility(View.GONE);
    // The retry listener is cleared so an earlier retry action can't run again.
    retryButton.setOnClickListener(null);
  }

  private boolean hasMediaFragment() {
    FragmentManager fm = getChildFragmentManager();
    Fragment fragment = fm.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
    return fragment != null;
  }

  private static void sendNotificationToken(final Context context, final String token) {
    // A null token is dropped.
    if (token != null) {
      CrispNotificationClient.sendTokenToCrisp(context, token);
    }
  }

  final void showGalleryDialog(@NonNull ThemeRenderer image) {
    // Three guards: the fragment must be ready, the state must not be saved, and no dialog may
    // already be under GALLERY_TAG. Repeated image picks therefore show only one dialog.
    if (!FragmentUtils.isFragmentReady(this)) {
      return;
    }
    FragmentManager fm = getChildFragmentManager();
    if (fm.isStateSaved()) {
      return;
    }
    Fragment existing = fm.findFragmentByTag(GALLERY_TAG);
    if (existing != null) {
      return;
    }

    GalleryDialog dialog = GalleryDialog.newInstance(image);
    dialog.show(fm, GALLERY_TAG);
  }

  final void dismissGalleryDialog() {
    if (!FragmentUtils.isFragmentReady(this)) {
      return;
    }
    FragmentManager fm = getChildFragmentManager();
    if (fm.isStateSaved()) {
      return;
    }
    Fragment fragment = fm.findFragmentByTag(GALLERY_TAG);
    // The dialog is dismissed only when the tag maps to a GalleryDialog.
    if (fragment instanceof GalleryDialog) {
      ((GalleryDialog) fragment).dismiss();
    }
  }

  /**
   * Chat and helpdesk share the content placeholder. The helpdesk is added hidden, so the chat is
   * what shows first. The header is a SortButtonLambda, which the show methods later look up by
   * tag to update its tab and title.
   */
  private void addInitialFragments() {
    if (!FragmentUtils.isFragmentReady(this)) {
      return;
    }
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    transaction.add(R.id.crisp_sdk_fragment_header_placeholder, new SortButtonLambda(), HEADER_TAG);

    HelpdeskFragment helpdeskFragment = new HelpdeskFragment();
    transaction.add(R.id.crisp_sdk_fragment_content_placeholder, helpdeskFragment, HELPDESK_TAG);
    transaction.hide(helpdeskFragment);

    transaction.add(R.id.crisp_sdk_fragment_content_placeholder, new ChatFragment(), CHAT_TAG);

    transaction.commit();
  }

  private boolean hasFeedbackFragment() {
    FragmentManager fm = getChildFragmentManager();
    Fragment fragment = fm.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);
    return fragment != null;
  }

  private void onCloseClicked(View v) {
    // Both the skeleton close button and the error cancel button end the activity.
    finishActivity();
  }

  void removeChannelsFragment() {
    FragmentManager fm = getChildFragmentManager();
    if (fm.isStateSaved()) {
      return;
    }

    Fragment fragment = fm.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);

    if (fragment == null) {
      channelsPlaceholder.setVisibility(View.GONE);
      return;
    }

    FragmentTransaction transaction = fm.beginTransaction();

    transaction.remove(fragment);
    transaction.runOnCommit(this::hideChannelsPlaceholderDelayed);
    transaction.commit();
  }

  // Hides the media panel once its exit animation has finished.
  private void hideMediaPlaceholderDelayed() {
    // The delay comes from the theme's motionDurationShort4 attribute and falls back to 200 ms
    // when it is not set. The TypedArray is recycled before the hide is posted on the view.
    TypedArray ta = mediaPlaceholder
        .getContext()
        .getTheme()
        .obtainStyledAttributes(new int[] { com.rendanex.R.attr.motionDurationShort4 });
    int duration = ta.getInt(0, 200);
    ta.recycle();
    mediaPlaceholder.postDelayed(this::hideMediaPlaceholder, duration);
  }

  private void showFeedbackPlaceholder() {
    feedbackPlaceholder.setVisibility(View.VISIBLE);
  }

  private void hideChannelsPlaceholder() {
    channelsPlaceholder.setVisibility(View.GONE);
  }

  /**
   * If state is saved, nothing switches. The chat is hidden only when it is visible, and the
   * helpdesk is shown only when it is not.
   */
  private void showHelpdeskContent(boolean filterResets, @Nullable ArticleCollection.HelpdeskArticle filterArticle) {
    FragmentManager fragmentManager = getChildFragmentManager();
    if (fragmentManager.isStateSaved()) {
      return;
    }

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    Fragment chatFragment = fragmentManager.findFragmentByTag(CHAT_TAG);
    if (chatFragment != null && chatFragment.isVisible()) {
      transaction.hide(chatFragment);
    }
    Fragment helpdeskFragment = fragmentManager.findFragmentByTag(HELPDESK_TAG);
    if (helpdeskFragment instanceof HelpdeskFragment) {
      if (!helpdeskFragment.isVisible()) {
        transaction.show(helpdeskFragment);
      }
      // The header is looked up before commit and captured for the commit callback.
      Fragment header = fragmentManager.findFragmentByTag(HEADER_TAG);
      transaction.runOnCommit(
          () -> {
            // filterResets takes priority over an article. With false and a null article the
            // helpdesk is only shown, but the header tab is still set to HELPDESK.
            if (filterResets) {
              ((HelpdeskFragment) helpdeskFragment).showList();
            } else {
              if (filterArticle != null) {
                ((HelpdeskFragment) helpdeskFragment).showArticle(filterArticle);
              }
            }
            if (header instanceof SortButtonLambda) {
              ((SortButtonLambda) header).setActiveTab(SortButtonLambda.HeaderTab.HELPDESK);
            }
          });
    }
    // The transaction is committed even when no helpdesk fragment is found, so in that case it may
    // only hide the chat.
    transaction.commit();
  }

  private void hideMediaPlaceholder() {
    mediaPlaceholder.setVisibility(View.GONE);
  }

  // Hides the feedback panel once its exit animation has finished.
  private void hideFeedbackPlaceholderDelayed() {
    TypedArray ta = feedbackPlaceholder
        .getContext()
        .getTheme()
        .obtainStyledAttributes(new int[] { com.rendanex.R.attr.motionDurationShort4 });
    int duration = ta.getInt(0, 200);
    ta.recycle();
    feedbackPlaceholder.postDelayed(this::hideFeedbackPlaceholder, duration);
  }

  /**
   * Also clears the retry listener left by an error state.
   */
  void showLoadedContent() {
    loadedContent.setVisibility(View.VISIBLE);
    loadingContent.setVisibility(View.GONE);
    failedContent.setVisibility(View.GONE);
    retryButton.setOnClickListener(null);
  }

  public void openGameChat() {
    // Passes a null text and a fixed url, which leads showConversationContent into its url-only
    // branch: the game is shown and the header title is reset.
    openConversationWithMessage(null, "https://game.crisp.chat/");
  }

  public void openConversationWithMessage(@Nullable String text, @Nullable String url) {
    showConversationContent(false, text, url);
  }

  // Hides the channels panel once its exit animation has finished.
  private void hideChannelsPlaceholderDelayed() {
    // Channels use the shorter motionDurationShort3 attribute, falling back to 150 ms instead of
    // 200.
    TypedArray ta = channelsPlaceholder
        .getContext()
        .getTheme()
        .obtainStyledAttributes(new int[] { com.rendanex.R.attr.motionDurationShort3 });
    int duration = ta.getInt(0, 150);
    ta.recycle();
    channelsPlaceholder.postDelayed(this::hideChannelsPlaceholder, duration);
  }

  private void onCancelClicked(View v) {
    finishActivity();
  }

  private void showMediaPlaceholder() {
    mediaPlaceholder.setVisibility(View.VISIBLE);
  }

  private void hideFeedbackPlaceholder() {
    feedbackPlaceholder.setVisibility(View.GONE);
  }

  void showErrorState(Runnable retryAction) {
    // The retry action stays bound until the next switch to loading or loaded.
    retryButton.setOnClickListener(v -> runRetryAction(retryAction, v));
    failedContent.setVisibility(View.VISIBLE);
    loadedContent.setVisibility(View.GONE);
    loadingContent.setVisibility(View.GONE);
  }

  private void showInfoDialog(View ignored) {
    if (!FragmentUtils.isFragmentReady(this)) {
      return;
    }
    // Shown on the parent fragment manager rather than the child one.
    AttachmentDialog.newInstance()
        .show(getParentFragmentManager(), null);
  }

  private void showMediaFragment() {
    FragmentManager fm = getChildFragmentManager();
    if (fm.isStateSaved()) {
      return;
    }

    Fragment existing = fm.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
    // Same pattern as the feedback panel: a new EmptyResult is added only when the container is
    // empty, and the placeholder is revealed after commit; otherwise it is made visible at once.
    if (existing == null) {
      FragmentTransaction tx = fm.beginTransaction();
      tx.add(R.id.crisp_sdk_fragment_media_placeholder, new EmptyResult(), null);
      tx.runOnCommit(this::showMediaPlaceholder);
      tx.commit();
    } else {
      mediaPlaceholder.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Chooses by whether a fragment is in the feedback container, not by the placeholder's
   * visibility.
   */
  void toggleFeedbackFragment() {
    if (hasFeedbackFragment()) {
      removeFeedbackFragment();
    } else {
      showFeedbackFragment();
    }
  }

  private void showFeedbackFragment() {
    FragmentManager fm = getChildFragmentManager();
    if (fm.isStateSaved()) {
      return;
    }

    Fragment existing = fm.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);

    if (existing == null) {
      FragmentTransaction tx = fm.beginTransaction();
      tx.add(R.id.crisp_sdk_fragment_feedback_placeholder, new FeedbackFragment(), null);
      tx.runOnCommit(this::showFeedbackPlaceholder);
      tx.commit();
    } else {
      feedbackPlaceholder.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Chooses by whether a fragment is in the media container; opening and closing both go through
   * the state-saved guard.
   */
  void toggleMediaFragment() {
    if (hasMediaFragment()) {
      removeMediaFragment();
    } else {
      showMediaFragment();
    }
  }

  public void openConversation(boolean filterResets) {
    showConversationContent(filterResets, null, null);
  }

  public void openHelpdeskWithFilter(ArticleCollection.HelpdeskArticle article) {
    showHelpdeskContent(false, article);
  }

  /**
   * Show Conversation
   */
  private void showConversationContent(boolean filterResets, @Nullable String title, @Nullable String url) {
    // Reverse of showHelpdeskContent: the helpdesk is hidden if it is visible, and the chat is
    // shown if it is hidden.
    if (!FragmentUtils.isFragmentReady(this)) {
      return;
    }

    FragmentManager fragmentManager = getChildFragmentManager();
    if (fragmentManager.isStateSaved()) {
      return;
    }

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    Fragment helpdeskFragment = fragmentManager.findFragmentByTag(HELPDESK_TAG);
    if (helpdeskFragment != null && helpdeskFragment.isVisible()) {
      transaction.hide(helpdeskFragment);
    }
    Fragment chatFragment = fragmentManager.findFragmentByTag(CHAT_TAG);
    if (chatFragment instanceof ChatFragment) {
      if (!chatFragment.isVisible()) {
        transaction.show(chatFragment);
      }
      Fragment header = fragmentManager.findFragmentByTag(HEADER_TAG);
      // The header and chat updates are scheduled only when the header is a SortButtonLambda;
      // otherwise only the show and hide changes are committed.
      if (header instanceof SortButtonLambda) {
        transaction.runOnCommit(
            () -> {
              ChatFragment chatFragment1 = (ChatFragment) chatFragment;
              SortButtonLambda activeHeader = (SortButtonLambda) header;
              // filterResets wins. Otherwise the first matching case applies. Title and url open a
              // web view with that title, and openConversationWithMessage passes its text in as
              // the title. A url alone shows the game. With neither, an active web view gets a
              // back button, a visible one gets a reset title, and any other case selects the CHAT
              // tab.
              if (filterResets) {
                chatFragment1.showMain();
                activeHeader.setActiveTab(SortButtonLambda.HeaderTab.CHAT);
              } else {
                if (title != null && url != null) {
                  chatFragment1.openWebView(url);
                  activeHeader.setTitle(title);
                } else if (url != null) {
                  chatFragment1.showGame();
                  activeHeader.resetTitle();
                } else if (chatFragment1.isWebViewActive()) {
                  activeHeader.showBackButton();
                } else if (chatFragment1.isWebViewVisible()) {
                  activeHeader.resetTitle();
                } else {
                  activeHeader.setActiveTab(SortButtonLambda.HeaderTab.CHAT);
                }
              }
            });
      }
    }
    transaction.commit();
  }

  private void showChannelsPlaceholder() {
    channelsPlaceholder.setVisibility(View.VISIBLE);
  }
}
