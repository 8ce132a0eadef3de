/*
 * Keeps one shared ExoPlayer and drives it for one media item at a time, forwarding its playback
 * state, playing status and position to a weakly held PlayerListener. load replaces the current
 * item, or only resumes it when the same item is passed again, then sets the speed, starts
 * playback and prepares an idle player. pause, setVolume, attach and detach act only when their
 * uri matches the loaded item. The inner engine listener handles the end of playback by rewinding,
 * and posts state changes through ExecutorUtils, while a Timer reports the position every 200 ms
 * during playback. release tears the engine down, and the next getInstance builds a new
 * controller.
 */
package im.crisp.client.internal.permission;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.material.ripple.m_2;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.g0_2;
import androidx.media3.common.h0_2;
import androidx.media3.common.i0_2;
import androidx.media3.common.j0_2;
import androidx.media3.common.n0_2;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.b1_2;
import androidx.media3.exoplayer.d1_2;
import androidx.media3.exoplayer.h1_2;
import androidx.media3.exoplayer.l0_2;
import androidx.media3.exoplayer.n_2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.m7_2;

import g2.t;
import g2.u;
import g2.y_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import p2.y0_2;

/**
 * Wrapper over a single {@link ExoPlayer} instance.
 * Provides no UI components, api only.
 * Allows callers to play a media {@link Uri} and listen to its playback events.
 */
public final class PlayerController {

    /**
     * Single shared instance, re-created once its player was released.
     */
    private static PlayerController instance;
    /**
     * Becomes null after release; getInstance checks this to decide whether a new controller is
     * needed, and getPlayer exposes it to the progress task and the inner listener.
     */
    private ExoPlayer player;

    /**
     * Builds the engine from the given context; the builder's flag r is checked and then set
     * before the engine is created from it.
     */
    private PlayerController(@NonNull Context context) {
        n_2 builder = new n_2(context);
        g2.a_2.i(!builder.r);
        builder.r = true;
        ExoPlayerImpl exoPlayer = new ExoPlayerImpl(builder);
        player = exoPlayer;
        // Registered before any media is loaded, so the first state change of a later load already
        // reaches the forwarding listener.
        exoPlayer.m.a(playerListener);
    }

    /**
     * Creates the controller on first use or after release has nulled its player. The context is
     * used only when a new controller is built, so contexts passed on later calls are ignored
     * while the instance lives.
     */
    @NonNull
    public static PlayerController getInstance(@NonNull Context context) {
        if (null == instance || null == instance.player) {
            instance = new PlayerController(context);
        }

        return instance;
    }

    /**
     * Clear up all stored states and references.
     * An instance re-creation is needed after calling this method.
     */
    public static void release() {
        // Nothing to release before the first getInstance call.
        if (null == instance) {
            return;
        }

        // Stops the position task first, so no onPositionChanged call is scheduled after the
        // release.
        instance.cancelProgressTimer();
        instance.progressTimer.cancel();

        if (null != instance.player) {
            // Remove the player listener
            i0_2 listenerToRemove = instance.playerListener;
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) instance.player;
            exoPlayer.w();
            g2.l_2 listeners = exoPlayer.m;
            listeners.f();
            CopyOnWriteArraySet holders = listeners.d;
            // Walks the listener holders and drops the one wrapping playerListener. It is flagged
            // with d, and if its flag c was set, c is cleared and one last callback is sent with
            // the holder's data. Removing while iterating works because the set is copy-on-write.
            for (g2.k_2 holder : (CopyOnWriteArraySet<g2.k_2>) holders) {
                if (holder.a.equals(listenerToRemove)) {
                    g2.j_2 releasedCallback = listeners.c;
                    holder.d = true;
                    if (holder.c) {
                        holder.c = false;
                        releasedCallback.d(holder.a, holder.b.c());
                    }
                    holders.remove(holder);
                }
            }

            // Release the player
            ExoPlayerImpl releasedPlayer = (ExoPlayerImpl) instance.player;
            // Logs the release with the engine's identity hash and the registered module names,
            // which are read under the MediaLibraryInfo lock.
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(releasedPlayer))).append(" [AndroidXMedia3/1.8.0] [")
                    .append(y_2.a).append("] [");
            HashSet registeredModules = MediaLibraryInfo.a;
            String modules;
            synchronized (MediaLibraryInfo.class) {
                modules = MediaLibraryInfo.b;
            }
            g2.a_2.q("ExoPlayerImpl", builder.append(modules).append("]").toString());
            releasedPlayer.w();
            releasedPlayer.y.f();
            releasedPlayer.z.a(false);
            releasedPlayer.A.a(false);
            l0_2 internalPlayer = releasedPlayer.l;
            boolean released;
            // The internal player is asked to release only once, and only while its playback
            // thread is alive; the caller then waits on a condition. A false result triggers one
            // more listener event before the listeners are released.
            if (!internalPlayer.H && internalPlayer.j.getThread().isAlive()) {
                internalPlayer.H = true;
                g2.e_2 condition = new g2.e_2(internalPlayer.p);
                internalPlayer.h.a(7, condition).b();
                released = condition.b(internalPlayer.u_2);
            } else {
                // An already released internal player, or one whose thread has died, counts as
                // released, so no wait happens.
                released = true;
            }
            if (!released) {
                releasedPlayer.m.e(10, new androidx.collection.g_2(21));
            }
            releasedPlayer.m.d();
            // Passing null to removeCallbacksAndMessages drops every pending message on this
            // handler, so nothing posted earlier runs against the released engine.
            releasedPlayer.j.a.removeCallbacksAndMessages(null);
            s2.f bandwidthMeter = releasedPlayer.u_2;
            j2.e_2 analyticsCollector = releasedPlayer.s;
            CopyOnWriteArrayList eventListeners = (CopyOnWriteArrayList) bandwidthMeter.c.b;
            // Unregisters the analytics collector from the bandwidth meter's listener list;
            // removing inside the loop works because the list is a CopyOnWriteArrayList.
            for (s2.c_2 eventListener : (CopyOnWriteArrayList<s2.c_2>) eventListeners) {
                if (eventListener.b == analyticsCollector) {
                    eventListener.c = true;
                    eventListeners.remove(eventListener);
                }
            }
            d1_2 playbackInfo = releasedPlayer.W;
            if (playbackInfo.p) {
                releasedPlayer.W = playbackInfo.a();
            }
            // Rewrites the stored playback info in steps: state 1 is applied first, then the info
            // is rebuilt from its own field b, q is copied from s, and r is set to 0.
            d1_2 idleInfo = ExoPlayerImpl.m(releasedPlayer.W, 1);
            releasedPlayer.W = idleInfo;
            d1_2 loadingInfo = idleInfo.c(idleInfo.b);
            releasedPlayer.W = loadingInfo;
            loadingInfo.q = loadingInfo.s;
            releasedPlayer.W.r = 0L;
            j2.e_2 analytics = releasedPlayer.s;
            u analyticsHandler = analytics.h;
            g2.a_2.j(analyticsHandler);
            analyticsHandler.c(new m_2(analytics, 14));
            // Releases and clears the surface the engine held, if it held one.
            Surface surface = releasedPlayer.N;
            if (surface != null) {
                surface.release();
                releasedPlayer.N = null;
            }
            m7_2 emptyCues = f2.c_2.b;
        }

        // Marks the controller as released. The instance object stays, but getInstance replaces it
        // on the next call, so instance methods must not be used until getInstance has been called
        // again.
        instance.player = null;
    }

    /**
     * Start to play new {@code uri} with playback speed {@code 1.0f}.
     * If previous video is playing, it will be stopped first.
     * @param uri uri of the video file
     * @param listener listener which receives events
     */
    public void play(@NonNull Uri uri, @NonNull PlayerListener listener) {
        // The 1.0f speed only takes effect when a new item is loaded. For the item already loaded,
        // load returns before setVolume, so that item keeps its current speed.
        load(uri, listener, 1.0f);
    }

    /**
     * Start to play new {@code uri}.
     * If previous video is playing, it will be stopped first.
     * If {@code uri} is already loaded, its playback is resumed.
     * @param uri uri of the video file
     * @param listener listener which receives events
     * @param volume playback speed of the player
     */
    public void load(@NonNull Uri uri, @NonNull PlayerListener listener, float volume) {
        // Items are compared as MediaItems built from the uri; currentUri holds that MediaItem,
        // not the Uri itself.
        MediaItem mediaItem = MediaItem.fromUri(uri);

        // For the same item, the listener argument is ignored and listenerRef is kept. Only
        // play-when-ready is set: there is no reload or seek.
        if (mediaItem.equals(currentUri)) {
            // Same media: only resume the playback
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) player;
            exoPlayer.w();
            exoPlayer.t(1, true);

            return;
        } else {
            // Stop the player
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) player;
            exoPlayer.w();
            exoPlayer.s(null);
            Object emptyCues = f2.c_2.b;
            ImmutableList cues = ImmutableList.of();
            long positionUs = exoPlayer.W.s;
            new f2.c_2(cues);

            // Remove all its media items
            ExoPlayerImpl playlistPlayer = (ExoPlayerImpl) player;
            ArrayList holders = playlistPlayer.p;
            playlistPlayer.w();
            // toIndex equals the item count, so the whole range from 0 is removed. An empty
            // playlist skips the block.
            int size = holders.size();
            int toIndex = Math.min(Integer.MAX_VALUE, size);
            if (size > 0 && toIndex != 0) {
                d1_2 oldInfo = playlistPlayer.W;
                int currentIndex = playlistPlayer.j(oldInfo);
                long contentPosition = playlistPlayer.c(oldInfo);
                Timeline oldTimeline = oldInfo.a;
                int oldSize = holders.size();
                playlistPlayer.D++;
                playlistPlayer.p(toIndex);
                ArrayList remainingHolders = playlistPlayer.p;
                y0_2 shuffleOrder = playlistPlayer.I;
                h1_2 newTimeline = new h1_2(remainingHolders, shuffleOrder);
                Pair pair;
                // Works out where playback should sit after the removal. When both timelines have
                // content, the old period is looked up in the new timeline, and if it is missing,
                // another window is searched for. When the new timeline is empty, the index
                // becomes -1 and the position takes the same sentinel used elsewhere. Example:
                // removing the one item of a one-item list leaves an empty new timeline, so
                // becameEmpty is true.
                if (!oldTimeline.p() && !newTimeline.p()) {
                    pair = oldTimeline.i(playlistPlayer.a, playlistPlayer.o, currentIndex, y_2.D(contentPosition));
                    Object periodUid = pair.first;
                    if (newTimeline.b(periodUid) == -1) {
                        int index = l0_2.T(playlistPlayer.a, playlistPlayer.o, 0, false, periodUid, oldTimeline, newTimeline);
                        if (index != -1) {
                            n0_2 timelineWindow = playlistPlayer.a;
                            newTimeline.m(index, timelineWindow, 0L);
                            pair = playlistPlayer.o(newTimeline, index, y_2.L(timelineWindow.k));
                        } else {
                            pair = playlistPlayer.o(newTimeline, -1, -9223372036854775807L);
                        }
                    }
                } else {
                    boolean becameEmpty = !oldTimeline.p() && newTimeline.p();
                    pair = playlistPlayer.o(newTimeline, becameEmpty ? -1 : currentIndex, becameEmpty ? -9223372036854775807L : contentPosition);
                }
                d1_2 newInfo = playlistPlayer.n(oldInfo, newTimeline, pair);
                int state = newInfo.e;
                // State 4 is forced when the removal reached the end of the list and the current
                // index no longer fits the new timeline, unless the state is already 1 or 4.
                // Example: for a one-item list in state 3, toIndex is 1, oldSize is 1,
                // currentIndex is 0 and the new size is 0, so every condition holds.
                d1_2 finalInfo = state != 1 && state != 4 && toIndex > 0 && toIndex == oldSize && currentIndex >= newInfo.a.o() ? ExoPlayerImpl.m(newInfo, 4) : newInfo;
                l0_2 internalPlayer = playlistPlayer.l;
                y0_2 internalShuffleOrder = playlistPlayer.I;
                u handler = internalPlayer.h;
                t message = u.b();
                // Sends the removal of the range 0 to toIndex, with the shuffle order, to the
                // internal player. The new info is then published, and the boolean passed to u is
                // true when the period uid changed.
                message.a = handler.a.obtainMessage(20, 0, toIndex, internalShuffleOrder);
                message.b();
                playlistPlayer.u(finalInfo, 0, !finalInfo.b.a.equals(playlistPlayer.W.b.a), 4, playlistPlayer.h(finalInfo), -1);
            }
        }

        // Only a new item replaces the listener and the current item, and both are set before
        // loading so events from the new item reach the new listener. The listener is held weakly,
        // so callers must keep their own reference or events stop without notice.
        this.listenerRef = new WeakReference<>(listener);
        this.currentUri = mediaItem;

        // Set the new media item
        ExoPlayerImpl exoPlayer = (ExoPlayerImpl) player;
        List items = ImmutableList.of(mediaItem);
        exoPlayer.w();
        ArrayList mediaSources = new ArrayList<>();
        // The engine's factory r_2 turns each item into a media source; this list always holds
        // exactly one item.
        for (int i = 0; i < items.size(); i++) {
            mediaSources.add(exoPlayer.r_2.b((MediaItem) items.get(i)));
        }
        exoPlayer.w();
        exoPlayer.j(exoPlayer.W);
        exoPlayer.g();
        exoPlayer.D++;
        ArrayList holders = exoPlayer.p;
        // Any remaining holders are removed before the new ones are inserted from index 0, which
        // leaves a playlist of only this item.
        if (!holders.isEmpty()) {
            exoPlayer.p(holders.size());
        }
        ArrayList sourceHolders = new ArrayList<>();
        for (int i = 0; i < mediaSources.size(); i++) {
            p2.a_2 mediaSource = (p2.a_2) mediaSources.get(i);
            boolean useLazyPreparation = exoPlayer.q;
            b1_2 sourceHolder = new b1_2(mediaSource, useLazyPreparation);
            sourceHolders.add(sourceHolder);
            Object uid = sourceHolder.b;
            p2.u source = sourceHolder.a;
            holders.add(i, new androidx.media3.exoplayer.c0_2(uid, source));
        }
        // Grows the shuffle order to cover the newly added sources.
        exoPlayer.I = exoPlayer.I.a(sourceHolders.size());
        ArrayList newHolders = exoPlayer.p;
        y0_2 shuffleOrder = exoPlayer.I;
        h1_2 timeline = new h1_2(newHolders, shuffleOrder);
        if (!timeline.p() && -1 >= timeline.d) {
            throw new IllegalSeekPositionException(timeline, -1, -9223372036854775807L);
        }
        // The start window comes from timeline.a(false); the info is then rebuilt for that window
        // with the sentinel position.
        int startIndex = timeline.a(false);
        d1_2 info = exoPlayer.n(exoPlayer.W, timeline, exoPlayer.o(timeline, startIndex, -9223372036854775807L));
        int state = info.e;
        // A start index of -1, or a computed state of 1, keeps the computed state. Otherwise a
        // valid index in a non-empty timeline gives 2 and anything else gives 4. Example: one
        // item, startIndex 0, d equal to 1 and a previous state of 3 give 2.
        if (startIndex != -1 && state != 1) {
            if (!timeline.p() && startIndex < timeline.d) {
                state = 2;
            } else {
                state = 4;
            }
        }
        d1_2 newInfo = ExoPlayerImpl.m(info, state);
        l0_2 internalPlayer = exoPlayer.l;
        long startPositionUs = y_2.D(-9223372036854775807L);
        y0_2 internalShuffleOrder = exoPlayer.I;
        // Sends the new sources, shuffle order and start index to the internal player, then
        // publishes newInfo. The boolean passed to u is true only when the period uid changed and
        // the old timeline was not empty.
        internalPlayer.h.a(17, new androidx.media3.exoplayer.h0_2(sourceHolders, internalShuffleOrder, startIndex, startPositionUs)).b();
        exoPlayer.u(newInfo, 0, !exoPlayer.W.b.a.equals(newInfo.b.a) && !exoPlayer.W.a.p(), 4, exoPlayer.h(newInfo), -1);

        // Runs after currentUri is set, because setVolume does nothing unless the uri matches the
        // current item.
        setVolume(uri, volume);

        // Play when ready
        ExoPlayerImpl playingPlayer = (ExoPlayerImpl) player;
        playingPlayer.w();
        playingPlayer.t(1, true);

        // Prepare the player if it is idle
        ExoPlayerImpl preparedPlayer = (ExoPlayerImpl) player;
        preparedPlayer.w();
        d1_2 currentInfo = preparedPlayer.W;
        // Preparation happens only from state 1; in any other state the method ends here, with the
        // item already queued and play-when-ready set.
        if (currentInfo.e != 1) {
            return;
        }
        d1_2 clearedInfo = currentInfo.f(null);
        // An empty timeline moves the info to state 4 and any other timeline to 2. The change is
        // sent to the internal player before the info is published.
        d1_2 preparingInfo = ExoPlayerImpl.m(clearedInfo, clearedInfo.a.p() ? 4 : 2);
        preparedPlayer.D++;
        u handler = preparedPlayer.l.h;
        t message = u.b();
        message.a = handler.a.obtainMessage(29);
        message.b();
        preparedPlayer.u(preparingInfo, 1, false, 5, -9223372036854775807L, -1);
    }

    /**
     * Pause the playback of the current video, keep its states.
     * @param uri uri of the video file
     */
    public void pause(@NonNull Uri uri) {
        // A uri other than the loaded one is ignored. The item and its position stay loaded, so a
        // later load with the same uri resumes from here.
        if (MediaItem.fromUri(uri).equals(currentUri)) {
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) player;
            exoPlayer.w();
            exoPlayer.t(1, false);
        }
    }

    /**
     * Update the playback speed with new {@code volume}, keeping the current pitch.
     * @param uri uri of the video file
     * @param volume playback speed of the player
     */
    public void setVolume(@NonNull Uri uri, float volume) {
        // Keeps the current second parameter, b, and replaces only the speed with volume. Example:
        // current parameters (1.0, 1.0) and a volume of 1.5 give (1.5, 1.0), which is sent to the
        // internal player.
        if (MediaItem.fromUri(uri).equals(currentUri)) {
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) player;
            exoPlayer.w();
            PlaybackParameters currentParameters = exoPlayer.W.o;
            PlaybackParameters parameters = new PlaybackParameters(volume, currentParameters.b);
            exoPlayer.w();
            // Equal parameters send nothing and publish no new info.
            if (!exoPlayer.W.o.equals(parameters)) {
                d1_2 info = exoPlayer.W.g(parameters);
                exoPlayer.D++;
                exoPlayer.l.h.a(4, parameters).b();
                exoPlayer.u(info, 0, false, 5, -9223372036854775807L, -1);
            }
        }
    }

    /**
     * Attach the current video to a listener.
     * The {@code listener} receives the current state and playing status, then the further events.
     * If {@code uri} is not the current video, the {@code listener} is notified that the playback ended.
     * @param uri uri of the video file
     * @param listener listener which receives events
     */
    public void attach(@NonNull Uri uri, @NonNull PlayerListener listener) {
        // A matching uri makes this listener the current one and replaces any earlier listener.
        // Otherwise the listener gets only onEnded and no reference to it is kept.
        if (MediaItem.fromUri(uri).equals(currentUri)) {
            this.listenerRef = new WeakReference<>(listener);
        } else {
            notifyEnded(listener);

            return;
        }

        ExoPlayerImpl exoPlayer = (ExoPlayerImpl) player;
        exoPlayer.w();
        // Replays the current state to the new listener directly on the calling thread, unlike
        // engine events, which are posted through ExecutorUtils.
        dispatchState(exoPlayer.W.e, listener);

        // Playing: ready, set to play and not suppressed
        ExoPlayerImpl statePlayer = (ExoPlayerImpl) player;
        statePlayer.w();
        boolean isPlaying;
        // isPlaying is true only when the state is READY, W.l is true and W.n is 0, which are the
        // three conditions named in the comment above.
        if (statePlayer.W.e == Player.STATE_READY) {
            statePlayer.w();
            if (statePlayer.W.l) {
                statePlayer.w();
                isPlaying = statePlayer.W.n == 0;
            } else {
                isPlaying = false;
            }
        } else {
            isPlaying = false;
        }
        // Init to listener
        listener.onIsPlayingChanged(isPlaying);

        // Position reports start at once for a listener attached during playback; otherwise the
        // engine's onIsPlayingChanged starts them later.
        if (isPlaying) {
            startProgressTimer(listener);
        }
    }

    /**
     * Detach the current {@link PlayerListener} from player.
     * The {@code listener} is notified that the playback ended and won't receive events anymore.
     * @param uri uri of the video file
     */
    public void detach(@NonNull Uri uri, @NonNull PlayerListener listener) {
        // The listener argument receives onEnded but is not compared with listenerRef, so
        // whichever listener was attached is dropped.
        if (MediaItem.fromUri(uri).equals(currentUri)) {
            cancelProgressTimer();
            notifyEnded(listener);

            listenerRef = null;
        }
    }

    @Nullable
    private PlayerListener getListener() {
        // Reads the field once so that the null check and get() use the same reference. Returns
        // null when no listener was attached or it has been garbage collected.
        WeakReference<PlayerListener> localReference = listenerRef;

        return null != localReference ? localReference.get() : null;
    }

    /**
     * Replaces any earlier task, so at most one runs at a time. The timer thread only posts each
     * report; the position is read wherever ExecutorUtils.post runs it.
     */
    private void startProgressTimer(@NonNull final PlayerListener listener) {
        cancelProgressTimer();

        this.progressTask = new TimerTask() {
            @Override
            public void run() {
                ExecutorUtils.post(() -> reportProgress(listener));
            }

            private void reportProgress(@NonNull PlayerListener listener) {
                // Reads the player when the task runs, so reports stop without error once release
                // has nulled it.
                ExoPlayer player = getPlayer(PlayerController.this);

                if (null != player) {
                    listener.onPositionChanged(((ExoPlayerImpl) player).g());
                }
            }
        };

        // A fresh TimerTask is built on every call because a cancelled TimerTask cannot be
        // scheduled again. The first report runs after EMPTY_DELAY, then every UPDATE_INTERVAL_MS.
        progressTimer.schedule(progressTask, EMPTY_DELAY, UPDATE_INTERVAL_MS);
    }

    private void cancelProgressTimer() {
        // Does nothing when no task exists. Cancelling stops future runs, but a report that is
        // already posted may still arrive.
        if (null != progressTask) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    private void notifyEnded(@NonNull PlayerListener listener) {
        // Goes through dispatchState, so both a forced end and a real ENDED state reach the same
        // onEnded callback.
        dispatchState(Player.STATE_ENDED, listener);
    }

    /**
     * This method and the static methods below let the inner listener and the progress task reach
     * private members through a given controller.
     */
    public static void notifyStateChanged(@NonNull PlayerController controller, int state) {
        controller.notifyStateToListener(state);
    }

    public static void dispatchStateTo(@NonNull PlayerController controller, int state, @NonNull PlayerListener listener) {
        controller.dispatchState(state, listener);
    }

    @Nullable
    public static PlayerListener peekListener(@NonNull PlayerController controller) {
        return controller.getListener();
    }

    public static void startProgressUpdates(@NonNull PlayerController controller, @NonNull PlayerListener listener) {
        controller.startProgressTimer(listener);
    }

    public static void cancelProgressUpdates(@NonNull PlayerController controller) {
        controller.cancelProgressTimer();
    }

    private void notifyStateToListener(int state) {
        // The listener is looked up when the state changes and delivery is posted. With no live
        // listener, the change is dropped rather than queued.
        PlayerListener listener = getListener();

        if (null != listener) {
            ExecutorUtils.post(() -> dispatchStateTo(this, state, listener));
        }
    }

    private void dispatchState(int state, @NonNull PlayerListener listener) {
        // States outside the four handled cases call nothing.
        switch (state) {
            case Player.STATE_IDLE:
                listener.onStop();
                break;
            case Player.STATE_BUFFERING:
                listener.onBuffering();
                break;
            case Player.STATE_READY:
                listener.onReady();
                break;
            case Player.STATE_ENDED:
                listener.onEnded();
                break;
        }
    }

    /**
     * Player listener forwarding the playback state and playing changes
     * to the current {@link PlayerListener}.
     */
    private final i0_2 playerListener = new i0_2() {
        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {}

        @Override
        public void onIsLoadingChanged(boolean isLoading) {}

        // Calls the forwarding step for every state, after any end handling.
        @Override
        public void onPlaybackStateChanged(int state) {
            // At the end of playback, position reports stop, play-when-ready is cleared and the
            // player seeks to the current item's default position. A later load with the same uri,
            // which only sets play-when-ready, therefore plays again from the start.
            if (state == Player.STATE_ENDED) {
                cancelProgressUpdates(PlayerController.this);

                // Pause the player
                ExoPlayerImpl exoPlayer = (ExoPlayerImpl) getPlayer(PlayerController.this);
                exoPlayer.w();
                exoPlayer.t(1, false);

                // Seek back to the default position of the current item
                ExoPlayerImpl seekingPlayer = (ExoPlayerImpl) getPlayer(PlayerController.this);
                int index = seekingPlayer.f();
                seekingPlayer.w();
                // An index of -1 skips the seek, and so does an index beyond a non-empty timeline.
                if (index != -1) {
                    g2.a_2.c(index >= 0);
                    Timeline timeline = seekingPlayer.W.a;
                    if (timeline.p() || index < timeline.o()) {
                        j2.e_2 analyticsCollector = seekingPlayer.s;
                        if (!analyticsCollector.i) {
                            j2.a_2 eventTime = analyticsCollector.f();
                            analyticsCollector.i = true;
                            analyticsCollector.k(eventTime, -1, new d4.a_2(29));
                        }
                        seekingPlayer.D++;
                        // While l() is true the seek is skipped, and only an update carrying the
                        // unchanged info is posted to the application thread.
                        if (seekingPlayer.l()) {
                            g2.a_2.w("ExoPlayerImpl", "seekTo ignored because an ad is playing");
                            androidx.media3.exoplayer.i0_2 playbackInfoUpdate = new androidx.media3.exoplayer.i0_2(seekingPlayer.W);
                            playbackInfoUpdate.c(1);
                            ExoPlayerImpl updatedPlayer = seekingPlayer.k.a;
                            updatedPlayer.j.c(new androidx.compose.ui.contentcapture.a_2(updatedPlayer, 2, playbackInfoUpdate));
                        } else {
                            d1_2 info = seekingPlayer.W;
                            int playbackState = info.e;
                            // By operator precedence this reads state 3, or state 4 with a
                            // non-empty timeline. Either case moves the info to state 2 before the
                            // seek; other states keep it as it is.
                            d1_2 newInfo = playbackState == 3 || playbackState == 4 && !timeline.p() ? seekingPlayer.W.h(2) : info;
                            int oldIndex = seekingPlayer.f();
                            d1_2 seekInfo = seekingPlayer.n(newInfo, timeline, seekingPlayer.o(timeline, index, -9223372036854775807L));
                            l0_2 internalPlayer = seekingPlayer.l;
                            long positionUs = y_2.D(-9223372036854775807L);
                            // Sends the seek to window index, with the sentinel position, to the
                            // internal player, then publishes seekInfo along with the previous
                            // window index.
                            internalPlayer.h.a(3, new androidx.media3.exoplayer.k0(timeline, index, positionUs)).b();
                            seekingPlayer.u(seekInfo, 0, true, 1, seekingPlayer.h(seekInfo), oldIndex);
                        }
                    }
                }
            }

            // Runs for every state, so the listener also gets onEnded when playback really ends.
            notifyStateChanged(PlayerController.this, state);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // The listener callback is posted, but the progress timer is started or cancelled
            // right away here.
            PlayerListener listener = peekListener(PlayerController.this);

            if (null != listener) {
                ExecutorUtils.post(() -> listener.onIsPlayingChanged(isPlaying));

                if (isPlaying) {
                    startProgressUpdates(PlayerController.this, listener);
                } else {
                    cancelProgressUpdates(PlayerController.this);
                }
            }
        }

        // The remaining engine events are received but not forwarded.
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {}

        @Override
        public void onAvailableCommandsChanged(g0_2 availableCommands) {}

        @Override
        public void onCues(f2.c_2 cueGroup) {}

        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

        public void onDeviceVolumeChanged(int volume, boolean muted) {}

        @Override
        public void onEvents(Player player, h0_2 events) {}

        @Override
        @Deprecated
        public void onLoadingChanged(boolean isLoading) {}

        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {}

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

        @Override
        public void onMetadata(Metadata metadata) {}

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        @Override
        public void onPlaybackSuppressionReasonChanged(int reason) {}

        @Override
        public void onPlayerError(PlaybackException error) {}

        @Override
        public void onPlayerErrorChanged(PlaybackException error) {}

        @Override
        @Deprecated
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}

        @Override
        @Deprecated
        public void onPositionDiscontinuity(int reason) {}

        @Override
        public void onRenderedFirstFrame() {}

        public void onRepeatModeChanged(int repeatMode) {}

        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {}

        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}

        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

        @Override
        public void onSurfaceSizeChanged(int width, int height) {}

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {}

        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}

        @Override
        public void onTracksChanged(Tracks tracks) {}

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {}

        public void onVolumeChanged(float volume) {}

        @Override
        @Deprecated
        public void onCues(List cues) {}

        @Override
        public void onPositionDiscontinuity(j0_2 oldPosition, j0_2 newPosition, int reason) {}
    };

    /**
     * The position is reported every 200 ms, and the first report has no delay.
     */
    private static final int UPDATE_INTERVAL_MS = 200;
    private static final int EMPTY_DELAY = 0;

    /**
     * Weak reference to the listener receiving the playback events.
     */
    private WeakReference<PlayerListener> listenerRef;

    /**
     * Media item currently loaded in the player.
     */
    private MediaItem currentUri;

    /**
     * There is one Timer per controller, kept for the controller's whole life; release cancels
     * the current task and the timer itself.
     */
    private final Timer progressTimer = new Timer();
    private TimerTask progressTask;

    /**
     * Returns null after release; the progress task checks for that before reading the position.
     */
    public static ExoPlayer getPlayer(@NonNull PlayerController controller) {
        return controller.player;
    }

    /**
     * Receives the playback events of the current video.
     */
    public interface PlayerListener {
        /**
         * Invoked when the player is buffering.
         */
        void onBuffering();

        /**
         * Invoked when the player is ready.
         */
        void onReady();

        /**
         * Invoked when the player starts or stops playing.
         * @param isPlaying true for player ready, set to play and not suppressed.
         */
        void onIsPlayingChanged(boolean isPlaying);

        /**
         * Invoked when the player is idle.
         */
        void onStop();

        /**
         * Invoked when the playback ended, or when the listener is detached from the video.
         */
        void onEnded();

        /**
         *
         * @param progress current playback position.
         */
        void onPositionChanged(long progress);
    }
}
