/*
 * Immutable description of one installed app for the UI: package name, display label and whether
 * it is a system app. Two instances are equal when all three fields match.
 */
package com.rendanex.app;

public final class InstalledAppUiState {
    public final String packageName;
    public final String label;
    public final boolean isSystemApp;

    public InstalledAppUiState(String packageName, String label, boolean isSystemApp) {
        this.packageName = packageName;
        this.label = label;
        this.isSystemApp = isSystemApp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InstalledAppUiState)) return false;
        InstalledAppUiState that = (InstalledAppUiState) other;
        // Calling equals on packageName or label throws NullPointerException if this instance
        // holds null there. A null on the other instance just yields false.
        return this.packageName.equals(that.packageName)
            && this.label.equals(that.label)
            && this.isSystemApp == that.isSystemApp;
    }

    @Override
    public int hashCode() {
        int result = this.packageName.hashCode();
        result = result * 31 + this.label.hashCode();
        result = result * 31 + Boolean.hashCode(this.isSystemApp);
        return result;
    }

    @Override
    public String toString() {
        return "InstalledAppUiState(packageName=" + this.packageName + ", label=" + this.label + ", isSystemApp=" + this.isSystemApp + ')';
    }
}
