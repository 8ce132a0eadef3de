/*
 * Applies an app proxy mode in one tap: mode 0 chooses AllowList and any other mode chooses
 * DenyList.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.AppProxyMode;
import com.rendanex.v2.ui.vm.ApplyAppProxyMode;
import com.rendanex.v2.ui.vm.SelectAppProxyMode;

public final class ProxyModeSelectAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final kotlin.jvm.functions.Function1<Object, Object> onSelect;
    public final kotlin.jvm.functions.Function0<Object> onDone;

    public ProxyModeSelectAction(kotlin.jvm.functions.Function1<Object, Object> onSelect, kotlin.jvm.functions.Function0<Object> onDone,int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The selection is sent before ApplyAppProxyMode, and onDone runs only after both
                // have been handed to onSelect; reordering would send the apply intent before the
                // selection.
                this.onSelect.invoke(new SelectAppProxyMode(AppProxyMode.AllowList));
                this.onSelect.invoke(ApplyAppProxyMode.INSTANCE);
                this.onDone.invoke();
                break;
            default:
                this.onSelect.invoke(new SelectAppProxyMode(AppProxyMode.DenyList));
                this.onSelect.invoke(ApplyAppProxyMode.INSTANCE);
                this.onDone.invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
