/*
 * Holds an AtomicFile for runtime/builtin-dns-map.json under the app's no-backup files directory,
 * so a read sees either the old or the new file contents.
 */
package com.rendanex.core;

import android.content.Context;
import android.util.AtomicFile;

import java.io.File;

public final class BuiltinDnsMapStore {
   public final AtomicFile builtinDnsMapFile;

   public BuiltinDnsMapStore(Context context) {
      File file = new File(context.getApplicationContext().getNoBackupFilesDir(), "runtime/builtin-dns-map.json");
      this.builtinDnsMapFile = new AtomicFile(file);
   }
}
