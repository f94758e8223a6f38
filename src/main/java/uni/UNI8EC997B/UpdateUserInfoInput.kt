package uni.UNI8EC997B

import io.dcloud.uts.UTSObject

/**
 * Fields to change on the current user; a null field is left unchanged.
 */
open class UpdateUserInfoInput(
    open var nickname: String? = null,
    open var avatar: String? = null,
    open var email: String? = null,
    open var type: String? = null,
    open var storePhone: String? = null,
) : UTSObject()
