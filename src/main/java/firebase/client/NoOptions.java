/*
 * Options value that carries no settings and is shared through INSTANCE. Equality accepts only
 * NoOptions objects. The hash comes from a fixed array of false and null entries, so every
 * instance hashes to the same number.
 */
package firebase.client;

import cache.CachedResult;

import java.util.Arrays;

public final class NoOptions {
  public static final NoOptions INSTANCE = new NoOptions();

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof NoOptions) {
      return CachedResult.equal(null, null)
          && CachedResult.equal(null, null)
          && CachedResult.equal(null, null)
          && CachedResult.equal(null, null)
          && CachedResult.equal(null, null);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(
        new Object[] {
          false, false, null, false, false, null, null, null, null
        });
  }
}
