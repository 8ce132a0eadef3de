/*
 * Holds a static list of three GeoDataManagedAsset entries, for the geoip, geosite and country
 * database files. The list is built once, when the class loads.
 */
package com.rendanex.core;

import java.util.List;

public abstract class GeoDataFiles {
   public static final List<GeoDataManagedAsset> geoDataFiles;

   static {
      geoDataFiles = com.google.firebase.b_2.I(new GeoDataManagedAsset[]{new GeoDataManagedAsset(19775916L, "geoip.dat", "geoip.dat", com.google.firebase.b_2.H("GeoIP.dat")), new GeoDataManagedAsset(4069824L, "geosite.dat", "geosite.dat", com.google.firebase.b_2.H("GeoSite.dat")), new GeoDataManagedAsset(8738529L, "Country.mmdb", "country.mmdb", com.google.firebase.b_2.H("country.mmdb"))});
   }
}
