// Stand-in for the uni-app x network module (uni.request): real HTTP through java.net.http on a worker thread;
// every callback is posted to the app thread through HostLoop, and each request counts as outside work.
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uts.ArrayBuffer
import io.dcloud.uts.HostLoop
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.HttpTimeoutException
import java.time.Duration

/**
 * sslVerify and firstIpv4 are never read here, unlike uni.request on Android, which applies them.
 */
open class RequestOptions<T>(
    var url: String,
    var data: Any? = null,
    var header: UTSJSONObject? = null,
    var method: String? = "GET",
    var timeout: Number? = 60000,
    var dataType: String? = null,
    var responseType: String? = null,
    var sslVerify: Boolean? = true,
    var withCredentials: Boolean? = false,
    var firstIpv4: Boolean? = false,
    var enableChunked: Boolean? = false,
    var success: ((RequestSuccess<T>) -> Unit)? = null,
    var fail: ((RequestFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class RequestSuccess<T>(var data: T?, var statusCode: Number) : UTSObject()

open class RequestFail(var errCode: Number, var errMsg: String) : UTSObject()

open class RequestTaskOnChunkReceivedListenerResult(var data: ArrayBuffer) : UTSObject()

/** Carries the type the response would be decoded into; bodies are handed over as parsed JSON or text. */
open class RequestNetworkListener<T>(val options: RequestOptions<T>, val type: java.lang.reflect.Type, val className: String)

/**
 * Only onChunkReceived exists here, while the real RequestTask also has abort, so a request here
 * cannot be cancelled.
 */
open class RequestTask {
    @Volatile internal var chunkListener: ((RequestTaskOnChunkReceivedListenerResult) -> Unit)? = null
    fun onChunkReceived(listener: (RequestTaskOnChunkReceivedListenerResult) -> Unit) {
        chunkListener = listener
    }
}

open class NetworkManager private constructor() {
    companion object {
        private val instance = NetworkManager()
        fun getInstance(): NetworkManager = instance
    }

    fun <T> request(options: RequestOptions<T>, listener: RequestNetworkListener<T>): RequestTask {
        val task = RequestTask()
        fun finish(result: Any, call: () -> Unit) {
            call()
            options.complete?.invoke(result)
        }
        fun failed(e: Throwable) {
            val f = RequestFail(HostHttp.errCode(e), HostHttp.failMessage("request", e))
            finish(f) { options.fail?.invoke(f) }
        }
        val method = (options.method ?: "GET").uppercase()
        val builder: HttpRequest.Builder
        try {
            val data = options.data
            // For GET and HEAD the data is dropped, whereas uni.request appends it to the URL as a
            // query string.
            val body = if (data == null || method == "GET" || method == "HEAD") null else if (data is String) data else JSON.stringify(data)
            builder = HttpRequest.newBuilder(URI.create(options.url))
            val t = options.timeout?.toLong() ?: 0L
            builder.timeout(Duration.ofMillis(if (t > 0) t else 60000L))
            if (body != null && data !is String) builder.header("Content-Type", "application/json")
            HostHttp.applyHeaders(builder, options.header)
            builder.method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
        } catch (e: Throwable) {
            HostLoop.post { failed(e) }
            return task
        }
        val chunked = options.enableChunked == true
        val asJson = (options.dataType ?: "json") == "json" && options.responseType != "arraybuffer"
        HostHttp.runExternal({
            val response = HostHttp.client.send(builder.build(), HttpResponse.BodyHandlers.ofInputStream())
            val all = ByteArrayOutputStream()
            response.body().use { input ->
                val buf = ByteArray(8192)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    if (n == 0) continue
                    all.write(buf, 0, n)
                    if (chunked) {
                        val piece = buf.copyOf(n)
                        HostLoop.post { task.chunkListener?.invoke(RequestTaskOnChunkReceivedListenerResult(ArrayBuffer(piece))) }
                    }
                }
            }
            val text = String(all.toByteArray(), Charsets.UTF_8)
            val status = response.statusCode()
            val done: () -> Unit = {
                @Suppress("UNCHECKED_CAST")
                val s = RequestSuccess<T>((if (asJson) HostHttp.parseIfJson(text) else text) as T?, status)
                finish(s) { options.success?.invoke(s) }
            }
            done
        }, ::failed)
        return task
    }
}

/** Shared plumbing of the network stand-ins (request, upload, cloud client, payment notify). */
internal object HostHttp {
    val client: HttpClient by lazy {
        HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).connectTimeout(Duration.ofSeconds(10)).build()
    }

    /** Sets the headers of a header object (its `Content_Type` field is the key `Content-Type`). */
    fun applyHeaders(builder: HttpRequest.Builder, header: UTSJSONObject?) {
        header?.toMap()?.forEach(fun(value: Any?, key: String) {
            if (value == null) return
            try {
                builder.setHeader(key, value.toString())
            } catch (e: IllegalArgumentException) {
                // a header java.net.http sets itself (Host, Content-Length, Connection ...)
            }
        })
    }

    fun parseIfJson(text: String): Any? {
        val t = text.trim()
        if (!(t.startsWith("{") || t.startsWith("["))) return text
        return try { JSON.parse(t) } catch (e: Throwable) { text }
    }

    fun errCode(e: Throwable): Number = if (e is HttpTimeoutException) 5 else 600003

    fun failMessage(api: String, e: Throwable): String = when (e) {
        is HttpTimeoutException -> "$api:fail timeout"
        is java.io.FileNotFoundException -> "$api:fail file not found: " + e.message
        is java.net.ConnectException -> "$api:fail network error, could not connect"
        is java.io.IOException -> "$api:fail network error, " + (e.message ?: e.javaClass.simpleName)
        else -> "$api:fail " + (e.message ?: e.javaClass.simpleName)
    }

    /** Runs [work] on a worker thread as outside work; posts the callback it returns (or [failed]) and only then ends the outside work. */
    fun runExternal(work: () -> (() -> Unit), failed: (Throwable) -> Unit) {
        HostLoop.beginExternal()
        val thread = Thread {
            val last: () -> Unit = try { work() } catch (e: Throwable) { { failed(e) } }
            try { HostLoop.post(last) } finally { HostLoop.endExternal() }
        }
        thread.isDaemon = true
        thread.start()
    }

    fun serverUrl(): String = (System.getProperty("uni.server.url") ?: "http://localhost:8787").trimEnd('/')

    /** POSTs a JSON text; returns status and body text (worker thread only). */
    fun postJson(url: String, json: String): Pair<Int, String> {
        val request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(60))
            .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build()
        val response = client.send(request, HttpResponse.BodyHandlers.ofString(Charsets.UTF_8))
        return Pair(response.statusCode(), response.body())
    }
}
