/*
 * Turns the raw data of each API reply into the app's Parsed* result classes. Each parse function
 * first looks up its root field with rootField, then reads code and message through the shared
 * helpers, or collects list entries with objectList. Three reply shapes occur: code payloads for
 * mutations, cursor connections with nodes, pageInfo and totalCount, and chat lists with data and
 * has_more. The chat parsers carry no success flag, so missing data simply yields an empty list
 * with hasMore false.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.numberEquals

// Every parser takes the raw `data` object of a GraphQL response (GraphQLResult.data holds the
// JSON, not the typed *Response) and reads its one root field. A payload with a code succeeds
// only when code == 0; missing or malformed data gives success false with a message. JSON objects
// become the app's classes through the host's JSON.convert.

private val FORMAT_ERROR: String = "响应数据格式错误"

/**
 * Any data that is not a JSON object, including null, gives null, which each caller maps to its
 * FORMAT_ERROR result.
 */
private fun rootField(data: Any?, name: String): UTSJSONObject? {
    if (data is UTSJSONObject) {
        return data.getJSON(name)
    }
    return null
}

// Converts each JSON object of obj[key] into T (the host's JSON → class conversion); an entry that
// does not fit the class is skipped.
private inline fun <reified T> objectList(obj: UTSJSONObject?, key: String): UTSArray<T> {
    // A missing array or a null obj leaves the list empty rather than failing.
    val list = UTSArray<T>()
    obj?.getArray(key)?.forEach(fun(item: Any?) {
        val value = JSON.convert<T>(item)
        if (value != null) {
            list.push(value)
        }
    })
    return list
}

/**
 * A missing key, a non-boolean value or a null obj reads as false, so a chat list without has_more
 * stops paging.
 */
private fun bool(obj: UTSJSONObject?, key: String): Boolean {
    return obj?.getBoolean(key) == true
}

/**
 * A missing code becomes -1, so a payload without one never counts as success.
 */
private fun code(obj: UTSJSONObject): Number {
    return obj.getNumber("code") ?: -1
}

/**
 * An empty message tells the pages to keep their own default error text.
 */
private fun message(obj: UTSJSONObject): String {
    return obj.getString("message") ?: ""
}

/**
 * Returns null when aliossSTSToken is absent, null, or does not convert; getOSSToken resolves that
 * null as it is.
 */
fun parseOSSToken(data: Any?): AliossSTSToken? {
    return JSON.convert<AliossSTSToken>(rootField(data, "aliossSTSToken"))
}

fun parseUserLoginResult(data: Any?): ParsedUserLoginResult {
    // success only means code == 0. A payload with code 0 but no token still gives success true,
    // so the login page also tests token.
    val payload = rootField(data, "userLogin") ?: return ParsedUserLoginResult(success = false, code = -1, message = FORMAT_ERROR)
    return ParsedUserLoginResult(success = numberEquals(code(payload), 0), code = code(payload), message = message(payload), token = payload.getString("token"), user = JSON.convert<UserInfo__1>(payload.getJSON("user")))
}

fun parseOneClickLoginResult(data: Any?): ParsedOneClickLoginResult {
    val payload = rootField(data, "oneClickLogin") ?: return ParsedOneClickLoginResult(success = false, code = -1, message = FORMAT_ERROR)
    return ParsedOneClickLoginResult(success = numberEquals(code(payload), 0), code = code(payload), message = message(payload), token = payload.getString("token"), user = JSON.convert<UserInfo__1>(payload.getJSON("user")))
}

fun parseCreateUserResult(data: Any?): ParsedCreateUserResult {
    val payload = rootField(data, "createUser") ?: return ParsedCreateUserResult(success = false, code = -1, message = FORMAT_ERROR)
    return ParsedCreateUserResult(success = numberEquals(code(payload), 0), code = code(payload), message = message(payload))
}

fun parseCreateFeedbackResult(data: Any?): ParsedCreateFeedbackResult {
    val payload = rootField(data, "createFeedback") ?: return ParsedCreateFeedbackResult(success = false, code = -1, message = FORMAT_ERROR)
    return ParsedCreateFeedbackResult(success = numberEquals(code(payload), 0), code = code(payload), message = message(payload))
}

fun parseGetCodeResult(data: Any?): ParsedGetCodeResult {
    val payload = rootField(data, "getCode") ?: return ParsedGetCodeResult(success = false, code = -1, message = FORMAT_ERROR)
    return ParsedGetCodeResult(success = numberEquals(code(payload), 0), code = code(payload), message = message(payload))
}

fun parseResetPasswordResult(data: Any?): ParsedResetPasswordResult {
    val payload = rootField(data, "resetPasswordWithCode") ?: return ParsedResetPasswordResult(success = false, code = -1, message = FORMAT_ERROR)
    return ParsedResetPasswordResult(success = numberEquals(code(payload), 0), code = code(payload), message = message(payload))
}

fun parseUpdateUserInfoResult(data: Any?): ParsedUpdateUserInfoResult {
    val payload = rootField(data, "updateUserInfo") ?: return ParsedUpdateUserInfoResult(success = false, code = -1, message = FORMAT_ERROR)
    // user is null when the reply has none, even on success.
    return ParsedUpdateUserInfoResult(success = numberEquals(code(payload), 0), code = code(payload), message = message(payload), user = JSON.convert<UserInfo__1>(payload.getJSON("user")))
}

fun parseCreateOrderResult(data: Any?): ParsedCreateOrderResult {
    val payload = rootField(data, "createOrder") ?: return ParsedCreateOrderResult(success = false, code = -1, message = FORMAT_ERROR)
    // Every pay parameter is read with getString, and each one is null when the server leaves it
    // out.
    return ParsedCreateOrderResult(success = numberEquals(code(payload), 0), code = code(payload), message = message(payload), appid = payload.getString("appid"), noncestr = payload.getString("noncestr"), outTradeNo = payload.getString("outTradeNo"), `package` = payload.getString("package"), partnerid = payload.getString("partnerid"), prepayid = payload.getString("prepayid"), sign = payload.getString("sign"), timestamp = payload.getString("timestamp"))
}

// userMembership is a plain object, not a payload with a code: a null value is a successful
// reply for a user who has no membership yet.
fun parseUserMembershipResult(data: Any?): ParsedUserMembershipResult {
    // Only non-object data is a format error. An object without the userMembership key gives
    // success true with membership null.
    if (data !is UTSJSONObject) {
        return ParsedUserMembershipResult(success = false, message = FORMAT_ERROR)
    }
    val obj = data.getJSON("userMembership")
    return ParsedUserMembershipResult(success = true, message = "", membership = JSON.convert<UserMembership>(obj))
}

fun parseRechargePackageResult(data: Any?): ParsedRechargePackageResult {
    // A missing connection gives an empty list with totalCount 0 alongside the error message.
    val conn = rootField(data, "rechargePackageConnection") ?: return ParsedRechargePackageResult(success = false, message = FORMAT_ERROR, packages = UTSArray(), totalCount = 0)
    val packages = objectList<RechargePackage>(conn, "nodes")
    // totalCount falls back to the number of nodes kept; for example, three convertible nodes and
    // no totalCount give 3. pageInfo is null when absent.
    return ParsedRechargePackageResult(success = true, message = "", packages = packages, pageInfo = JSON.convert<PageInfo>(conn.getJSON("pageInfo")), totalCount = conn.getNumber("totalCount") ?: packages.length)
}

fun parseRechargeOrderResult(data: Any?): ParsedRechargeOrderResult {
    val conn = rootField(data, "rechargeOrderConnection") ?: return ParsedRechargeOrderResult(success = false, message = FORMAT_ERROR, orders = UTSArray(), totalCount = 0)
    val orders = objectList<RechargeOrder>(conn, "nodes")
    // Same fallbacks as the package list: nodes that do not convert are dropped before they are
    // counted.
    return ParsedRechargeOrderResult(success = true, message = "", orders = orders, pageInfo = JSON.convert<PageInfo>(conn.getJSON("pageInfo")), totalCount = conn.getNumber("totalCount") ?: orders.length)
}

fun parseMembershipChangeLogResult(data: Any?): ParsedMembershipChangeLogResult {
    val conn = rootField(data, "membershipChangeLogConnection") ?: return ParsedMembershipChangeLogResult(success = false, message = FORMAT_ERROR, logs = UTSArray(), totalCount = 0)
    val logs = objectList<MembershipChangeLog>(conn, "nodes")
    return ParsedMembershipChangeLogResult(success = true, message = "", logs = logs, pageInfo = JSON.convert<PageInfo>(conn.getJSON("pageInfo")), totalCount = conn.getNumber("totalCount") ?: logs.length)
}

fun parseChatHistoryList(data: Any?): ParsedChatResult {
    // A null field is passed on as it is: objectList then gives an empty list and bool gives
    // false.
    val field = rootField(data, "chatField")
    val list = objectList<ChatHistoryItem>(field, "data")
    return ParsedChatResult(list = list, hasMore = bool(field, "has_more"))
}

fun parseChatDetailsList(data: Any?): ParsedChatDetailsResult {
    val field = rootField(data, "chatDetailsField")
    val list = objectList<ChatDetailItem>(field, "data")
    return ParsedChatDetailsResult(list = list, hasMore = bool(field, "has_more"))
}
