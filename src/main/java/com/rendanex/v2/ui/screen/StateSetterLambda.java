/*
 * A one-argument callback that writes into two shared state holders. The variant decides what type
 * the incoming value must have and which holder receives it, and each case writes both holders in
 * a fixed order.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.InstalledAppUiState;
import com.rendanex.app.NoticeItemUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetterLambda implements Function1 {
    public final int variant;
    public final androidx.compose.runtime.c1_2 firstState;
    public final androidx.compose.runtime.c1_2 secondState;

    public StateSetterLambda(androidx.compose.runtime.c1_2 firstState, androidx.compose.runtime.c1_2 secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            // The first holder is set to false before the chosen notice is stored in the second
            // holder.
            case 0: {
                NoticeItemUiState notice = (NoticeItemUiState) value;
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(notice);
                break;
            }
            case 1: {
                // The value is cast before either holder is written, so a value of the wrong type
                // throws ClassCastException and leaves both holders untouched.
                ProxySortMode mode = (ProxySortMode) value;
                // The chosen sort mode is stored first, and only then is the second holder set to
                // false, which is the reverse of the notice case.
                this.firstState.setValue(mode);
                this.secondState.setValue(Boolean.FALSE);
                break;
            }
            // Variant 2 and the default branch behave identically: they clear the first holder to
            // null and store the app in the second. Any variant above 2 therefore acts like 2.
            case 2: {
                InstalledAppUiState item = (InstalledAppUiState) value;
                this.firstState.setValue(null);
                this.secondState.setValue(item);
                break;
            }
            default: {
                InstalledAppUiState item = (InstalledAppUiState) value;
                this.firstState.setValue(null);
                this.secondState.setValue(item);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
