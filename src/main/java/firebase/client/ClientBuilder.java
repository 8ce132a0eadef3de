package firebase.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.c_2;
import com.google.android.gms.common.api.d_2;
import com.google.common.reflect.y_2;

/**
 * A factory for clients.
 */

public abstract class ClientBuilder extends com.google.firebase.b_2 {

  /**
   * Build the client.
   *
   * @param context The context to use.
   * @param looper The looper to use.
   */
  public abstract com.google.android.gms.common.internal.a_2 buildClient(
      Context context, Looper looper, y_2 inputCallbacks,
      Object input, c_2 connectionCallbacks, d_2 inputListener);
}
