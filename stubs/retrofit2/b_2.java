/*
 * Stand-in for the shrinker's name of retrofit2.BuiltInConverters (served by retrofit): the
 * converter retrofit puts first, for raw bodies. retrofit2.r0_2 hands a raw ResponseBody or Void
 * return type straight through, so it keeps no state.
 */
package retrofit2;

public final class b_2 {
    /** The int is the shrinker's merged-class selector. */
    public b_2(int kind) {
    }
}
