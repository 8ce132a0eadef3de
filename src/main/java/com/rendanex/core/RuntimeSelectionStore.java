/*
 * Persists per-profile string selections as a JSON object in its own file under the no-backup
 * files directory, one file per profile. Every public read and write runs through withFileLock,
 * which serialises callers on a process-wide monitor and, when it can, on an exclusive lock on a
 * sibling .lock file, so a read-modify-write from another process cannot interleave. On a first
 * load with no file, the legacy entry in shared preferences is parsed, written to the file and
 * removed. Writes go through AtomicFile, and saving an empty map deletes the file instead of
 * writing an empty object.
 */
package com.rendanex.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import results.Result;
import kotlin.text.Regex;

import org.json.JSONException;
import org.json.JSONObject;

public final class RuntimeSelectionStore implements SectionStore {
    /**
     * Static, so every instance in the process shares it. Holding it also stops a second thread
     * from calling FileChannel.lock on a region this process already holds, which would throw
     * OverlappingFileLockException.
     */
    public static final Object LOCK = new Object();
    /**
     * Matches any character other than a lower-case ASCII letter, digit, dot, underscore or
     * hyphen; safeFileName replaces each match with an underscore.
     */
    public static final Regex INVALID_FILE_CHARS = new Regex("[^a-z0-9._-]");
    public final Context appContext;
    /**
     * Created lazily from DeferredAction on the first getValue, whose result callers cast to
     * SharedPreferences; only the legacy migration path reads it.
     */
    public final kotlin.d_2 prefs;
    public final File storageDir;

    public RuntimeSelectionStore(Context context) {
        context.getClass();
        this.appContext = context.getApplicationContext();
        // Lives under getNoBackupFilesDir, so the selection files are excluded from Android auto
        // backup.
        this.storageDir = new File(appContext.getNoBackupFilesDir(), "runtime_selection");
        this.prefs = kotlin.f.b(new DeferredAction(this, 0));
    }

    public static String prefsKey(String profileId) {
        // Lower-cases with Locale.ROOT so the key is the same under every device locale; the
        // default locale in Turkish would turn "I" into a dotless i and miss the stored key.
        String normalized = kotlin.text.n_2.L0(profileId).toString().toLowerCase(Locale.ROOT);
        return "runtime_selection_" + normalized;
    }

    public static String safeFileName(String profileId) {
        String normalized = kotlin.text.n_2.L0(profileId).toString().toLowerCase(Locale.ROOT);
        // A profile id for which v0 is true after normalisation maps to "default". Otherwise every
        // disallowed character becomes "_", so an id that normalises to "a/b" gives "a_b" and no
        // path separator reaches the file name.
        String name = kotlin.text.n_2.v0(normalized) ? "default" : normalized;
        return INVALID_FILE_CHARS.replace(name, "_");
    }

    // Keeps only entries whose key and value are both non-blank.
    public static LinkedHashMap parseSelections(String selectionsJson) throws JSONException {
        JSONObject jsonObject = new JSONObject(selectionsJson);
        // LinkedHashMap keeps keys in the order the JSON iterator yields them, and saveSelections
        // writes entries back in map order.
        LinkedHashMap map = new LinkedHashMap<>(jsonObject.length());
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // optString gives non-string values such as numbers or booleans in their text form
            // instead of dropping them.
            String value = jsonObject.optString(key, "");
            if (!kotlin.text.n_2.v0(key)) {
                if (!kotlin.text.n_2.v0(value)) {
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    public final Map<String, String> loadSelections(String profileId) {
        // Takes the process lock and the file lock before reading, so a read never sees an update
        // from another caller that is only half applied; the deferred block supplies the returned
        // map.
        return (Map<String, String>) withFileLock(profileId, new com.rendanex.aiplus.DeferredAction(this, 2, profileId));
    }

    // Reads the JSON file; if it does not exist yet, migrates the legacy entry from shared preferences.
    public final Map<String, String> loadSelectionsLocked(String profileId) {
        AtomicFile atomicFile = this.atomicFileFor(profileId);
        // An existing file always wins. Shared preferences are consulted only when no file has
        // been written yet, or when an empty save deleted it.
        if (atomicFile.getBaseFile().exists()) {
            Object result;
            try {
                byte[] bytes = atomicFile.readFully();
                Charset charset = StandardCharsets.UTF_8;
                result = Result.constructor_impl(parseSelections(new String(bytes, charset)));
            } catch (Throwable throwable) {
                result = androidx.compose.runtime.b_2.c(throwable);
            }
            Throwable error = Result.exceptionOrNull_impl(result);
            if (error != null) {
                AtomicLong logState = y8.b_2.a;
                error.getMessage();
            }
            Map empty = kotlin.collections.z_2.F();
            // An unreadable file or malformed JSON yields an empty map instead of throwing, so a
            // caller cannot tell a corrupt file from having no selections.
            return (Map) (Result.isFailure_impl(result) ? empty : result);
        }
        String string = ((SharedPreferences) this.prefs.getValue()).getString(prefsKey(profileId), null);
        if (string == null) {
            // Neither a file nor a legacy entry exists: nothing is written and an empty map is
            // returned.
            return kotlin.collections.z_2.F();
        }
        Object result;
        try {
            result = Result.constructor_impl(parseSelections(string));
        } catch (Throwable throwable) {
            result = androidx.compose.runtime.b_2.c(throwable);
        }
        Map empty = kotlin.collections.z_2.F();
        Map migrated = (Map) (Result.isFailure_impl(result) ? empty : result);
        // Only a non-empty result is written, because saving an empty map would just delete the
        // file.
        if (!migrated.isEmpty()) {
            this.saveSelections(profileId, migrated);
        }
        ((SharedPreferences) this.prefs.getValue()).edit().remove(prefsKey(profileId)).apply();
        AtomicLong logState = y8.b_2.a;
        migrated.size();
        return migrated;
    }

    public final void appendEntries(String profileId, List entries) {
        profileId.getClass();
        entries.getClass();
        if (entries.isEmpty()) {
            return;
        }
        DelegatingFunction update = new DelegatingFunction(entries, 4);
        this.withFileLock(profileId, new BlockAction(this, 0, profileId, update));
    }

    public final void putSelection(String profileId, String key, String value) {
        // Blank keys or values are dropped here, matching parseSelections, which would discard
        // them on the next load anyway.
        if (!kotlin.text.n_2.v0(key) && !kotlin.text.n_2.v0(value)) {
            EntryUpdate update = new EntryUpdate(key, 0, value);
            this.withFileLock(profileId, new BlockAction(this, 0, profileId, update));
        }
    }

    public final AtomicFile atomicFileFor(String profileId) {
        // Builds a fresh AtomicFile on every call. Its path is storageDir/<safeFileName>.json,
        // next to the .lock file used by withFileLock.
        return new AtomicFile(new File(this.storageDir, safeFileName((String)profileId) + ".json"));
    }

    // Runs the block under the process-wide lock and an exclusive file lock; runs it without
    // the file lock if the lock file cannot be opened or locked.
    public final Object withFileLock(String profileId, kotlin.jvm.functions.Function0<Object> block) {
        try {
            synchronized (LOCK) {
                // The directory must exist before RandomAccessFile can create the lock file inside
                // it.
                this.storageDir.mkdirs();
                // Locks a separate file rather than the .json, because AtomicFile replaces the
                // data file on commit, and a lock on the old file would not guard the new one.
                File file = new File(this.storageDir, safeFileName(profileId) + ".lock");
                Object channelResult;
                try {
                    // Mode "rw" creates the lock file if it is absent; any failure is captured
                    // instead of thrown.
                    channelResult = Result.constructor_impl(new RandomAccessFile(file, "rw").getChannel());
                } catch (Throwable throwable) {
                    channelResult = Result.constructor_impl(new Result.Failure(throwable));
                }
                // A failed open leaves channel null and skips to the unlocked fallback below.
                FileChannel channel = (FileChannel) (Result.isFailure_impl(channelResult) ? null : channelResult);
                if (channel != null) {
                    Throwable failure = null;
                    try {
                        Object lockResult;
                        try {
                            // Blocks until this process holds an exclusive lock on the whole file.
                            // If locking fails, lock stays null and the block still runs,
                            // unguarded across processes.
                            lockResult = Result.constructor_impl(channel.lock());
                        } catch (Throwable throwable) {
                            lockResult = Result.constructor_impl(new Result.Failure(throwable));
                        }
                        FileLock lock = (FileLock) (Result.isFailure_impl(lockResult) ? null : lockResult);
                        try {
                            // The block's value is returned unchanged; the finally releases the
                            // lock before the channel is closed.
                            return block.invoke();
                        } finally {
                            try {
                                kotlin.Unit released = null;
                                if (lock != null) {
                                    lock.release();
                                    released = kotlin.Unit.INSTANCE;
                                }
                                Result.constructor_impl(released);
                            } catch (Throwable throwable) {
                                Result.constructor_impl(new Result.Failure(throwable));
                            }
                        }
                    } catch (Throwable throwable) {
                        failure = throwable;
                        throw throwable;
                    } finally {
                        ya.l_2.h(channel, failure);
                    }
                }
                // Reached only when the channel could not be opened; the block then runs under
                // LOCK alone.
                return block.invoke();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // The SectionStore view that BlockAction edits under withFileLock: a section is one profile's
    // selections, so it is read without taking the lock again.
    @Override
    public final Map readSection(String name) {
        return loadSelectionsLocked(name);
    }

    @Override
    public final void writeSection(String name, Map map) {
        saveSelections(name, map);
    }

    public final void saveSelections(String profileId, Map selections) {
        try {
            AtomicFile atomicFile = this.atomicFileFor(profileId);
            // An empty map deletes the file. The next load then falls through to the preferences
            // path, which finds no legacy key once migration has run.
            if (selections.isEmpty()) {
                atomicFile.delete();
                return;
            }
            this.storageDir.mkdirs();
            JSONObject jSONObject = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) selections.entrySet()) {
                jSONObject.put((String) entry.getKey(), (String) entry.getValue());
            }
            String json = jSONObject.toString();
            // startWrite opens a new stream; readers keep seeing the old content until finishWrite
            // commits the new bytes.
            FileOutputStream stream = atomicFile.startWrite();
            try {
                Charset charset = StandardCharsets.UTF_8;
                byte[] stringBytes = json.getBytes(charset);
                stream.write(stringBytes);
                atomicFile.finishWrite(stream);
            } catch (Exception exception) {
                // failWrite discards the partial write and the previous file stays in place; the
                // exception is not passed on to the caller.
                atomicFile.failWrite(stream);
                AtomicLong logState = y8.b_2.a;
                exception.getMessage();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
