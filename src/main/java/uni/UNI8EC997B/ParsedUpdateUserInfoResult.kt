/*
 * Carries success, code and message, and an optional user that defaults to null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ParsedUpdateUserInfoResult (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var message: String,
    var user: UserInfo__1? = null,
) : UTSObject()
