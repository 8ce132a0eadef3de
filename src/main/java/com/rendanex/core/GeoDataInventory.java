/*
 * Value that pairs a directory path with a list of assets. equals compares the lists element by
 * element through ArrayList.equals, and also the paths. hashCode is 31 times the list hash plus
 * the path hash, consistent with equals. The list passed in is stored as is, so later changes to
 * it show up here.
 */
package com.rendanex.core;

import java.util.ArrayList;

public final class GeoDataInventory {
    public final ArrayList assets;
    public final String directoryPath;

    public GeoDataInventory(String directoryPath, ArrayList assets) {
        this.assets = assets;
        this.directoryPath = directoryPath;
    }

    public final String toString() {
        return "GeoDataInventory(assets=" + assets + ", directoryPath=" + directoryPath + ')';
    }

    public final int hashCode() {
        return directoryPath.hashCode() + (assets.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GeoDataInventory)) {
                return false;
            }
            GeoDataInventory geoDataInventory = (GeoDataInventory) obj;
            return assets.equals(geoDataInventory.assets) && directoryPath.equals(geoDataInventory.directoryPath);
        }
        return true;
    }
}
