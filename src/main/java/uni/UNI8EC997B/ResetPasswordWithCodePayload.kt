/*
 * Holds the numeric code and the message of a password reset result; both are non-null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
open class ResetPasswordWithCodePayload(
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var message: String
) : UTSObject()
