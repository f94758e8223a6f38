/*
 * Carries success, code and message, plus token and user, which stay null unless supplied.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ParsedOneClickLoginResult (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var message: String,
    var token: String? = null,
    var user: UserInfo__1? = null,
) : UTSObject()
