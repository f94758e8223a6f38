/*
 * Login result: code and message are required, while token and user default to null when absent.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UserLoginPayload(
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var message: String,
    var token: String? = null,
    var user: UserInfo__1? = null,
) : UTSObject()
