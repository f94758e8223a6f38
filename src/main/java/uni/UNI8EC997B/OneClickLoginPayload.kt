/*
 * Holds a numeric code and a message, both required. The token and the UserInfo__1 user stay null
 * unless given.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class OneClickLoginPayload : UTSObject {
    @JsonNotNull
    open var code: Number
    @JsonNotNull
    open var message: String
    /**
     * Both default to null, so readers must check token and user before using them.
     */
    open var token: String? = null
    open var user: UserInfo__1? = null

    constructor(code: Number, message: String, token: String? = null, user: UserInfo__1? = null) : super() {
        this.code = code
        this.message = message
        this.token = token
        this.user = user
    }
}
