/*
 * Shows one helpdesk article in a WebView, with its category, its title, a back button and a
 * button that opens the full article page outside the app. The URLs come from the helpdesk address
 * in the session settings plus the article's section and id, and the WebView loads the compact
 * reader URL. onCreateView wires the views, restores the article, resolves URLs, sets listeners,
 * applies theme colors and binds content, in that order. setArticle repeats the URL and binding
 * steps to swap articles in place. Back presses ask the parent HelpdeskFragment to show the list
 * again.
 */
package im.crisp.client.internal.chat.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.model.ArticleCollection;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.permission.ColorUtils;
import im.crisp.client.internal.permission.FragmentUtils;
import im.crisp.client.internal.permission.UrlUtils;
import im.crisp.client.internal.session.SdkSession;
import im.crisp.client.internal.settings.WebsiteSettings.SiteInfo;
import im.crisp.client.internal.util.BundleUtils;
import im.crisp.client.internal.util.ThemeUtils;

import tooltip.TooltipHelper;
import transition.FragmentTransition;

public final class HelpdeskDetailFragment extends Fragment {

  /**
   * Bundle key under which onSaveInstanceState stores the article and onCreateView reads it back.
   */
  private static final String STATE_ARTICLE_KEY = "im.crisp.client.internal.ui.fragment.HelpdeskDetailFragment.STATE_ARTICLE";

  /**
   * Created enabled and registered in onCreate with this fragment as lifecycle owner, so system
   * back presses go to returnToParent while the fragment is started.
   */
  private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
      returnToParent();
    }
  };
  /**
   * Added in onResume and removed in onPause, so settings updates reach this fragment only while
   * it is resumed.
   */
  private final ChatController.ChatListener eventListener = new Listener(this);

  private ArticleCollection.HelpdeskArticle article;
  private String baseUrl;
  private String articleUrl;
  private String readerUrl;

  private MaterialButton backButton;
  private LinearLayout categoryLayout;
  private MaterialTextView categoryText;
  private MaterialTextView titleText;
  private Button openButton;
  private LinearProgressIndicator progressIndicator;
  private WebView webView;

  public HelpdeskDetailFragment() { }

  public HelpdeskDetailFragment(ArticleCollection.HelpdeskArticle article) {
    this.article = article;
  }

  /**
   * Lets the parent reuse a detail view that is already visible for another article. It needs the
   * views from onCreateView, because bindArticle writes to them directly.
   */
  public void setArticle(ArticleCollection.HelpdeskArticle article) {
    this.article = article;
    resolveUrls();
    bindArticle();
  }

  void applyTheme(Context context) {
    ThemeUtils.ThemeColor themeColor;
    themeColor = ThemeUtils.ThemeColor.getThemeColor();
    int color;
    color = themeColor.getRegular(context);
    int onColor;
    onColor = themeColor.getReverse(context);

    backButton.setBackgroundTintList(ColorUtils.toColorStateList(color));
    backButton.setIconTint(ColorUtils.toColorStateList(onColor));

    progressIndicator.setIndicatorColor(color);

    String string;
    string = ThemeUtils.Localization.getOpenLabel(context);
    openButton.setContentDescription(string);
    TooltipHelper.setTooltipText(openButton, string);
  }

  private void bindListeners() {
    backButton.setOnClickListener(this::onBackClick);

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressIndicator.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        progressIndicator.setVisibility(View.INVISIBLE);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links outside the current article are opened externally
        if (!url.startsWith(baseUrl) || !url.contains(article.getArticleId())) {
          openInBrowser(url);
          return true;
        }

        return false;
      }
    });

    openButton.setOnClickListener(this::onOpenClick);
  }

  /**
   * If the settings, the site or the helpdesk URL is missing, the method returns early and leaves
   * the three fields as they were (null on first use). Example: helpdesk URL H and section en give
   * baseUrl H/en, articleUrl H/en/article/<id> and readerUrl H/en/article/<id>/reader/compact.
   */
  private void resolveUrls() {
    SettingsEvent event;
    event = SdkSession.getInstance().getSettings();
    if (event == null) {
      return;
    }

    SiteInfo website;
    website = event.websiteSettings.getSite(true);
    if (website == null) {
      return;
    }

    String string;
    string = website.getHelpdeskUrl();
    if (string == null) {
      return;
    }

    baseUrl = string + '/' + article.getSection();
    articleUrl = baseUrl + "/article/" + article.getArticleId();
    readerUrl = articleUrl + "/reader/compact";
  }

  /**
   * A null or empty category hides the whole category row. The WebView loads only when resolveUrls
   * produced a reader URL; otherwise it keeps showing what it had.
   */
  private void bindArticle() {
    String category;
    category = article.getCategory();
    if (category == null || category.isEmpty()) {
      categoryLayout.setVisibility(View.GONE);
    } else {
      categoryText.setText(category);
      categoryLayout.setVisibility(View.VISIBLE);
    }

    titleText.setText(article.getTitle());

    if (readerUrl != null) {
      webView.loadUrl(readerUrl);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    setEnterTransition(new FragmentTransition(true));
    setExitTransition(new FragmentTransition(false));
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    View view;
    view = inflater.inflate(R.layout.crisp_sdk_fragment_helpdesk_detail, container, false);

    backButton = view.findViewById(R.id.crisp_sdk_helpdesk_detail_back);
    categoryLayout = view.findViewById(R.id.crisp_sdk_helpdesk_detail_category);
    categoryText = view.findViewById(R.id.crisp_sdk_helpdesk_detail_category_text);
    titleText = view.findViewById(R.id.crisp_sdk_helpdesk_detail_title);
    openButton = view.findViewById(R.id.crisp_sdk_helpdesk_detail_open);
    progressIndicator = view.findViewById(R.id.crisp_sdk_helpdesk_detail_progress);
    webView = view.findViewById(R.id.crisp_sdk_helpdesk_detail_web);
    webView.getSettings().setJavaScriptEnabled(true);

    // After recreation the saved article replaces the null left by the no-argument constructor. It
    // must be in place before resolveUrls reads its section and id.
    if (savedInstanceState != null) {
      article = BundleUtils.getParcelable(
        savedInstanceState,
        STATE_ARTICLE_KEY,
        ArticleCollection.HelpdeskArticle.class
      );
    }

    // Order matters here: the URLs must exist before bindArticle loads them, and the WebViewClient
    // from bindListeners must be set before the first load so that the progress bar follows it.
    resolveUrls();
    bindListeners();
    applyTheme(requireContext());
    bindArticle();

    return view;
  }

  @Override
  public void onDestroy() {
    backCallback.remove();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    ChatController.getInstance().removeListener(eventListener);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    ChatController.getInstance().addListener(eventListener);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(STATE_ARTICLE_KEY, article);
  }

  private void onOpenClick(View view) {
    openInBrowser(articleUrl);
  }

  /**
   * Only a HelpdeskFragment parent is asked to show the list. With any other parent the back press
   * is consumed and nothing happens.
   */
  private void returnToParent() {
    Fragment parent;
    parent = getParentFragment();
    if (parent instanceof HelpdeskFragment) {
      ((HelpdeskFragment) parent).showList();
    }
  }

  private void openInBrowser(String url) {
    // A null URL is ignored, such as articleUrl before settings were available, and so is any call
    // made while the fragment is not ready.
    if (url != null && FragmentUtils.isFragmentReady(this)) {
      UrlUtils.openUrl(requireContext(), url);
    }
  }

  private void onBackClick(View view) {
    returnToParent();
  }
}
