/*
 * Holds the result of a user info update: a required code and message, and a user record that is
 * null unless one is passed in.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class UpdateUserInfoPayload: UTSObject {
    @JsonNotNull
    open var code: Number
    @JsonNotNull
    open var message: String
    open var user: UserInfo__1?
    constructor(code: Number, message: String, user: UserInfo__1? = null) : super() {
        this.code = code
        this.message = message
        this.user = user
    }
}
