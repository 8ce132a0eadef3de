/*
 * One class holds six unrelated roles chosen by the constructor and recorded in kind: 0 tracks
 * connectivity, 1 holds audio-sink handlers, 2 and 5 edit FileCache and StreamCache entries, 3
 * watches the spatializer, and 4 wraps extractor output. The generic fields lock, target,
 * auxiliary and pending hold different types for each kind. Each method casts them to the types
 * its own kind uses, so calling it on any other kind throws ClassCastException.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.media3.exoplayer.a0_2;

import audio.AudioServices;

import diskcache.EditorOutputStream;
import diskcache.StreamCache;
import diskcache.StreamEntry;

import exec.HandlerExecutor;

import extractor.TrackFormat;
import extractor.TrackSink;
import extractor.TrackTarget;

import filecache.FileCache;
import filecache.FileEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import media.Checks;
import media.Clock;
import media.HandlerWrapper;

import spatial.SpatializerListener;
import spatial.SpatializerStateCallback;

import tracks.TrackFactory;
import tracks.WrappedTrack;

public final class CacheEntryEditor
    implements TrackSink {
    public final int kind;
    public final Object auxiliary;
    public final Object lock;
    public final Object target;
    /**
     * The meaning changes by kind: the last connectivity value for kind 0, a nonzero immersive
     * level for kind 3, a non-type-3 track having been created for kind 4, and the removal choice
     * read by abortEdit.
     */
    public boolean pending;

    public CacheEntryEditor(Context context, Looper looper0, Looper workThreadLooper, a0_2 audioSink, Clock clock) {
        this.kind = 1;
        this.target = context.getApplicationContext();
        this.lock = clock.createHandler(looper0, null);
        this.auxiliary = new androidx.media3.exoplayer.a_2(this, clock.createHandler(workThreadLooper, null), audioSink);
    }

    public CacheEntryEditor(com.bumptech.glide.load.engine.n_2 engineJob, ListenerNotifier notifier) {
        this.kind = 0;
        // The callback keeps this instance so that the tasks it posts can update pending and
        // notify target.
        this.lock = new NetworkStateCallback(this);
        this.auxiliary = engineJob;
        this.target = notifier;
    }

    public CacheEntryEditor(Context context, SpatializerListener onSpatializerStateChangedListener, Boolean isSpatialAudioToggleOn) {
        this.kind = 3;
        AudioManager audioManager = context == null ? null : AudioServices.getAudioManager(context);
        // If there is no audio manager, or the toggle is on, every field is null, pending is false
        // and no listener is registered.
        if (audioManager == null || (isSpatialAudioToggleOn != null && isSpatialAudioToggleOn.booleanValue())) {
            this.target = null;
            this.pending = false;
            this.auxiliary = null;
            this.lock = null;
        } else {
            Spatializer spatializer = audioManager.getSpatializer();
            this.target = spatializer;
            this.pending = spatializer.getImmersiveAudioLevel() != 0;
            SpatializerStateCallback stateCallback = new SpatializerStateCallback(onSpatializerStateChangedListener);
            this.lock = stateCallback;
            // Uses the calling thread's looper, so constructing on a thread without a looper fails
            // the null check. Spatializer callbacks are delivered on that looper.
            Looper mainLooper = Looper.myLooper();
            Checks.checkNotNull(mainLooper);
            Handler handler = new Handler(mainLooper);
            this.auxiliary = handler;
            spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler), stateCallback);
        }
    }

    public CacheEntryEditor(StreamCache cache, StreamEntry entry) {
        this.kind = 5;
        this.lock = cache;
        this.target = entry;
        // The written flags exist only for an entry that is not yet readable. Example: with
        // valueCount 2 the array starts as [false, false], and opening index 0 for writing sets
        // element 0.
        boolean[] written = entry.readable ? null : new boolean[cache.valueCount];
        this.auxiliary = written;
    }

    /**
     * Same flag rule as the StreamCache constructor, applied to a FileCache entry.
     */
    public CacheEntryEditor(FileCache cache, FileEntry entry) {
        this.kind = 2;
        this.lock = cache;
        this.target = entry;
        boolean[] written = entry.readable ? null : new boolean[cache.valueCount];
        this.auxiliary = written;
    }

    public CacheEntryEditor(TrackSink extractorOutput, TrackFactory trackOutputFactory) {
        this.kind = 4;
        this.target = extractorOutput;
        this.auxiliary = trackOutputFactory;
        this.lock = new SparseArray();
    }

    @Override
    public TrackTarget createTrack(int id, int type) {
        SparseArray trackOutputs = (SparseArray) this.lock;
        TrackSink extractorOutput = (TrackSink) this.target;
        // Non-type-3 tracks go straight to the wrapped output and set pending, which later makes
        // endTracks mark every wrapped track as ended.
        if (type != 3) {
            this.pending = true;
            return extractorOutput.createTrack(id, type);
        }
        // Tracks of type 3 are wrapped once per id and reused afterwards.
        WrappedTrack trackOutput = (WrappedTrack) trackOutputs.get(id);
        if (trackOutput != null) {
            return trackOutput;
        }
        // Wraps the downstream track together with the factory held in auxiliary, then caches the
        // wrapper under its id.
        trackOutput = new WrappedTrack(extractorOutput.createTrack(id, type), (TrackFactory) this.auxiliary);
        trackOutputs.put(id, trackOutput);
        return trackOutput;
    }

    /**
     * Kind 2 completes through FileCache. Every other kind goes to StreamCache, which casts lock,
     * so this works only for cache editors.
     */
    public void commitEdit() throws IOException {
        switch (this.kind) {
            case 2: {
                FileCache.completeEdit((FileCache) this.lock, this, false);
                return;
            }
        }
        StreamCache.completeEdit((StreamCache) this.lock, this, false);
    }

    public void abortEdit() throws IOException {
        // When pending is set, the edit is completed the same way as commitEdit and the entry's
        // key is then removed. Otherwise it completes with true, where commitEdit passes false.
        if (this.pending) {
            StreamCache.completeEdit((StreamCache) this.lock, this, false);
            ((StreamCache) this.lock).remove(((StreamEntry) this.target).key);
        } else {
            StreamCache.completeEdit((StreamCache) this.lock, this, true);
        }
    }

    public File getFile() {
        FileCache cache = (FileCache) this.lock;
        synchronized (cache) {
            FileEntry entry = (FileEntry) this.target;
            // Only the editor currently attached to the entry may obtain its file; a stale editor
            // gets IllegalStateException.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.auxiliary)[0] = true;
            }
            // Returns dirty file 0 and makes sure the cache directory exists; the file itself is
            // not created here.
            File file = entry.dirtyFiles[0];
            ((FileCache) this.lock).directory.mkdirs();
            return file;
        }
    }

    @Override
    public void setTrackFormat(TrackFormat format) {
        ((TrackSink) this.target).setTrackFormat(format);
    }

    public OutputStream newOutputStream() {
        StreamCache cache = (StreamCache) this.lock;
        synchronized (cache) {
            FileOutputStream fileOutputStream;
            StreamEntry entry = (StreamEntry) this.target;
            // Only the editor currently attached to the entry may open a stream; any other editor
            // gets IllegalStateException.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.auxiliary)[0] = true;
            }
            File file = entry.getDirtyFile(0);
            // If the first open fails, the directory is created and the open is tried once more.
            // If that also fails, NULL_SINK is returned instead of throwing, so writes are
            // discarded.
            try {
                fileOutputStream = new FileOutputStream(file);
            }
            catch (FileNotFoundException fileNotFoundException) {
                ((StreamCache) this.lock).directory.mkdirs();
                try {
                    fileOutputStream = new FileOutputStream(file);
                }
                catch (FileNotFoundException fileNotFoundException2) {
                    return StreamCache.NULL_SINK;
                }
            }
            // The file stream is wrapped together with this editor.
            return new EditorOutputStream(this, fileOutputStream);
        }
    }

    /**
     * Posts at most one task for each time pending is set, then clears the flag; repeated calls
     * post nothing until it is set again.
     */
    public void flushPending() {
        if (!this.pending) {
            return;
        }
        ((HandlerWrapper) this.lock).post(new androidx.compose.material.ripple.m_2(this, 3));
        this.pending = false;
    }

    @Override
    public void endTracks() {
        SparseArray<WrappedTrack> trackOutputs = (SparseArray<WrappedTrack>) this.lock;
        ((TrackSink) this.target).endTracks();
        if (this.pending) {
            for (int i = 0; i < trackOutputs.size(); ++i) {
                trackOutputs.valueAt(i).ended = true;
            }
        }
    }
}
