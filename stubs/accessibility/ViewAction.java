/*
 * Stand-in for androidx.core's AccessibilityViewCommand under the name the code uses: an action
 * performed on a view, true when it was handled.
 */
package accessibility;

import android.view.View;

public interface ViewAction {
    boolean perform(View view);
}
