// Stand-in for the uni-app x runtime: JS Date on the host's virtual clock, fields read in local time.
package io.dcloud.uts

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

open class Date {
    private val time: Double

    /** The current moment of the host clock ([HostLoop.now]). */
    constructor() { time = HostLoop.now().toDouble() }

    /** Parses ISO-8601 ("2024-03-05T09:07:00Z", "…+08:00", "2024-03-05 09:07:00" local, "2024-03-05" UTC); NaN time if invalid. */
    constructor(dateStr: String) { time = parse(dateStr) }

    companion object {
        fun now(): Number = HostLoop.now()

        private val iso = Regex("^(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d+))?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?$")

        private fun parse(text: String): Double {
            val m = iso.matchEntire(text.trim()) ?: return Double.NaN
            val g = m.groupValues
            return try {
                val ms = g[7].padEnd(3, '0').take(3).ifEmpty { "0" }.toInt()
                val local = LocalDateTime.of(g[1].toInt(), g[2].toInt(), g[3].toInt(),
                    g[4].ifEmpty { "0" }.toInt(), g[5].ifEmpty { "0" }.toInt(), g[6].ifEmpty { "0" }.toInt(), ms * 1_000_000)
                val zone: ZoneId = when {
                    g[8] == "Z" -> ZoneOffset.UTC
                    g[8].isNotEmpty() -> ZoneOffset.of(if (':' in g[8]) g[8] else g[8].substring(0, 3) + ":" + g[8].substring(3))
                    // Slash dates reach this branch too, so "2024/03/05" becomes UTC midnight,
                    // whereas JS engines read that non-ISO form as local midnight.
                    g[4].isEmpty() -> ZoneOffset.UTC          // a date-only form is UTC in JS
                    else -> ZoneId.systemDefault()
                }
                local.atZone(zone).toInstant().toEpochMilli().toDouble()
            } catch (_: Exception) { Double.NaN }
        }
    }

    private fun local(pick: (ZonedDateTime) -> Int): Number =
        if (time.isNaN()) Double.NaN else pick(Instant.ofEpochMilli(time.toLong()).atZone(ZoneId.systemDefault()))

    fun getTime(): Number = jsNum(time)
    fun getFullYear(): Number = local { it.year }
    /** 0-based month, as in JS. */
    fun getMonth(): Number = local { it.monthValue - 1 }
    fun getDate(): Number = local { it.dayOfMonth }
    fun getHours(): Number = local { it.hour }
    fun getMinutes(): Number = local { it.minute }

    internal fun toISOString(): String = if (time.isNaN()) "Invalid Date" else
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(Instant.ofEpochMilli(time.toLong()).atOffset(ZoneOffset.UTC))

    /**
     * Gives java.time's ISO form with a zone id, not the "Tue Mar 05 2024 09:07:00 GMT+0800" style
     * of JS Date.
     */
    override fun toString(): String = if (time.isNaN()) "Invalid Date" else Instant.ofEpochMilli(time.toLong()).atZone(ZoneId.systemDefault()).toString()
}
