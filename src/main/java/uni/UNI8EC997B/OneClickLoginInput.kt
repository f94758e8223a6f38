/*
 * Carries an access_token and an openid, both required strings marked @JsonNotNull and set by the
 * single constructor.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class OneClickLoginInput : UTSObject {
    @JsonNotNull
    open var access_token: String
    @JsonNotNull
    open var openid: String

    constructor(access_token: String, openid: String) : super() {
        this.access_token = access_token
        this.openid = openid
    }
}
