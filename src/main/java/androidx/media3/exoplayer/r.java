package androidx.media3.exoplayer;

import android.content.ClipData;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.p8_2;
import com.google.firebase.encoders.EncodingException;

import im.crisp.client.external.notification.CrispNotificationClient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import access.AccessHelper;
import analytics.AnalyticsEventTime;
import analytics.PlaybackStatsAccumulator;
import captions.UserDataParser;
import cct.CctBackend;
import cctmodel.BatchRequest;
import cctmodel.BatchResponse;
import compat.ContentInfoHolder;
import contentinfo.PlatformContentBuilder;
import eventstore.SqlEventStore;
import extractor.CaptionUtil;
import extractor.StreamMetadata;
import extractor.TimestampConverter;
import httpresult.BackendResponse;
import inputconnection.CommitContentListener;
import inputconnection.ContentInfoImpl;
import items.CollectedItem;
import jsonencoding.EncoderConfig;
import jsonencoding.JsonEncoderContext;
import mediacodec.CodecInfo;
import mediacodec.CodecUtil;
import mediacodec.ScoreFunction;
import mediautil.ListenerEvent;
import mediautil.ParsableBytes;
import mediautil.SeiMessageConsumer;
import mediautil.Values;
import mp4.FragmentedExtractor;
import reflect.ReflectionUtil;
import scheduling.EventUploader;
import shared.ObjectHolder;
import support.LogSupport;
import sync.GuardedWork;
import tasks.CompletionListener;
import tasks.TaskHandle;
import trackselection.SelectionParameters;
import trackselection.TrackEntry;
import trackselection.TrackInfoFactory;
import transport.TransportTarget;

// Shared callback implementation; the type selects which behaviour runs.
public final class r implements ListenerEvent, TimestampConverter, com.google.common.base.n_2, CompletionListener, com.google.gson.internal.k_2, ScoreFunction, CommitContentListener, TrackInfoFactory, GuardedWork, SeiMessageConsumer {
    public final int type;
    public final Object target;

    public r(AnalyticsEventTime eventTime, Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public r(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public void consume(long timeUs, ParsableBytes data) {
        switch (this.type) {
            case 14:
                CaptionUtil.consume(timeUs, data, ((UserDataParser) this.target).outputs);
                return;
            case 15:
                CaptionUtil.consumeCcData(timeUs, data, ((UserDataParser) this.target).outputs);
                return;
            default:
                CaptionUtil.consume(timeUs, data, ((FragmentedExtractor) this.target).ceaOutputs);
                return;
        }
    }

    @Override
    public ImmutableList create(int periodIndex, androidx.media3.common.p0_2 timeline, int[] firstAdGroupIndices) {
        SelectionParameters player = (SelectionParameters) this.target;
        ImmutableList.Builder builder = ImmutableList.builder();
        int nextAdGroupIndex = 0;
        while (nextAdGroupIndex < timeline.a) {
            builder.add(new TrackEntry(periodIndex, timeline, nextAdGroupIndex, player, firstAdGroupIndices[nextAdGroupIndex]));
            nextAdGroupIndex++;
        }
        return builder.build();
    }

    @Override
    public void accept(Object t) {
        ((ImmutableList.Builder) this.target).add((CollectedItem) t);
    }

    @Override
    public Object apply(Object o) {
        switch (this.type) {
            case 7:
                ((com.google.common.cache.v_2) this.target).b.l(o);
                return o;
            default:
                return ((com.google.common.collect.b0_2) ((p8_2) ((com.google.common.collect.h_2) this.target).c).e).get(o);
        }
    }

    @Override
    public int score(Object obj) {
        androidx.media3.common.o_2 track = (androidx.media3.common.o_2) this.target;
        CodecInfo format = (CodecInfo) obj;
        if (!(format.mimeType.equals(track.n) || format.mimeType.equals(CodecUtil.getAlternativeMimeType(track)))) {
            return 0;
        }
        return !format.isFormatSupported(track, false) || !format.isFormatCompatible(track) ? 0 : 1;
    }

    @Override
    public void onComplete(TaskHandle task) {
        switch (this.type) {
            case 9:
                com.google.firebase.messaging.d0_2.c((Intent) this.target);
                return;
            case 10:
                ((com.google.firebase.messaging.f0_2) this.target).b.c(null);
                return;
            case 11:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            default:
                CrispNotificationClient.b((CrispNotificationClient.a_2) this.target, task);
                return;
        }
    }

    @Override
    public boolean onCommitContent(ContentInfoHolder codeCallback, int index, Bundle opts) {
        AppCompatEditText editTexttarget = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (index & 1) != 0) {
            try {
                ((ContentInfoImpl) codeCallback.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable inputContentInfo = (Parcelable) ((ContentInfoImpl) codeCallback.impl).getInputContentInfo();
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ContentInfoImpl contentInfo = (ContentInfoImpl) codeCallback.impl;
        ClipData clip = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        androidx.core.view.c_2 builder;
        if (sdkInt >= 31) {
            builder = new PlatformContentBuilder(clip, 2);
        } else {
            androidx.core.view.d_2 compatBuilder = new androidx.core.view.d_2();
            builder = compatBuilder;
            compatBuilder.b = clip;
            compatBuilder.c = 2;
        }
        builder.d(contentInfo.getLinkUri());
        builder.setExtras(opts);
        return androidx.core.view.x0_2.j(editTexttarget, builder.build()) == null;
    }

    @Override
    public long convert(long positionUs) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        return Values.constrain((metadata.sampleRate * positionUs) / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    @Override
    public Object execute() {
        switch (this.type) {
            case 26:
                SqlEventStore eventStore = ((EventUploader) this.target).eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            default:
                com.google.firebase.messaging.t holder = (com.google.firebase.messaging.t) this.target;
                for (TransportTarget context : (Iterable<TransportTarget>) ((SqlEventStore) holder.c).inTransaction(new org.bouncycastle.jce.provider.c_2(22))) {
                    ((ObjectHolder) holder.d).schedule(context, 1, false);
                }
                return null;
        }
    }

    @Override
    public Object g() {
        Object target = null;
        switch (this.type) {
            case 12:
                Constructor constructor = (Constructor) this.target;
                try {
                    target = constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    com.sun.jna.a_2.h("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    AccessHelper accessHelper = ReflectionUtil.accessHelper;
                    com.sun.jna.a_2.h("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
                return target;
            default:
                Class instanceClass = (Class) this.target;
                try {
                    target = com.google.gson.internal.s.a.a(instanceClass);
                } catch (Exception e) {
                    com.sun.jna.a_2.h(androidx.compose.runtime.b_2.j("Unable to create instance of ", instanceClass,
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."),
                            e);
                }
                return target;
        }
    }

    public BackendResponse sendRequest(ObjectHolder request) throws IOException {
        CctBackend backend = (CctBackend) this.target;
        URL url = (URL) request.first;
        String tag = LogSupport.tag("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.third;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            BatchRequest batchRequest = (BatchRequest) request.second;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            EncoderConfig config = (EncoderConfig) backend.encoder.b;
            JsonEncoderContext encoderContext = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders,
                    config.fallbackEncoder, config.ignoreNulls);
            encoderContext.add(batchRequest);
            encoderContext.finish();
            encoderContext.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            LogSupport.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            LogSupport.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        String statusTag = LogSupport.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        LogSupport.info("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        LogSupport.info("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new BackendResponse(responseCode, new URL(connection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            long nextRequestMillis = BatchResponse.fromReader(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
            return new BackendResponse(responseCode, null, nextRequestMillis);
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((Player.Listener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            case 1:
                ((Player.Listener) obj).onCues((f2.c_2) this.target);
                return;
            case 2:
                ((Player.Listener) obj).onMediaMetadataChanged(((a0_2) this.target).a.L);
                return;
            case 3:
                ((Player.Listener) obj).onMetadata((Metadata) this.target);
                return;
            case 4:
                ((Player.Listener) obj).onCues((List) this.target);
                return;
            case 17:
                ((PlaybackStatsAccumulator) obj).playbackError = (PlaybackException) this.target;
                return;
            default:
                f counters = (f) this.target;
                PlaybackStatsAccumulator accumulator = (PlaybackStatsAccumulator) obj;
                accumulator.droppedFrameCount += counters.g;
                accumulator.renderedFrameCount += counters.e;
                return;
        }
    }
}
