/*
 * Stand-in for kotlin.collections.AbstractMap (served by kotlin-stdlib), which the shrinker moved
 * to this package: a read-only map whose entries a subclass gives. Its toString prints a key or a
 * value that is the map itself as "(this Map)" (MultiActionFunction variant 4 is that entry
 * printer), so it hands on to the served class.
 */
package maps;

public abstract class BaseMap<K, V> extends kotlin.collections.AbstractMap<K, V> {
    protected BaseMap() {
        super();
    }
}
