/*
 * Wraps exactly one OneClickLoginPayload under the required field oneClickLogin, which
 * @JsonNotNull marks as non-null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class OneClickLoginResponse : UTSObject {
    @JsonNotNull
    open var oneClickLogin: OneClickLoginPayload

    constructor(oneClickLogin: OneClickLoginPayload) : super() {
        this.oneClickLogin = oneClickLogin
    }
}
