/*
 * Stand-in for the shrinker's name of a small interface from bcprov's org.bouncycastle.crypto
 * package that the shrinker also gave to an app class: an object that names itself, a() giving
 * the name. The controller client (androidx.media3.container.a_2) implements it with its
 * User-Agent.
 */
package org.bouncycastle.crypto;

public interface c_2 {
    /** The implementer's name. */
    String a();
}
