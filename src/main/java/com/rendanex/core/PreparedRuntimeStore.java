/*
 * Keeps one prepared-runtime record in a file under the app's no-backup directory. load returns
 * the stored record only when the file reads, yields a PreparedRuntime and still names existing
 * paths; every other outcome gives null. save replaces the whole record through AtomicFile, so the
 * old file stays readable until finishWrite commits the new one.
 */
package com.rendanex.core;

import android.content.Context;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import results.Result;

/**
 * Persists the prepared runtime metadata as JSON in the app's no-backup storage.
 */
public final class PreparedRuntimeStore {
    public final com.google.gson.g_2 gson = new com.google.gson.g_2();
    public final AtomicFile preparedFile;

    public PreparedRuntimeStore(Context context) {
        // The path goes through a runtime subdirectory that may not exist yet, so save creates the
        // parent directories before writing.
        this.preparedFile = new AtomicFile(
            new File(context.getApplicationContext().getNoBackupFilesDir(), "runtime/prepared_runtime.json")
        );
    }

    public PreparedRuntime load() {
        Object readResult;
        // Any exception from readFully, such as the file not existing yet, is caught here, so load
        // does not throw on a missing or unreadable file.
        try {
            readResult = new String(this.preparedFile.readFully(), StandardCharsets.UTF_8);
        } catch (Throwable th) {
            readResult = androidx.compose.runtime.b_2.c(th);
        }
        String raw = (String) (Result.isFailure_impl(readResult) ? null : readResult);
        if (raw == null) {
            return null;
        }
        PreparedRuntime runtime;
        // An exception while building the object from the text also ends in null instead of
        // reaching the caller.
        try {
            runtime = (PreparedRuntime) this.gson.b(PreparedRuntime.class, raw);
        } catch (Throwable th2) {
            runtime = null;
        }
        if (runtime == null) {
            return null;
        }
        // A stored runtime is only usable while all of its directories and config still exist.
        if (new File(runtime.getHomeDirPath()).exists() && new File(runtime.getProfileDirPath()).exists() && new File(runtime.getRuntimeConfigPath()).exists()) {
            return runtime;
        }
        return null;
    }

    public void save(PreparedRuntime runtime) {
        try {
            String json = this.gson.h(runtime);
            File parentFile = this.preparedFile.getBaseFile().getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            FileOutputStream output = this.preparedFile.startWrite();
            try {
                output.write(json.getBytes(StandardCharsets.UTF_8));
                this.preparedFile.finishWrite(output);
            } catch (Throwable th) {
                // failWrite throws away the partial output and the error is rethrown, so the file
                // from before the call stays as it was.
                this.preparedFile.failWrite(output);
                throw th;
            }
        } catch (Throwable th) {
            // Every error, including a checked IOException from startWrite, leaves save as its
            // original type through sneakyThrow without a throws clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
