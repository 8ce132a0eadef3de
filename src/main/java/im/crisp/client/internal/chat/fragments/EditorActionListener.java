/*
 * Routes an editor action to one of two fragment handlers, chosen by action. A value of 0 goes to
 * InputFragment and any other value goes to HelpdeskListFragment, and the stored fragment must be
 * of the matching type or the cast throws.
 */
package im.crisp.client.internal.chat.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {

  public final Fragment fragment;
  public final int action;

  public EditorActionListener(Fragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (action) {
      case 0:
        return InputFragment.handleEditorAction((InputFragment) fragment, v, actionId, event);
      default:
        return HelpdeskListFragment.handleEditorAction((HelpdeskListFragment) fragment, v, actionId, event);
    }
  }
}
