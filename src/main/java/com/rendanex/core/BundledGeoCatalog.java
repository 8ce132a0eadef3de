/*
 * Static catalog whose bundledCores list holds the single BundledCore; NativeCoreLoader walks this
 * list when it chooses which native core to load.
 */
package com.rendanex.core;

import java.util.List;

public abstract class BundledGeoCatalog {
    public static final List bundledCores;

    static {
        bundledCores = com.google.firebase.b_2.H(new BundledCore());
        com.google.firebase.b_2.I(new BundledGeoData[]{new BundledGeoData("geosite.dat", 4069824L, com.google.firebase.b_2.H("GeoSite.dat")), new BundledGeoData("geoip.dat", 19775916L, com.google.firebase.b_2.H("GeoIP.dat")), new BundledGeoData("Country.mmdb", 8738529L, com.google.firebase.b_2.H("country.mmdb"))});
    }
}
