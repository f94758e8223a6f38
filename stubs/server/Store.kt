// Stand-in for the app's backend: the in-memory data (accounts, tokens, SMS codes, membership, packages, orders,
// change log, conversations, feedback, uploaded files, latest app version) and the rules that change it.
// Seeded from server/seed.json. Callers hold the store's lock (synchronized(store)) while they use it.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A business failure: becomes a payload `code`/`message` (mutations) or a GraphQL error (queries). */
class Fail(val code: Int, message: String) : RuntimeException(message)

class User(val id: String, val phone: String, var nickname: String, var email: String?, var passwordHash: String, val createdAt: String) {
    var avatar: String? = null; var type: String? = null; var storePhone: String? = null
}
class Membership(val id: String, val userId: String, var remainingQuota: Int, var quotaSource: String?, val createdAt: String) {
    var vipUntil: Long? = null
    var updatedAt: String = createdAt
    val vipExpireAt: String? get() = vipUntil?.let(::iso)
}
class RechargePackage(val id: String, val name: String, val packageType: String?, val quotaValue: Int, val price: Int,
    val originalPrice: Int?, val description: String?, val isRecommended: Boolean, val isActive: Boolean, val sortOrder: Int,
    val tags: List<String>?, val createdAt: String?, val updatedAt: String?)
class RechargeOrder(val id: String, val orderNo: String, val name: String, val userId: String, val packageId: String,
    val packageSnapshot: String, val amount: Int, val prepayid: String, val createdAt: String) {
    var status = "PENDING"; val paymentChannel = "WECHAT"; var paymentTradeNo: String? = null; var updatedAt = createdAt
    var paidAt: String? = null; val finishedAt: String? = null; val closedAt: String? = null; val remark: String? = null
}
class MembershipChangeLog(val id: String, val createdAt: String, val membershipId: String, val changeType: String,
    val changeValue: Int, val beforeValue: Int, val afterValue: Int, val beforeExpire: String?, val afterExpire: String?,
    val reason: String, val relatedId: String?, val relatedType: String, val operatorId: String?, val operatorType: String)
class ChatRecord(val id: String, val query: String, val answer: String, val createdAt: String)
class Conversation(val id: String, val userId: String, val name: String, val createdAt: String, var activity: Long) {
    val status = "normal"; val records = mutableListOf<ChatRecord>()
}
class Feedback(val id: String, val userId: String, val type: String, val content: String, val contact: String?,
    val images: List<*>?, val platform: String?, val version: String?, val createdAt: String)
class StoredFile(val bytes: ByteArray, val contentType: String)
class Dialogue(val conversationId: String?, val messageId: String?, val pieces: List<String>)
private class SmsCode(val code: String, val expiresAt: Long) { var used = false }

/** ISO-8601 with the machine's offset, e.g. 2025-06-01T10:00:00+08:00. */
fun iso(ms: Long): String = OffsetDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault())
    .truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

class Store {
    /** The server's clock (ms). A test may point it at another clock, e.g. `store.now = { HostLoop.now() }`. */
    var now: () -> Long = System::currentTimeMillis
    private val seed = JsonParser.parseString(javaClass.getResource("/server/seed.json")!!.readText()).asJsonObject
    /** Latest app version for the upgrade center (UniUpgradeCenterResult fields); change with [setLatestVersion]. */
    val latest: JsonObject = seed.getAsJsonObject("latestVersion")
    val packages: List<RechargePackage> = seed.getAsJsonArray("rechargePackages").map { Gson().fromJson(it, RechargePackage::class.java) }
    val freeQuota: Int = seed.get("freeQuota").asInt
    val users = mutableListOf<User>()
    val tokens = HashMap<String, String>()            // token → user id
    val memberships = HashMap<String, Membership>()   // user id → membership
    val orders = mutableListOf<RechargeOrder>()
    val changeLogs = mutableListOf<MembershipChangeLog>()
    val conversations = mutableListOf<Conversation>()
    val feedbacks = mutableListOf<Feedback>()
    val files = HashMap<String, StoredFile>()          // OSS key → file
    private val codes = HashMap<String, SmsCode>()
    private val random = SecureRandom()
    private var seq = 10000L
    // This access id is one fixed value for every token. Alibaba Cloud STS issues a fresh
    // temporary AccessKeyId, together with a SecurityToken, with each grant.
    private val ossAccessId = "STS.standin"
    private val ossSecret = "oss-secret-" + UUID.randomUUID()
    private val payKey = "wxpay-key-" + UUID.randomUUID()

    fun setLatestVersion(version: String, isMandatory: Boolean = false) {
        latest.addProperty("version", version); latest.addProperty("is_mandatory", isMandatory)
        log("[upgrade] latest version set to $version${if (isMandatory) " (mandatory)" else ""}")
    }

    private fun nextId() = (++seq).toString()
    private fun stamp() = iso(now())
    private fun hash(pw: String) = MessageDigest.getInstance("SHA-256").digest("uni-ai:$pw".toByteArray()).joinToString("") { "%02x".format(it) }
    private fun randomHex(n: Int) = (1..n).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")
    private fun checkPhone(phone: String?) { if (phone == null || !Regex("^1[3-9]\\d{9}$").matches(phone)) throw Fail(400, "请输入正确的手机号") }
    private fun checkPassword(pw: String?) { if (pw == null || pw.length !in 6..20) throw Fail(400, "密码长度应为6-20位") }
    fun userByPhone(phone: String) = users.find { it.phone == phone }
    fun userFor(token: String?): User? = token?.let { tokens[it] }?.let { id -> users.find { it.id == id } }
    fun membership(user: User) = memberships.getValue(user.id)
    fun vipValid(m: Membership) = (m.vipUntil ?: 0) > now()

    // ---- accounts ----
    fun getCode(phone: String?): String {
        checkPhone(phone)
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[phone!!] = SmsCode(code, now() + 5 * 60_000)
        // The code is only written to the server log and returned; no SMS is sent, so a test reads
        // it from Server.out or from this return value.
        log("[sms] $phone $code")
        return code
    }

    private fun useCode(phone: String, code: String?) {
        val c = codes[phone] ?: throw Fail(410, "请先获取验证码")
        if (c.used) throw Fail(410, "验证码已使用，请重新获取")
        if (now() > c.expiresAt) throw Fail(410, "验证码已过期，请重新获取")
        if (c.code != code?.trim()) throw Fail(410, "验证码错误")
        c.used = true
    }

    private fun register(phone: String, password: String, nickname: String, email: String?): User {
        val user = User(nextId(), phone, nickname, email?.ifBlank { null }, hash(password), stamp())
        users += user
        val m = Membership(nextId(), user.id, freeQuota, "注册奖励", user.createdAt)
        memberships[user.id] = m
        changeLogs += MembershipChangeLog(nextId(), stamp(), m.id, "QUOTA_INCREASE", freeQuota, 0, freeQuota, null, null,
            "注册奖励", user.id, "register_reward", null, "system")
        log("[account] registered user ${user.id} phone $phone, +$freeQuota free quota")
        return user
    }

    fun createUser(phone: String?, code: String?, password: String?, nickname: String?, email: String?) {
        checkPhone(phone); checkPassword(password)
        if (nickname.isNullOrBlank()) throw Fail(400, "请输入昵称")
        if (userByPhone(phone!!) != null) throw Fail(409, "该手机号已注册")
        useCode(phone, code)
        register(phone, password!!, nickname.trim(), email)
    }

    private fun issueToken(user: User): String {
        val token = randomHex(40); tokens[token] = user.id
        log("[account] user ${user.id} logged in")
        return token
    }

    fun login(account: String?, password: String?): Pair<String, User> {
        if (account.isNullOrBlank() || password.isNullOrEmpty()) throw Fail(400, "请输入账号和密码")
        val user = users.find { it.phone == account.trim() || (it.email != null && it.email == account.trim()) } ?: throw Fail(404, "该账号未注册")
        if (user.passwordHash != hash(password)) throw Fail(401, "账号或密码错误")
        return issueToken(user) to user
    }

    fun oneClickLogin(accessToken: String?, openid: String?): Pair<String, User> {
        // The phone number is read straight out of the token, as Base64url after "uv.". uni-app's
        // one-click login gets the number from the carrier service by access_token and openid;
        // here openid is only logged.
        val phone = accessToken?.takeIf { it.startsWith("uv.") }
            ?.let { runCatching { String(Base64.getUrlDecoder().decode(it.substring(3))) }.getOrNull() }
        if (phone == null || !Regex("^1[3-9]\\d{9}$").matches(phone)) throw Fail(401, "一键登录凭证无效，请使用其他方式登录")
        log("[account] one-click sign-in for $phone (openid $openid)")
        val user = userByPhone(phone) ?: register(phone, randomHex(16), "用户" + phone.takeLast(4), null)
        return issueToken(user) to user
    }

    fun resetPassword(account: String?, code: String?, newPassword: String?) {
        checkPhone(account); checkPassword(newPassword)
        val user = userByPhone(account!!) ?: throw Fail(404, "该手机号未注册")
        useCode(account, code)
        user.passwordHash = hash(newPassword!!)
        tokens.values.removeIf { it == user.id }
        log("[account] user ${user.id} reset the password")
    }

    fun updateUser(user: User, input: Map<String, Any?>): User {
        (input["nickname"] as String?)?.let { if (it.isBlank()) throw Fail(400, "昵称不能为空"); user.nickname = it.trim() }
        (input["avatar"] as String?)?.let { user.avatar = it }
        (input["email"] as String?)?.let { user.email = it }
        (input["type"] as String?)?.let { user.type = it }
        (input["storePhone"] as String?)?.let { user.storePhone = it }
        log("[account] user ${user.id} updated ${input.filterValues { it != null }.keys}")
        return user
    }

    // ---- membership, orders, pay notify ----
    fun activePackages() = packages.filter { it.isActive }.sortedBy { it.sortOrder }

    fun createOrder(user: User, packageId: String?): Pair<RechargeOrder, Map<String, Any?>> {
        val p = activePackages().find { it.id == packageId } ?: throw Fail(404, "套餐不存在或已下架")
        val orderNo = "AI" + OffsetDateTime.ofInstant(Instant.ofEpochMilli(now()), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq % 10000).toString().padStart(4, '0')
        val order = RechargeOrder(nextId(), orderNo, p.name, user.id, p.id, Gson().toJson(p), p.price, "wx" + randomHex(30), stamp())
        orders += order
        // appid and partnerid are fixed values rather than a merchant's own. The sign follows
        // WeChat Pay's app-pay scheme (sorted key=value pairs, then &key=, MD5, upper-case hex),
        // but the key is made up for each store, so the WeChat Pay SDK would not accept it.
        val params = sortedMapOf("appid" to "wx0standin0appid", "partnerid" to "1900000109", "prepayid" to order.prepayid,
            "package" to "Sign=WXPay", "noncestr" to randomHex(32), "timestamp" to (now() / 1000).toString())
        val sign = MessageDigest.getInstance("MD5").digest((params.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=$payKey").toByteArray())
            .joinToString("") { "%02X".format(it) }
        log("[order] user ${user.id} created ${order.orderNo} (${p.name}, ${p.price} cents), prepayid ${order.prepayid}")
        return order to (params + ("sign" to sign))
    }

    // The order is marked paid from nothing but its prepayid, and paymentTradeNo is random digits.
    // A WeChat Pay notification supplies the transaction id itself.
    fun payNotify(prepayid: String?): RechargeOrder {
        val order = orders.find { it.prepayid == prepayid } ?: throw Fail(404, "订单不存在")
        if (order.status != "PENDING") return order.also { log("[pay] ${order.orderNo} already ${order.status}") }
        val p = packages.first { it.id == order.packageId }
        val m = memberships.getValue(order.userId)
        order.status = "PAID"; order.paidAt = stamp(); order.updatedAt = order.paidAt!!; order.paymentTradeNo = "4200" + (1..24).map { random.nextInt(10) }.joinToString("")
        val reason = "购买套餐：${p.name}"
        if (p.packageType == "DAYS") {
            val before = m.vipUntil
            m.vipUntil = maxOf(before ?: 0, now()) + p.quotaValue * 86_400_000L
            changeLogs += MembershipChangeLog(nextId(), stamp(), m.id, "VIP_EXTEND", p.quotaValue, m.remainingQuota, m.remainingQuota,
                before?.let(::iso), m.vipExpireAt, reason, order.id, "order", order.userId, "user")
            log("[pay] ${order.orderNo} PAID, user ${order.userId} VIP +${p.quotaValue} days until ${m.vipExpireAt}")
        } else {
            val before = m.remainingQuota
            m.remainingQuota += p.quotaValue
            changeLogs += MembershipChangeLog(nextId(), stamp(), m.id, "QUOTA_INCREASE", p.quotaValue, before, m.remainingQuota,
                null, null, reason, order.id, "order", order.userId, "user")
            log("[pay] ${order.orderNo} PAID, user ${order.userId} quota $before -> ${m.remainingQuota}")
        }
        m.quotaSource = reason; m.updatedAt = stamp()
        return order
    }

    /** Forward paging over [all] (already in display order): first (default 20), after = id of the last node seen. */
    fun <T> page(all: List<T>, first: Int?, after: String?, id: (T) -> String): Map<String, Any?> {
        val start = if (after == null) 0 else all.indexOfFirst { id(it) == after }.also { if (it < 0) throw Fail(400, "无效的分页游标") } + 1
        val nodes = all.drop(start).take((first ?: 20).coerceIn(0, 100))
        return mapOf<String, Any?>("nodes" to nodes, "totalCount" to all.size,
            "pageInfo" to mapOf<String, Any?>("hasNextPage" to (start + nodes.size < all.size), "endCursor" to nodes.lastOrNull()?.let(id)))
    }

    fun ordersOf(user: User) = orders.filter { it.userId == user.id }.reversed()
    fun changeLogsOf(user: User, changeType: String?) =
        changeLogs.filter { it.membershipId == membership(user).id && (changeType == null || it.changeType == changeType) }.reversed()

    // ---- chat ----
    fun conversationsOf(user: User) = conversations.filter { it.userId == user.id }.sortedByDescending { it.activity }
    fun conversation(user: User, id: String?) = conversations.find { it.id == id && it.userId == user.id }

    fun chatList(user: User, lastId: String?, limit: Int?): Map<String, Any?> {
        val all = conversationsOf(user); val n = (limit ?: 20).coerceIn(1, 100)
        val start = if (lastId == null) 0 else all.indexOfFirst { it.id == lastId }.also { if (it < 0) throw Fail(404, "会话不存在") } + 1
        val data = all.drop(start).take(n)
        return mapOf<String, Any?>("data" to data, "has_more" to (start + data.size < all.size), "limit" to n)
    }

    fun chatDetails(user: User, id: String?, lastId: String?, limit: Int?): Map<String, Any?> {
        val recs = (conversation(user, id) ?: throw Fail(404, "会话不存在")).records; val n = (limit ?: 20).coerceIn(1, 100)
        val end = if (lastId == null) recs.size else recs.indexOfFirst { it.id == lastId }.also { if (it < 0) throw Fail(404, "记录不存在") }
        val from = maxOf(0, end - n)
        return mapOf<String, Any?>("data" to recs.subList(from, end).toList(), "has_more" to (from > 0), "limit" to n)
    }

    fun deleteChat(user: User, id: String?) {
        val c = conversation(user, id) ?: throw Fail(404, "会话不存在或已删除")
        conversations.remove(c)
        log("[chat] user ${user.id} deleted conversation ${c.id}")
    }

    fun dialogue(user: User?, query: String?, id: String?, type: Int?, thinking: Boolean): Dialogue {
        if (user == null) return Dialogue(id, null, listOf("登录已失效，请重新登录后再试。"))
        if (query.isNullOrBlank()) return Dialogue(id, null, listOf("请输入您的问题。"))
        val existing = id?.let { conversation(user, it) ?: return Dialogue(id, null, listOf("该会话不存在或已被删除，请新建对话。")) }
        val m = membership(user)
        if (!vipValid(m) && m.remainingQuota <= 0) {
            log("[chat] user ${user.id} has no quota left")
            return Dialogue(id, null, listOf("您的对话次数已用完，请前往个人中心购买套餐后继续使用。"))
        }
        val pieces = Ai.reply(query.trim(), type, thinking)
        val conv = existing ?: Conversation(UUID.randomUUID().toString(), user.id,
            query.trim().let { if (it.length > 20) it.take(20) + "…" else it }, stamp(), 0).also { conversations += it }
        conv.activity = ++seq
        val rec = ChatRecord(UUID.randomUUID().toString(), query.trim(), pieces.joinToString(""), stamp())
        conv.records += rec
        if (vipValid(m)) log("[chat] user ${user.id} asked in ${conv.id} (VIP, no quota spent)")
        else {
            m.remainingQuota -= 1; m.updatedAt = stamp()
            changeLogs += MembershipChangeLog(nextId(), stamp(), m.id, "QUOTA_DECREASE", -1, m.remainingQuota + 1, m.remainingQuota,
                null, null, "AI对话消耗", rec.id, "chat", user.id, "user")
            log("[chat] user ${user.id} asked in ${conv.id}, quota left ${m.remainingQuota}")
        }
        return Dialogue(conv.id, rec.id, pieces)
    }

    // ---- feedback ----
    fun createFeedback(user: User, input: Map<String, Any?>) {
        val type = (input["type"] as String?)?.trim(); val content = (input["content"] as String?)?.trim()
        if (type.isNullOrEmpty()) throw Fail(400, "请选择反馈类型")
        if (content.isNullOrEmpty()) throw Fail(400, "请填写反馈内容")
        if (content.length > 500) throw Fail(400, "反馈内容不能超过500字")
        feedbacks += Feedback(nextId(), user.id, type, content, input["contact"] as String?, input["images"] as List<*>?,
            input["platform"] as String?, input["version"] as String?, stamp())
        log("[feedback] user ${user.id} [$type] $content")
    }

    // ---- object store (avatar upload) ----
    private fun hmac(data: String) = Base64.getEncoder().encodeToString(
        Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(ossSecret.toByteArray(), "HmacSHA1")) }.doFinal(data.toByteArray()))

    fun ossToken(user: User, host: String): Map<String, Any?> {
        val dir = "avatar/${user.id}/"
        // The policy is signed with a secret made up for each store, so it is accepted only by
        // this server's /oss route and not by an Alibaba Cloud OSS bucket.
        val policyJson = """{"expiration":"${Instant.ofEpochMilli(now() + 3_600_000).truncatedTo(ChronoUnit.SECONDS)}","conditions":[["starts-with","${'$'}key","$dir"],["content-length-range",0,10485760]]}"""
        val policy = Base64.getEncoder().encodeToString(policyJson.toByteArray())
        log("[oss] upload policy for user ${user.id}, dir $dir")
        return mapOf<String, Any?>("host" to host, "dir" to dir, "policy" to policy, "accessId" to ossAccessId, "signature" to hmac(policy), "downloadHost" to host)
    }

    /** Checks the fields against the policy this store issued and keeps the file under its key. */
    fun upload(fields: Map<String, String>, file: StoredFile?): String {
        val key = fields["key"]; val policy = fields["policy"] ?: throw Fail(403, "缺少 policy")
        if (fields["OSSAccessKeyId"] != ossAccessId || fields["signature"] != hmac(policy)) throw Fail(403, "签名无效")
        val p = JsonParser.parseString(String(Base64.getDecoder().decode(policy))).asJsonObject
        if (Instant.parse(p.get("expiration").asString).toEpochMilli() < now()) throw Fail(403, "上传策略已过期")
        if (key.isNullOrEmpty() || file == null) throw Fail(400, "缺少 key 或 file")
        for (c in p.getAsJsonArray("conditions").map { it.asJsonArray }) {
            if (c[0].asString == "starts-with" && !key.startsWith(c[2].asString)) throw Fail(403, "key 不在允许的目录中")
            if (c[0].asString == "content-length-range" && file.bytes.size !in c[1].asInt..c[2].asInt) throw Fail(400, "文件大小超出限制")
        }
        files[key] = file
        log("[oss] stored $key (${file.bytes.size} bytes, ${file.contentType})")
        return key
    }

    // ---- upgrade center ----
    fun upgradeCheck(body: Map<String, Any?>): JsonObject {
        val version = body["appVersion"] as? String
        val platform = body["platform"] as? String
        val res = JsonObject()
        if (version.isNullOrBlank()) return res.apply { addProperty("code", -102); addProperty("message", "缺少参数 appVersion") }
        val latestVersion = latest.get("version").asString
        val forPlatform = platform == null || latest.getAsJsonArray("platform").any { it.asString.equals(platform, true) }
        val newer = forPlatform && compareVersions(latestVersion, version) > 0
        log("[upgrade] ${body["appid"]} $platform $version, latest $latestVersion -> ${if (newer) "update" else "current"}")
        if (!newer) return res.apply { addProperty("code", 0); addProperty("message", "当前已是最新版本") }
        return latest.deepCopy().apply { addProperty("code", 101); addProperty("message", "发现新版本 $latestVersion") }
    }

    fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.trim().toIntOrNull() ?: 0 }; val y = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) (x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })).let { if (it != 0) return it }
        return 0
    }
}
