// Stand-in for the uni-app x runtime: JS number semantics on kotlin.Number (operators, formatting, parseInt, Math).
package io.dcloud.uts

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.floor

private fun isIntegral(n: Number) = n is Int || n is Long || n is Short || n is Byte

/** Canonical JS number: whole values become Int (Long beyond Int, up to 2^53), others stay Double. */
internal fun jsNum(l: Long): Number = if (l in Int.MIN_VALUE..Int.MAX_VALUE) l.toInt() else l

internal fun jsNum(d: Double): Number =
    if (d.isFinite() && d == floor(d) && abs(d) <= 9007199254740992.0) jsNum(d.toLong()) else d

internal fun jsNum(n: Number): Number = if (isIntegral(n)) jsNum(n.toLong()) else jsNum(n.toDouble())

/** JS text of a number: no ".0" on whole values, exponent form like "1e-7" outside JS's plain range. */
internal fun numStr(n: Number): String {
    if (isIntegral(n)) return n.toString()
    val d = n.toDouble()
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return if (d > 0) "Infinity" else "-Infinity"
    if (d == 0.0) return "0"
    val a = abs(d)
    if (a >= 1e-6 && a < 1e21) return BigDecimal(d.toString()).stripTrailingZeros().toPlainString()
    val s = d.toString().replace(".0E", "E")
    val e = s.indexOf('E')
    return s.substring(0, e) + "e" + (if (s[e + 1] == '-') "" else "+") + s.substring(e + 1)
}

/**
 * Whole operands use Long arithmetic, so a result past 2^63 wraps around, unlike JS, which gives
 * an approximate double.
 */
private inline fun arith(a: Number, b: Number, l: (Long, Long) -> Long, d: (Double, Double) -> Double): Number =
    if (isIntegral(a) && isIntegral(b)) jsNum(l(a.toLong(), b.toLong())) else jsNum(d(a.toDouble(), b.toDouble()))

operator fun Number.plus(other: Number): Number = arith(this, other, { x, y -> x + y }, { x, y -> x + y })
operator fun Number.plus(other: String): String = numStr(this) + other
operator fun Number.minus(other: Number): Number = arith(this, other, { x, y -> x - y }, { x, y -> x - y })
operator fun Number.times(other: Number): Number = arith(this, other, { x, y -> x * y }, { x, y -> x * y })
operator fun Number.div(other: Number): Number = jsNum(this.toDouble() / other.toDouble())
operator fun Number.inc(): Number = this.plus(1)
operator fun Number.dec(): Number = this.minus(1)
/**
 * Double.compareTo orders NaN above every number and equal to itself, unlike JS, where any
 * comparison with NaN is false.
 */
operator fun Number.compareTo(other: Number): Int =
    if (isIntegral(this) && isIntegral(other)) this.toLong().compareTo(other.toLong()) else this.toDouble().compareTo(other.toDouble())

/** Compares by numeric value whatever the box type; false when [a] is not a number. */
fun numberEquals(a: Any?, b: Number): Boolean =
    a is Number && if (isIntegral(a) && isIntegral(b)) a.toLong() == b.toLong() else a.toDouble() == b.toDouble()

/** JS Number.prototype.toString(radix). */
fun Number.toString(radix: Number): String {
    val r = radix.toInt()
    if (r == 10) return numStr(this)
    if (isIntegral(this)) return java.lang.Long.toString(this.toLong(), r)
    val d = this.toDouble()
    if (!d.isFinite()) return numStr(d)
    val sb = StringBuilder(if (d < 0) "-" else "")
    val a = abs(d)
    val whole = floor(a)
    sb.append(BigDecimal(whole).toBigInteger().toString(r))
    var frac = a - whole
    if (frac > 0) {
        sb.append('.')
        var n = 0
        while (frac > 0 && n < 20) {
            frac *= r
            val digit = floor(frac).toInt()
            sb.append(Character.forDigit(digit, r))
            frac -= digit
            n++
        }
    }
    return sb.toString()
}

/** JS toFixed: rounds the exact binary value half up, e.g. 19.9 → "19.90". */
fun Number.toFixed(digits: Number): String {
    val bd = if (isIntegral(this)) BigDecimal(this.toLong()) else {
        val d = this.toDouble()
        if (!d.isFinite()) return numStr(d)
        BigDecimal(d)
    }
    val s = bd.setScale(digits.toInt(), RoundingMode.HALF_UP).toPlainString()
    return if (s.startsWith("-") && s.trimStart('-').all { it == '0' || it == '.' }) s.substring(1) else s
}

/** JS parseInt: leading digits of [string] in [radix]; NaN when there are none. */
fun parseInt(string: String, radix: Number = 10): Number {
    var s = string.trim()
    var r = radix.toInt()
    var sign = ""
    if (s.startsWith("-") || s.startsWith("+")) { if (s[0] == '-') sign = "-"; s = s.substring(1) }
    if ((r == 16 || r == 0) && (s.startsWith("0x") || s.startsWith("0X"))) { s = s.substring(2); r = 16 }
    if (r == 0) r = 10
    if (r !in 2..36) return Double.NaN
    val digits = s.takeWhile { Character.digit(it, r) >= 0 }
    if (digits.isEmpty()) return Double.NaN
    val v = BigInteger(sign + digits, r)
    return if (v.bitLength() < 63) jsNum(v.toLong()) else v.toDouble()
}

object Math {
    fun random(): Number = kotlin.random.Random.nextDouble()
}
