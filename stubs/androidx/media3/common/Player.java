/*
 * Stand-in for media3's Player interface (media3 is not served on Maven Central): the playback
 * states, the batch of events and the listener with the callbacks that the code overrides or calls.
 */
package androidx.media3.common;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    final class Events extends h0_2 {
        public Events(final FlagSet flags) {
            super(flags);
        }
    }

    /**
     * Every callback does nothing unless overridden, so a listener implements only the ones it needs.
     */
    interface Listener {
        default void onEvents(Player player, h0_2 events) {}

        default void onTimelineChanged(Timeline timeline, int reason) {}

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {}

        default void onTracksChanged(Tracks tracks) {}

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

        default void onIsLoadingChanged(boolean isLoading) {}

        @Deprecated
        default void onLoadingChanged(boolean isLoading) {}

        default void onAvailableCommandsChanged(g0_2 availableCommands) {}

        @Deprecated
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        default void onPlaybackStateChanged(int playbackState) {}

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

        default void onPlaybackSuppressionReasonChanged(int reason) {}

        default void onIsPlayingChanged(boolean isPlaying) {}

        default void onPlayerError(PlaybackException error) {}

        default void onPlayerErrorChanged(PlaybackException error) {}

        @Deprecated
        default void onPositionDiscontinuity(int reason) {}

        default void onPositionDiscontinuity(j0_2 oldPosition, j0_2 newPosition, int reason) {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        default void onAudioSessionIdChanged(int audioSessionId) {}

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

        default void onVideoSizeChanged(VideoSize videoSize) {}

        default void onSurfaceSizeChanged(int width, int height) {}

        default void onRenderedFirstFrame() {}

        @Deprecated
        default void onCues(List cues) {}

        default void onCues(f2.c_2 cueGroup) {}

        default void onMetadata(Metadata metadata) {}
    }
}
