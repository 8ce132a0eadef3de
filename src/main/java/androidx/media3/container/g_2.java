package androidx.media3.container;

import androidx.media3.common.b0_2;

import util.Checks;

/**
 * Holds a latitude and longitude pair that is checked at construction and compared by exact float
 * equality. Values that pass the check are immutable afterwards.
 */
public final class g_2 implements b0_2 {
    public final float a;
    public final float b;

    public g_2(float latitude, float longitude) {
        // Bounds are inclusive, so 90 passes and 90.1 fails; NaN fails because every comparison
        // with it is false.
        Checks.checkArgument("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.a = latitude;
        this.b = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || g_2.class != obj.getClass()) return false;
        g_2 other = (g_2) obj;
        return this.a == other.a && this.b == other.b;
    }

    @Override
    public final int hashCode() {
        int result = Float.valueOf(a).hashCode();
        // Seeds 17 (31·17 = 527) and then folds in each float with a factor of 31.
        result = 31 * (result + 527) + Float.valueOf(b).hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + a + ", longitude=" + b;
    }
}
