/*
 * Runs one of three HelpdeskAction methods on owner, chosen by action: 0 calls
 * populateListFromStore, 1 calls populateListFromApi, and any other value calls
 * populateHelpdeskList.
 */
package im.crisp.client.internal.chat.fragments;

public final class ActionRunnable implements Runnable {

  public final int action;
  public final HelpdeskAction owner;

  public ActionRunnable(HelpdeskAction owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0: HelpdeskAction.populateListFromStore(owner); return;
      case 1: HelpdeskAction.populateListFromApi(owner); return;
      default: HelpdeskAction.populateHelpdeskList(owner); return;
    }
  }
}
