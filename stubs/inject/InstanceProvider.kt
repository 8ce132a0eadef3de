/*
 * Stand-in for the provider type of datatransport's bundled dagger (inject.InstanceProvider;
 * datatransport is not served): gives an instance on each get().
 */
package inject

fun interface InstanceProvider {
    fun get(): Any?
}
