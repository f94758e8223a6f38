// Stand-in for the uni-app x runtime: JS string methods on kotlin.String and UTSRegExp.
package io.dcloud.uts

import java.util.regex.Matcher
import java.util.regex.Pattern

private fun clampIndex(n: Number, len: Int): Int {
    val d = n.toDouble()
    return if (d.isNaN()) 0 else d.coerceIn(0.0, len.toDouble()).toInt()
}

/** JS substring: indexes are clamped to the string and swapped when start > end. */
fun String.substring(start: Number, end: Number = this.length): String {
    val a = clampIndex(start, length)
    val b = clampIndex(end, length)
    return subSequence(minOf(a, b), maxOf(a, b)).toString()
}

fun String.padStart(targetLength: Number, padString: String = " "): String {
    val n = targetLength.toInt() - length
    if (n <= 0 || padString.isEmpty()) return this
    val pad = StringBuilder()
    while (pad.length < n) pad.append(padString)
    return pad.substring(0, n) + this
}

/** JS split on a literal separator; "" splits into characters. */
fun String.split(separator: String): UTSArray<String> {
    val parts = UTSArray<String>()
    if (separator.isEmpty()) { for (c in this) parts.add(c.toString()); return parts }
    var from = 0
    while (true) {
        val i = indexOf(separator, from)
        if (i < 0) { parts.add(subSequence(from, length).toString()); return parts }
        parts.add(subSequence(from, i).toString())
        from = i + separator.length
    }
}

fun String.includes(searchString: String): Boolean = contains(searchString)

/** JS charAt: the character as a String, "" when out of range. */
fun String.charAt(index: Number): String {
    val i = index.toInt()
    return if (i in 0 until length) this[i].toString() else ""
}

/** JS replace with a RegExp: every match with the g flag, else the first; `$1`, `$&` and `$$` work in [replacement]. */
fun String.replace(regex: UTSRegExp, replacement: String): String {
    val m = regex.pattern.matcher(this)
    val repl = jsReplacement(replacement)
    return if (regex.global) m.replaceAll(repl) else m.replaceFirst(repl)
}

private fun jsReplacement(r: String): String {
    val sb = StringBuilder()
    var i = 0
    while (i < r.length) {
        val c = r[i]
        when {
            c == '\\' -> sb.append("\\\\")
            c == '$' && i + 1 < r.length && r[i + 1].isDigit() -> sb.append('$')
            c == '$' && i + 1 < r.length && r[i + 1] == '&' -> { sb.append("$0"); i++ }
            c == '$' && i + 1 < r.length && r[i + 1] == '$' -> { sb.append("\\$"); i++ }
            c == '$' -> sb.append("\\$")
            else -> sb.append(c)
        }
        i++
    }
    return sb.toString()
}

fun String.Companion.fromCharCode(vararg codes: Number): String =
    codes.joinToString("") { (it.toDouble().toLong() and 0xFFFF).toInt().toChar().toString() }

/** A JS regular expression (flags g, i, m, s). */
open class UTSRegExp(source: String, flags: String = "") {
    internal val global = 'g' in flags
    internal val pattern: Pattern = Pattern.compile(source,
        (if ('i' in flags) Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE else 0) or
            (if ('m' in flags) Pattern.MULTILINE else 0) or (if ('s' in flags) Pattern.DOTALL else 0))
    var lastIndex: Number = 0

    /** JS test; with the g flag it continues from lastIndex, as in JS. */
    fun test(string: String): Boolean {
        val m: Matcher = pattern.matcher(string)
        if (!global) return m.find()
        val from = lastIndex.toInt()
        if (from > string.length) { lastIndex = 0; return false }
        return if (m.find(from)) { lastIndex = m.end(); true } else { lastIndex = 0; false }
    }
}
