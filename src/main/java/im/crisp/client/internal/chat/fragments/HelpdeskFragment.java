/*
 * Hosts the helpdesk screen and switches its placeholder between a list fragment and an article
 * detail fragment, both held in the child fragment manager and found again by tag. The list is
 * added once, on first creation. showArticle and showList each build a transaction on that
 * manager, and return early when the host is not ready or when its state is already saved. The detail fragment
 * calls showList when the user goes back.
 */
package im.crisp.client.internal.chat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import im.crisp.client.R;
import im.crisp.client.internal.model.ArticleCollection;
import im.crisp.client.internal.permission.FragmentUtils;

public final class HelpdeskFragment extends Fragment {

  private static final String LIST_TAG = "im.crisp.client.helpdesk.list";
  private static final String DETAIL_TAG = "im.crisp.client.helpdesk.detail";

  public HelpdeskFragment() { }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    View view;
    view = inflater.inflate(R.layout.crisp_sdk_fragment_helpdesk, container, false);

    // With saved state, the child fragment manager restores its children itself, so adding the
    // list again would create a second copy.
    if (savedInstanceState == null) {
      addListFragment();
    }

    return view;
  }

  private void addListFragment() {
    if (!FragmentUtils.isFragmentReady(this)) {
      return;
    }

    FragmentManager fm;
    fm = getChildFragmentManager();
    Fragment fragment;
    FragmentTransaction trans;
    fragment = new HelpdeskListFragment();
    trans = fm.beginTransaction();
    trans.add(R.id.crisp_sdk_fragment_helpdesk_placeholder, fragment, LIST_TAG);
    trans.show(fragment);
    trans.commit();
  }

  public void showArticle(ArticleCollection.HelpdeskArticle article) {
    if (FragmentUtils.isFragmentReady(this)) {
      FragmentManager fm;
      fm = getChildFragmentManager();
      if (fm.isStateSaved()) {
        return;
      }

      FragmentTransaction trans;
      trans = fm.beginTransaction();
      Fragment fragment;
      fragment = fm.findFragmentByTag(LIST_TAG);

      if (fragment != null && fragment.isVisible()) {
        trans.hide(fragment);
      }

      fragment = fm.findFragmentByTag(DETAIL_TAG);
      // A detail fragment already on screen is reused through setArticle instead of stacking a new
      // one; otherwise a new one is added under DETAIL_TAG.
      if (fragment instanceof HelpdeskDetailFragment && fragment.isVisible()) {
        HelpdeskDetailFragment detailFragment;
        detailFragment = (HelpdeskDetailFragment) fragment;
        detailFragment.setArticle(article);
      } else {
        fragment = new HelpdeskDetailFragment(article);
        trans.add(R.id.crisp_sdk_fragment_helpdesk_placeholder, fragment, DETAIL_TAG);
        trans.show(fragment);
      }
      trans.commit();
    }
  }

  public void showList() {
    if (FragmentUtils.isFragmentReady(this)) {
      FragmentManager fm;
      fm = getChildFragmentManager();
      if (fm.isStateSaved()) {
        return;
      }

      FragmentTransaction trans;
      trans = fm.beginTransaction();
      Fragment fragment;
      fragment = fm.findFragmentByTag(DETAIL_TAG);

      if (fragment != null && fragment.isVisible()) {
        trans.remove(fragment);
      }

      fragment = fm.findFragmentByTag(LIST_TAG);
      // The list is shown only when it is hidden, so calling showList while the list is already
      // visible leaves the list as it is.
      if (fragment != null && !fragment.isVisible()) {
        trans.show(fragment);
      }
      trans.commit();
    }
  }
}
