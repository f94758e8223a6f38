// Stand-in for the uni-app x runtime: UTSArray (a JS array), Map (a JS Map) and the _uA/_uM literals.
package io.dcloud.uts

/** A JS-style array; it is also a java.util.ArrayList. */
open class UTSArray<T>() : ArrayList<T>() {
    val length: Number get() = size

    operator fun get(index: Number): T = super.get(index.toInt())

    fun push(vararg items: T): Number { items.forEach { add(it) }; return size }

    fun pop(): T? = if (isEmpty()) null else removeAt(size - 1)

    fun concat(vararg others: List<T>): UTSArray<T> = UTSArray<T>().also { r -> r.addAll(this); others.forEach { r.addAll(it) } }

    /** Index of the first match, or -1; the result is a boxed Int, so `idx != -1` works. */
    fun findIndex(predicate: (T) -> Boolean): Number {
        for (i in 0 until size) if (predicate(super.get(i))) return i
        return -1
    }

    fun filter(predicate: (T) -> Boolean): UTSArray<T> = UTSArray<T>().also { r -> for (x in this) if (predicate(x)) r.add(x) }

    fun <R> map(transform: (T) -> R): UTSArray<R> = UTSArray<R>().also { r -> for (x in this) r.add(transform(x)) }

    /**
     * This walks a copy, so elements changed or added during the callback are not seen, unlike JS,
     * which reads each index live.
     */
    fun forEach(callback: (T) -> Unit) { for (x in ArrayList(this)) callback(x) }

    fun join(separator: String = ","): String = joinToString(separator) { if (it == null) "" else if (it is Number) numStr(it) else it.toString() }
}

/** A JS-style ordered Map; it is also a read-only kotlin Map. Covariant in V, like kotlin's Map. */
open class Map<K, out V> private constructor(private val inner: LinkedHashMap<K, @UnsafeVariance V>) : kotlin.collections.Map<K, V> by inner {
    constructor() : this(LinkedHashMap())

    fun set(key: K, value: @UnsafeVariance V): Map<K, V> { inner[key] = value; return this }

    /** Calls [callback] with (value, key) for each entry, in insertion order. */
    fun forEach(callback: (value: V, key: K) -> Unit) { for ((k, v) in LinkedHashMap(inner)) callback(v, k) }

    override fun equals(other: Any?): Boolean = inner == other
    override fun hashCode(): Int = inner.hashCode()
    override fun toString(): String = JSON.stringify(this)
}

/** Array literal. */
fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray<T>().also { a -> items.forEach { a.add(it) } }

/** Map literal (insertion-ordered). */
fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> = Map<K, V>().also { m -> pairs.forEach { m.set(it.first, it.second) } }
