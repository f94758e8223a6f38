// Stand-in for the uni-app x runtime: class/style normalisation and display helpers used by render functions.
package io.dcloud.uniapp.vue.shared

/** Normalises a class binding (String, array of strings/arrays, or Map of class -> condition) to "a b c". */
fun _nC(value: Any?): String {
    val out = ArrayList<String>()
    fun add(v: Any?) {
        when (v) {
            null -> {}
            is String -> v.split(' ').filter { it.isNotBlank() }.forEach { out.add(it) }
            is Map<*, *> -> for ((k, c) in v) if (isTrue(c)) add(k?.toString())
            is List<*> -> v.forEach { add(it) }
            is Array<*> -> v.forEach { add(it) }
            else -> add(v.toString())
        }
    }
    add(value)
    return out.joinToString(" ")
}

/** Style bindings are accepted and ignored by the text renderer. */
fun _nS(value: Any?): Any? = value

/** JS-like display text: null -> "", whole numbers without ".0". */
fun _tD(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is Double -> fmt(value)
    is Float -> fmt(value.toDouble())
    is Number -> value.toString()
    else -> value.toString()
}

private fun fmt(d: Double): String = when {
    d.isNaN() -> "NaN"
    d.isInfinite() -> if (d > 0) "Infinity" else "-Infinity"
    // From 1e15 for whole values, or 1e7 for fractions, Java's exponent form appears; JS keeps
    // plain digits below 1e21.
    d == Math.rint(d) && Math.abs(d) < 1e15 -> d.toLong().toString()
    else -> d.toString()
}

/** JS truthiness. */
fun isTrue(value: Any?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is String -> value.isNotEmpty()
    is Double -> !(value == 0.0 || value.isNaN())
    is Float -> !(value == 0f || value.isNaN())
    is Number -> value.toLong() != 0L
    else -> true
}
