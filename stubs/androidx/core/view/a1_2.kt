/*
 * Stand-in for a class the shrinker merged under androidx.core.view.a1_2; the code builds it as
 * a1_2(text, 6), an iterator over the characters of a text (what CharSequence.iterator() gives in
 * the Kotlin library). The int is the merged class's selector.
 */
package androidx.core.view

class a1_2(private val text: CharSequence, @Suppress("UNUSED_PARAMETER") kind: Int) : CharIterator() {
    private var index = 0

    override fun hasNext(): Boolean = index < text.length

    override fun nextChar(): Char {
        if (index >= text.length) throw NoSuchElementException()
        return text[index++]
    }
}
