/*
 * Gathers many small, mostly inert interface implementations and two static helpers in one class.
 * interpolateLookup maps a value through a pair of parallel tables using binary search and linear
 * interpolation, and getLookupTable lazily allocates the shared table array. The media methods
 * describe a source that has no data, is always ready and cannot be seeked, and the
 * extractor-output methods reject any seek table or track. The remaining methods create SHA-256
 * digests, write a GIF's raw bytes to a file, rewrap component specs with a new factory and read
 * an AtomicLong.
 */
package material.shape;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import androidx.fragment.app.j0_2;
import androidx.transition.a0_2;

import app.core.ApiClient;
import app.core.SampleReader;

import bytes.BufferWriter;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.z_2;
import com.google.firebase.components.ComponentRegistrar;

import components.ComponentSpec;

import decoder.InputBuffer;

import digest.DigestContainer;

import encoding.DataEncoder;
import encoding.Options;

import events.Callback;

import extractor.ExtractorSink;

import gif.AnimatedGif;
import gif.FrameLoader;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

import logging.AppLogger;

import playback.PlaybackListener;

import pool.ObjectFactory;

import stream.SeekTable;
import stream.Seeker;
import stream.StreamInput;
import stream.TrackSink;
import stream.UnseekableTable;

public class CompatHelper implements SampleReader, androidx.compose.ui.text.font.x_2, com.google.common.base.n_2, Callback, org.bouncycastle.jcajce.provider.asymmetric.x509.a_2, ExtractorSink, ObjectFactory, PlaybackListener, Seeker, DataEncoder {
    /**
     * On the first call this allocates a 91-entry array in another class's static field. Every
     * later call returns that same array, and a freshly allocated array holds only zeros until it
     * is filled elsewhere.
     */
    public static final float[] getLookupTable() {
        float[] table = androidx.compose.animation.core.o_2.s;
        if (table == null) {
            table = androidx.compose.animation.core.o_2.s = new float[91];
        }
        return table;
    }

    /**
     * lookupTable must be sorted ascending for the binary search to work. comparisionTable must be
     * at least as long, because indexes found in one table are used in the other. The sign is
     * stripped from input before the search and put back on the result.
     */
    public static final float interpolateLookup(float input, float[] lookupTable, float[] comparisionTable) {
        float absInput = Math.abs(input);
        float sign = Math.signum(input);
        int lookupIndex = Arrays.binarySearch(lookupTable, absInput);
        if (lookupIndex < 0) {
            int insertionPoint = -(lookupIndex + 1);
            // Past the last entry, the result extrapolates along the line from the origin through
            // the last pair. For example, tables {1,2} and {10,30} with input 4 give 30/2*4 = 60.
            // A zero last input returns 0.
            if (insertionPoint - 1 >= lookupTable.length - 1) {
                float limitA = (float) lookupTable[lookupTable.length - 1];
                float limitB = (float) comparisionTable[lookupTable.length - 1];
                if (limitA == 0) {
                    return 0;
                }
                return limitB / limitA * input;
            }
            float lowerInput;
            float targetSlope;
            float limitSlope;
            float upperOutput;
            // Below the first entry, interpolation runs from (0, 0) to the first pair.
            if (insertionPoint - 1 == -1) {
                lowerInput = 0;
                targetSlope = (float) lookupTable[0];
                limitSlope = 0;
                upperOutput = (float) comparisionTable[0];
            } else {
                lowerInput = (float) lookupTable[insertionPoint - 1];
                targetSlope = (float) lookupTable[insertionPoint];
                limitSlope = (float) comparisionTable[insertionPoint - 1];
                upperOutput = (float) comparisionTable[insertionPoint];
            }
            // If both neighbouring inputs are equal the ratio is set to 0, which avoids dividing
            // by zero, and the ratio is clamped to 0..1. With the tables above, input -1.5 gives
            // insertion point 1, ratio 0.5 and result -(10 + 0.5*20) = -20.
            float ratio = (lowerInput == targetSlope) ? 0 : (absInput - lowerInput) / (targetSlope - lowerInput);
            return sign * (limitSlope + Math.max(0, Math.min(1, ratio)) * (upperOutput - limitSlope));
        }
        // On an exact match, the paired output is returned with the input's sign.
        return (float) comparisionTable[lookupIndex] * sign;
    }

    @Override
    public int readData(ApiClient apiClient, InputBuffer buffer, int flags) {
        buffer.flags = 4;
        return -4;
    }

    @Override
    public int skipData(long timeUs) {
        // Nothing is ever skipped, so the method always reports zero.
        return 0;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public long read(StreamInput mediaChunk) {
        return -1L;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void startSeek(long timeUs) {

    }

    @Override
    public void setSeekTable(SeekTable seekMap) {
        // This class accepts no seek table and no tracks; calling any of those methods throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public SeekTable createSeekTable() {
        // Reports a stream that cannot be seeked.
        return new UnseekableTable(-9223372036854775807L);
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attach(j0_2 defaultTrackSelector) {

    }

    @Override
    public TrackSink track(int id, int type) {
        throw new UnsupportedOperationException();
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // GET_SIGNATURES asks for the signatures field. A package that is not installed causes
        // NameNotFoundException.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public static volatile CompatHelper instance;

    @Override
    public Object create() {
        // If the platform lacks SHA-256, the failure is logged and null is returned instead of
        // throwing, so callers must handle a null object.
        try {
            return new DigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            AppLogger.log(e);
            return null;
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Encoding always works from the source data.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // data must be a resource wrapper holding an AnimatedGif; any other type fails with
        // ClassCastException.
        AnimatedGif drawable = (AnimatedGif) ((z_2) data).get();
        try {
            BufferWriter.toFile(
                    ((FrameLoader) drawable.state.frameLoader).decoder.rawData.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // A failed write is reported by returning false and is never thrown. It is logged only
            // when warnings are enabled for this tag.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return false;
    }

    public java.util.List wrapComponents(final ComponentRegistrar componentRegistrar) {
        java.util.List<ComponentSpec> registrars = new java.util.ArrayList();

        for (ComponentSpec registrar : (java.util.List<ComponentSpec>) componentRegistrar.getComponents()) {
            String name = registrar.name;
            // Only named components are rebuilt. They keep every field but get a factory that
            // wraps the name and the original spec. Unnamed specs pass through unchanged, and the
            // list keeps its original order.
            if (name != null) {
                a0_2 componentRegistrarFactory =
                        new a0_2(
                                name,
                                6,
                                registrar);
                registrar = new ComponentSpec(
                        name,
                        registrar.interfaces,
                        registrar.dependencies,
                        registrar.instantiation,
                        registrar.type,
                        componentRegistrarFactory,
                        registrar.events);
            }
            registrars.add(registrar);
        }
        return (registrars);
    }

    @Override
    public Object apply(Object input) {
        // input must be an AtomicLong. Its current value is returned boxed as a Long.
        return ((AtomicLong) input).get();
    }
}
