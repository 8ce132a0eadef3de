/*
 * Declares the two calls SettingsRestClient makes: the prelude, keyed by website id and a version
 * string, and the settings, keyed by website id and cuid.
 */
package im.crisp.client.internal.settings;

import im.crisp.client.internal.model.Prelude;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;

import retrofit2.d_2;

import ze.f;
import ze.s;
import ze.t;

public interface SettingsApi {

    @f("{WEBSITE_ID}/")
    d_2<SettingsEvent> getSettings(@s("WEBSITE_ID") final String id,
                                                    @t("") final long cuid);

    @f("{WEBSITE_ID}/prelude/")
    d_2<Prelude> getPrelude(@s("WEBSITE_ID") final String id, @t("") final String version);

}
