// Stand-in for the app's backend: a JDK HttpServer on localhost (port = system property server.port, default 8787)
// serving POST /graphql, POST /graphql/aiDialogue (SSE), POST /oss + GET /oss/<key> (object store for the avatar),
// POST /pay/notify (payment provider's notify) and POST /cloud/uni-upgrade-center. It logs what it does to Server.out.
//
// In-process use (tests):  Server.start()   // fresh store seeded from server/seed.json; returns Server
//                          Server.store.setLatestVersion("1.2.0")   // the upgrade center then offers 1.2.0
//                          Server.store.now = { HostLoop.now() }   // optional: SMS code expiry etc. on another clock
//                          Server.stop()
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.PrintStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal fun log(message: String) = Server.out.println(message)

object Server {
    /** Where the server's log goes (SMS codes included). */
    @Volatile var out: PrintStream = System.out
    /** The in-memory data of the running server (a fresh one on every start). */
    @Volatile var store = Store(); private set
    private var api = Api(store)
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    val port: Int get() = http?.address?.port ?: -1
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    @Synchronized fun start(port: Int = Integer.getInteger("server.port", 8787)): Server {
        stop()
        store = Store(); api = Api(store)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("localhost"), port), 0)
        server.createContext("/graphql/aiDialogue") { handle(it, ::aiDialogue) }
        server.createContext("/graphql") { handle(it, ::graphql) }
        server.createContext("/oss") { handle(it, ::oss) }
        server.createContext("/pay/notify") { handle(it, ::payNotify) }
        server.createContext("/cloud/") { handle(it, ::cloud) }
        server.createContext("/") { handle(it) { ex -> send(ex, 404, mapOf<String, Any?>("code" to 404, "message" to "Not Found")) } }
        pool = Executors.newCachedThreadPool { r -> Thread(r, "server").apply { isDaemon = true } }
        server.executor = pool
        server.start()
        http = server
        log("[server] listening on http://localhost:${this.port} (${store.packages.size} packages, latest app version ${store.latest.get("version").asString})")
        return this
    }

    @Synchronized fun stop() {
        http?.let { it.stop(0); pool?.shutdownNow(); log("[server] stopped") }
        http = null; pool = null
    }

    private fun handle(ex: HttpExchange, route: (HttpExchange) -> Unit) {
        try { route(ex) } catch (e: Fail) {
            log("[server] ${ex.requestMethod} ${ex.requestURI.path} -> ${e.code} ${e.message}")
            send(ex, if (e.code in 400..599) e.code else 400, mapOf<String, Any?>("code" to e.code, "message" to e.message))
        } catch (e: Exception) {
            log("[server] ${ex.requestMethod} ${ex.requestURI.path} failed: $e"); e.printStackTrace(out)
            runCatching { send(ex, 500, mapOf<String, Any?>("code" to 500, "message" to "服务器内部错误")) }
        } finally { ex.close() }
    }

    private fun send(ex: HttpExchange, status: Int, body: Any, type: String = "application/json; charset=utf-8") {
        val bytes = if (body is ByteArray) body else gson.toJson(body).toByteArray()
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    @Suppress("UNCHECKED_CAST")
    private fun jsonBody(ex: HttpExchange): Map<String, Any?> {
        if (ex.requestMethod != "POST") throw Fail(405, "只支持 POST")
        return runCatching { gson.fromJson(String(ex.requestBody.readBytes()), Map::class.java) as Map<String, Any?>? }.getOrNull()
            ?: throw Fail(400, "请求体不是合法的 JSON 对象")
    }

    private fun token(ex: HttpExchange) = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()?.ifEmpty { null }

    @Suppress("UNCHECKED_CAST")
    private fun graphql(ex: HttpExchange) {
        val body = jsonBody(ex)
        val query = body["query"] as? String ?: throw Fail(400, "缺少 query")
        val result = synchronized(store) {
            // The upload host given to clients is this server's own /oss route, where Alibaba
            // Cloud OSS would give a bucket endpoint.
            api.execute(query, body["variables"] as Map<String, Any?>?, body["operationName"] as String?, token(ex), "http://localhost:$port/oss")
        }
        val spec = result.toSpecification()
        val data = spec["data"] as Map<String, Any?>?
        val summary = data?.entries?.joinToString(", ") { (k, v) -> k + ((v as? Map<*, *>)?.get("code")?.let { " code=$it" } ?: "") } ?: ""
        val errors = result.errors.joinToString("; ") { it.message }
        log("[graphql] $summary${if (errors.isNotEmpty()) " errors: $errors" else ""}")
        send(ex, 200, spec)
    }

    @Suppress("UNCHECKED_CAST")
    private fun aiDialogue(ex: HttpExchange) {
        val body = jsonBody(ex)
        val inputs = body["inputs"] as? Map<String, Any?>
        val d = synchronized(store) {
            store.dialogue(store.userFor(token(ex)), body["query"] as? String, body["id"] as? String, (body["type"] as? Number)?.toInt(), inputs?.get("Thinking") == true)
        }
        ex.responseHeaders.set("Content-Type", "text/event-stream; charset=utf-8")
        ex.responseHeaders.set("Cache-Control", "no-cache")
        ex.sendResponseHeaders(200, 0)
        fun event(name: String, answer: String?) {
            val e = JsonObject().apply {
                addProperty("event", name); answer?.let { addProperty("answer", it) }
                d.conversationId?.let { addProperty("conversation_id", it) }; d.messageId?.let { addProperty("message_id", it) }
            }
            ex.responseBody.write("data: ${gson.toJson(e)}\n\n".toByteArray()); ex.responseBody.flush()
        }
        for (piece in d.pieces) { event("message", piece); Thread.sleep(10) }
        event("message_end", null)
        log("[chat] streamed ${d.pieces.size} pieces for conversation ${d.conversationId}")
    }

    private fun payNotify(ex: HttpExchange) {
        // The notify body is a JSON object naming only the prepayid, unlike the notification
        // format WeChat Pay posts.
        val prepayid = jsonBody(ex)["prepayid"] as? String
        val order = synchronized(store) { store.payNotify(prepayid) }
        send(ex, 200, mapOf<String, Any?>("code" to 0, "message" to "OK", "orderNo" to order.orderNo, "status" to order.status))
    }

    private fun cloud(ex: HttpExchange) {
        if (ex.requestURI.path.removePrefix("/cloud/") != "uni-upgrade-center") throw Fail(404, "云函数不存在")
        val body = jsonBody(ex)
        send(ex, 200, synchronized(store) { store.upgradeCheck(body) })
    }

    private fun oss(ex: HttpExchange) {
        if (ex.requestMethod == "GET") {
            val key = ex.requestURI.path.removePrefix("/oss/")
            val file = synchronized(store) { store.files[key] } ?: throw Fail(404, "文件不存在")
            log("[oss] GET $key")
            return send(ex, 200, file.bytes, file.contentType)
        }
        if (ex.requestMethod != "POST") throw Fail(405, "只支持 GET 和 POST")
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(ex.requestHeaders.getFirst("Content-Type") ?: "")?.groupValues?.get(1)
            ?: throw Fail(400, "需要 multipart/form-data")
        // ISO-8859-1 maps bytes 1:1 to chars, so the parts can be cut as text and turned back into the same bytes.
        val raw = String(ex.requestBody.readBytes(), Charsets.ISO_8859_1)
        val fields = HashMap<String, String>(); var file: StoredFile? = null
        for (part in raw.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n"); val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            if (head.contains("filename=")) {
                file = StoredFile(content.toByteArray(Charsets.ISO_8859_1),
                    Regex("Content-Type:\\s*(\\S+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: "application/octet-stream")
            } else fields[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
        val key = synchronized(store) { store.upload(fields, file) }
        send(ex, 200, mapOf<String, Any?>("code" to 0, "message" to "上传成功", "key" to key, "url" to "http://localhost:$port/oss/$key"))
    }
}

fun main() {
    Server.start()
}
