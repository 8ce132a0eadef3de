/*
 * Compose stand-in (stubs/): snapshot collections. SnapshotStateList (renamed snapshots.o_2) and
 * SnapshotStateMap (renamed snapshots.r) record reads for the composing composition and report
 * every change, so a composition that read them composes again. StateListIterator (renamed
 * snapshots.u) is the list's iterator.
 */
package androidx.compose.runtime.snapshots

import androidx.compose.runtime.StateTracking

open class o_2<T>() : AbstractMutableList<T>(), RandomAccess {
    private val items = ArrayList<T>()

    override val size: Int get() { StateTracking.read(this); return items.size }

    override fun get(index: Int): T { StateTracking.read(this); return items[index] }

    override fun set(index: Int, element: T): T {
        val old = items.set(index, element)
        if (old != element) StateTracking.written(this)
        return old
    }

    override fun add(index: Int, element: T) { items.add(index, element); StateTracking.written(this) }

    override fun removeAt(index: Int): T { val old = items.removeAt(index); StateTracking.written(this); return old }

    override fun clear() {
        if (items.isEmpty()) return
        items.clear(); StateTracking.written(this)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        if (elements.isEmpty()) return false
        items.addAll(elements); StateTracking.written(this); return true
    }

    override fun iterator(): MutableIterator<T> = u(this, 0)
    override fun listIterator(): MutableListIterator<T> = u(this, 0)
    override fun listIterator(index: Int): MutableListIterator<T> = u(this, index)

    /** A plain copy of the current items. */
    fun toList(): List<T> { StateTracking.read(this); return ArrayList(items) }

    /** The readable record (getReadable): `c` holds the current items. */
    fun e(): Record<T> = Record(toList())

    class Record<T>(@JvmField val c: List<T>)
}

/** SnapshotStateList is the real name of o_2. */
typealias SnapshotStateList<T> = o_2<T>

/** StateListIterator: walks the list by index, so it sees and makes changes through it. */
class u<T>(private val list: o_2<T>, private var index: Int) : MutableListIterator<T> {
    private var last = -1
    override fun hasNext() = index < list.size
    override fun hasPrevious() = index > 0
    override fun next(): T { if (!hasNext()) throw NoSuchElementException(); last = index; return list[index++] }
    override fun previous(): T { if (!hasPrevious()) throw NoSuchElementException(); last = --index; return list[index] }
    override fun nextIndex() = index
    override fun previousIndex() = index - 1
    override fun remove() { check(last >= 0); list.removeAt(last); if (last < index) index--; last = -1 }
    override fun set(element: T) { check(last >= 0); list[last] = element }
    override fun add(element: T) { list.add(index++, element); last = -1 }
}

fun <T> mutableStateListOf(vararg elements: T): SnapshotStateList<T> =
    o_2<T>().also { it.addAll(elements.asList()) }

/** SnapshotStateMap (renamed snapshots.r). */
open class r<K, V> : AbstractMutableMap<K, V>() {
    private val map = LinkedHashMap<K, V>()

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() { StateTracking.read(this); return map.entries }

    override val size: Int get() { StateTracking.read(this); return map.size }
    override fun get(key: K): V? { StateTracking.read(this); return map[key] }
    override fun containsKey(key: K): Boolean { StateTracking.read(this); return map.containsKey(key) }

    override fun put(key: K, value: V): V? {
        val had = map.containsKey(key)
        val old = map.put(key, value)
        if (!had || old != value) StateTracking.written(this)
        return old
    }

    override fun remove(key: K): V? {
        if (!map.containsKey(key)) return null
        val old = map.remove(key); StateTracking.written(this); return old
    }

    override fun clear() {
        if (map.isEmpty()) return
        map.clear(); StateTracking.written(this)
    }
}

typealias SnapshotStateMap<K, V> = r<K, V>

fun <K, V> mutableStateMapOf(vararg pairs: Pair<K, V>): SnapshotStateMap<K, V> =
    r<K, V>().also { m -> pairs.forEach { m[it.first] = it.second } }
