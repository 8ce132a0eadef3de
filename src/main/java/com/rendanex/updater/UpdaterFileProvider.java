/*
 * Subclasses FileProvider without adding any members, so all of its behavior comes from the
 * androidx base class.
 */
package com.rendanex.updater;

import androidx.core.content.FileProvider;

public final class UpdaterFileProvider extends FileProvider {
}
