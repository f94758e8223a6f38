// Stand-in for the uni-app x runtime: console, timers, UTSAndroid.typeof and the byte types (ArrayBuffer, Uint8Array, TextDecoder).
package io.dcloud.uts

/** Prints to [HostLoop.out]: arguments joined by spaces, numbers as in JS, objects and arrays as JSON. */
object console {
    fun log(vararg args: Any?) = HostLoop.out.println(args.joinToString(" ") { show(it) })
    fun error(vararg args: Any?) = HostLoop.out.println(args.joinToString(" ") { show(it) })

    private fun show(v: Any?): String = when (v) {
        null -> "null"
        is String -> v
        is Number -> numStr(v)
        is UTSJSONObject, is UTSObject, is Collection<*>, is kotlin.collections.Map<*, *> ->
            try { JSON.stringify(v) } catch (_: Throwable) { v.toString() }
        else -> v.toString()
    }
}

/**
 * Timed on the virtual clock: the handler waits for HostLoop.advance, not for real time.
 */
fun setTimeout(handler: () -> Unit, timeout: Number = 0): Number = HostLoop.addTimer(timeout.toLong(), false, handler)
fun clearTimeout(timeoutId: Number?) { if (timeoutId != null) HostLoop.removeTimer(timeoutId.toInt()) }
fun setInterval(handler: () -> Unit, timeout: Number = 0): Number = HostLoop.addTimer(timeout.toLong(), true, handler)
fun clearInterval(intervalId: Number?) { if (intervalId != null) HostLoop.removeTimer(intervalId.toInt()) }

object UTSAndroid {
    /** JS typeof: "number", "string", "boolean", "function", else "object" (null included). */
    fun `typeof`(value: Any?): String = when (value) {
        is Number -> "number"
        is String, is Char -> "string"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }
}

/** Raw bytes (e.g. one chunk of a response body). */
open class ArrayBuffer(val bytes: ByteArray) {
    val byteLength: Number get() = bytes.size
}

/** Byte view over an [ArrayBuffer]. */
open class Uint8Array(val buffer: ArrayBuffer) {
    val length: Number get() = buffer.bytes.size
}

/** `stream = true`: more bytes follow, so a character cut at the end of this call waits for them. */
open class TextDecodeOptions(var stream: Boolean? = false)

/** Decodes bytes as UTF-8; a streaming call keeps an incomplete last character for the next call. */
open class TextDecoder(val encoding: String = "utf-8") {
    private val decoder = charset(encoding).newDecoder()
        .onMalformedInput(java.nio.charset.CodingErrorAction.REPLACE).onUnmappableCharacter(java.nio.charset.CodingErrorAction.REPLACE)
    private var pending = ByteArray(0)

    fun decode(data: Uint8Array, options: TextDecodeOptions? = null): String {
        // A leading BOM stays as U+FEFF; a JS TextDecoder drops it by default.
        val input = java.nio.ByteBuffer.wrap(pending + data.buffer.bytes)
        val output = java.nio.CharBuffer.allocate(input.remaining() + 1)
        val last = options?.stream != true
        decoder.decode(input, output, last)
        if (last) { decoder.flush(output); decoder.reset() }
        pending = ByteArray(input.remaining()).also { input.get(it) }
        return output.flip().toString()
    }
}
