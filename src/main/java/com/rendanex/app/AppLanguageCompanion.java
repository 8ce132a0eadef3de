/*
 * Empty holder class published as the static Companion of AppLanguage.
 */
package com.rendanex.app;

public final class AppLanguageCompanion {
}
