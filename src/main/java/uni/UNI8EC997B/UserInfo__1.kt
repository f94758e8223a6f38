package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The user as the API returns it; email, avatar, type and storePhone may be null (toUserInfo turns
 * them into "" for the stored UserInfo).
 */
open class UserInfo__1(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var phone: String,
    open var email: String? = null,
    @JsonNotNull
    open var nickname: String,
    open var avatar: String? = null,
    open var type: String? = null,
    open var storePhone: String? = null,
) : UTSObject()
