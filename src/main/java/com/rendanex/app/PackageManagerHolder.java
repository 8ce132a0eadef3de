/*
 * Holds the application context taken from an Application and that context's PackageManager, both
 * fetched once at construction.
 */
package com.rendanex.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagerHolder {
    public final PackageManager packageManager;
    public final Context context;

    public PackageManagerHolder(Application application) {
        // Uses the application-level context rather than the Application instance itself.
        Context applicationContext = application.getApplicationContext();
        this.context = applicationContext;
        PackageManager packageManager = applicationContext.getPackageManager();
        this.packageManager = packageManager;
    }
}
