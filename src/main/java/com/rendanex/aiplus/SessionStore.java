/*
 * Keeps two JSON documents, a request and a session, as AtomicFile instances in an "aiplus" folder
 * under the app's no-backup directory. readFile and writeFile convert between these files and
 * objects through the g_2 instance, and loadRequest and clearSession build on them. Reads never
 * throw and give null for a missing or unparsable file, while writes take turns on one static lock
 * shared by every instance.
 */
package com.rendanex.aiplus;

import android.content.Context;
import android.util.AtomicFile;

import com.google.gson.g_2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import results.Result;
import logging.AppLog;

public final class SessionStore {
    /**
     * Static, so separate SessionStore instances writing the same files still take turns; readFile
     * does not take it.
     */
    public static final Object LOCK = new Object();

    public final g_2 gson;
    public final AtomicFile requestFile;
    public final AtomicFile sessionFile;

    public SessionStore(Context context) {
        this.gson = new g_2();
        context.getClass();
        Context appContext = context.getApplicationContext();
        this.requestFile = new AtomicFile(new File(appContext.getNoBackupFilesDir(), "aiplus/request.json"));
        this.sessionFile = new AtomicFile(new File(appContext.getNoBackupFilesDir(), "aiplus/session.json"));
    }

    /**
     * Any error while deleting session.json is caught and dropped, so callers get no sign of
     * failure.
     */
    public final void clearSession() {
        try {
            this.sessionFile.delete();
            Result.constructor_impl(kotlin.Unit.INSTANCE);
        } catch (Throwable e) {
            Result.constructor_impl(new Result.Failure(e));
        }
    }

    /**
     * Returns an instance of cls, or null when the file is missing or unreadable or when the g_2
     * instance cannot turn its text into cls.
     */
    public final Object readFile(AtomicFile atomicFile, Class cls) {
        Object decoded;
        Object parsed;
        try {
            byte[] readFully = atomicFile.readFully();
            readFully.getClass();
            decoded = Result.constructor_impl(new String(readFully, StandardCharsets.UTF_8));
        } catch (Throwable e) {
            decoded = androidx.compose.runtime.b_2.c(e);
        }
        if (Result.isFailure_impl(decoded)) {
            decoded = null;
        }
        String str = (String) decoded;
        if (str == null) {
            return null;
        }
        try {
            parsed = Result.constructor_impl(this.gson.b(cls, str));
        } catch (Throwable e) {
            parsed = androidx.compose.runtime.b_2.c(e);
        }
        Throwable error = Result.exceptionOrNull_impl(parsed);
        if (error != null) {
            AtomicLong sequence = AppLog.sequence;
            atomicFile.getBaseFile().getName();
            error.getMessage();
        }
        if (Result.isFailure_impl(parsed)) {
            return null;
        }
        return parsed;
    }

    /**
     * A missing or unparsable request.json yields a new default AIPlusRequest instead of null, so
     * callers always get an object.
     */
    public final AIPlusRequest loadRequest() {
        AIPlusRequest request = (AIPlusRequest) readFile(this.requestFile, AIPlusRequest.class);
        if (request == null) {
            return new AIPlusRequest();
        }
        return request;
    }

    /**
     * Creates the aiplus folder when needed, then writes obj as UTF-8 JSON while holding LOCK.
     */
    public final void writeFile(AtomicFile atomicFile, Object obj) {
        try {
            synchronized (LOCK) {
                File parentFile = atomicFile.getBaseFile().getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileOutputStream startWrite = atomicFile.startWrite();
                try {
                    String json = this.gson.h(obj);
                    json.getClass();
                    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                    bytes.getClass();
                    startWrite.write(bytes);
                    // finishWrite makes the new contents visible in one step; on an error
                    // failWrite discards them, the previous file stays as it was, and the error is
                    // not rethrown.
                    atomicFile.finishWrite(startWrite);
                } catch (Throwable e) {
                    atomicFile.failWrite(startWrite);
                    AtomicLong sequence = AppLog.sequence;
                    atomicFile.getBaseFile().getName();
                    e.getMessage();
                }
            }
        } catch (Throwable undeclared) {
            // A failure in startWrite happens outside the inner handler and is rethrown here
            // unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
