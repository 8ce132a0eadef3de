/*
 * Stand-in for the Crisp SDK's HelpdeskOptions: the helpdesk's display options (its locale).
 */
package im.crisp.client.internal.helpdesk;

import androidx.annotation.NonNull;

public final class HelpdeskOptions {
    @NonNull
    public final String locale;

    public HelpdeskOptions(@NonNull final String locale) {
        this.locale = locale;
    }
}
