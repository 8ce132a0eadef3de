/*
 * Stand-in for the shrinker's name of the group collection of kotlin.text's MatcherMatchResult
 * (served by kotlin-stdlib): a(index) is get(index), the group at that index or null.
 */
package kotlin.text;

public interface i_2 {
    /** get(index). */
    MatchGroup a(Integer index);
}
