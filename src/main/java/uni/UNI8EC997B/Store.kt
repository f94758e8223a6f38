package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

// Session and user state. The token, the user and the privacy answer are kept in the host's
// storage, so a login survives a restart of the app.

private val TOKEN_KEY: String = "token"
/**
 * Renaming a key loses whatever earlier runs saved under the old one.
 */
private val USER_INFO_KEY: String = "userInfo"
private val PRIVACY_KEY: String = "privacyAgreed"

// 默认 AI 头像
val default__2: String = "/static/ai-avatar.png"

// 系统名称，initApp 中从系统信息读取
var osName: String = ""

// 上一次按返回键的时间，0 表示两秒内没有按过
var firstBackTime: Number = 0

fun getToken(): String? {
    val token = uni_getStorageSync(TOKEN_KEY)
    // An empty or non-string stored value counts as no token, so isLoggedIn is false for it.
    return if (token is String && token != "") token else null
}

// The same token read as a value ("" when logged out), for the chat's Authorization header.
val token__1: String
    get() = getToken() ?: ""

/**
 * Only storage changes here; userInfoRef is updated separately through setUserInfo.
 */
fun setToken(token: String) {
    uni_setStorageSync(TOKEN_KEY, token)
}

fun isLoggedIn(): Boolean {
    return getToken() != null
}

// Ends the session: clears the token, the user and the current conversation.
fun userLogout() {
    uni_removeStorageSync(TOKEN_KEY)
    uni_removeStorageSync(USER_INFO_KEY)
    // The refs are cleared as well as storage, because userInfoRef reads storage only once, at
    // start.
    userInfoRef.value = null
    currentConversationIdRef.value = null
}

// The About page's name for the same action.
fun logout() {
    userLogout()
}

// Sends a logged-out user to the login page; returns whether the user is logged in.
fun checkLoginAndRedirect(): Boolean {
    if (!isLoggedIn()) {
        // redirectTo replaces the current page, so going back does not return to the page that
        // needed a login.
        uni_redirectTo(RedirectToOptions(url = "/pages/login/login"))
        return false
    }
    return true
}

fun hasAgreedPrivacy(): Boolean {
    val agreed = uni_getStorageSync(PRIVACY_KEY)
    // A stored boolean true or the string "true" counts as agreed. Nothing stored counts as not
    // agreed.
    return agreed == true || agreed == "true"
}

fun setAgreedPrivacy(agreed: Boolean) {
    uni_setStorageSync(PRIVACY_KEY, agreed)
}

// The current user, read from storage when the app starts; login and logout keep it in step.
val userInfoRef: Ref<UserInfo?> = ref(if (getToken() != null) readStoredUserInfo() else null)

private fun readStoredUserInfo(): UserInfo? {
    val stored = uni_getStorageSync(USER_INFO_KEY)
    // Missing or malformed storage gives no user, and each absent field becomes an empty string.
    if (stored !is UTSJSONObject) {
        return null
    }
    return UserInfo(id = stored.getString("id") ?: "", phone = stored.getString("phone") ?: "", email = stored.getString("email") ?: "", nickname = stored.getString("nickname") ?: "", avatar = stored.getString("avatar") ?: "", type = stored.getString("type") ?: "", storePhone = stored.getString("storePhone") ?: "")
}

private fun saveUserInfo(info: UserInfo) {
    uni_setStorageSync(USER_INFO_KEY, _uO("id" to info.id, "phone" to info.phone, "email" to info.email, "nickname" to info.nickname, "avatar" to info.avatar, "type" to info.type, "storePhone" to info.storePhone))
}

fun setUserInfo(info: UserInfo) {
    // Storage is written before the ref, so a reader woken by the ref change finds the same user
    // stored.
    saveUserInfo(info)
    userInfoRef.value = info
}

// The API's user with nulls turned into "".
fun toUserInfo(user: UserInfo__1): UserInfo {
    return UserInfo(id = user.id, phone = user.phone, email = user.email ?: "", nickname = user.nickname, avatar = user.avatar ?: "", type = user.type ?: "", storePhone = user.storePhone ?: "")
}

fun updateAvatar(avatar: String) {
    // With no current user this does nothing, and no partial user is created.
    val info = userInfoRef.value ?: return
    setUserInfo(UserInfo(id = info.id, phone = info.phone, email = info.email, nickname = info.nickname, avatar = avatar, type = info.type, storePhone = info.storePhone))
}

fun updateNickname(nickname: String) {
    val info = userInfoRef.value ?: return
    setUserInfo(UserInfo(id = info.id, phone = info.phone, email = info.email, nickname = nickname, avatar = info.avatar, type = info.type, storePhone = info.storePhone))
}

// Read as values in computed getters, so each read gives the current state.
val userAvatar: String
    get() = userInfoRef.value?.avatar ?: ""

// (The JVM names keep the getters apart from getUserType() / getCurrentConversationIdRef().)
val userType: String
    @JvmName("userTypeValue") get() = userInfoRef.value?.type ?: ""

fun getUserType(): String {
    return userType
}

// 当前对话 id，null 表示新对话
@get:JvmName("currentConversationIdRefValue")
val currentConversationIdRef = ref<String?>(null)

fun getCurrentConversationIdRef(): Ref<String?> {
    return currentConversationIdRef
}

fun setCurrentConversationId(id: String?) {
    currentConversationIdRef.value = id
}
