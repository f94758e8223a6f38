/*
 * Groups three non-null strings, account, code and newPassword, as input for a password reset with
 * a code.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
open class ResetPasswordWithCodeInput(
    @JsonNotNull
    var account: String,
    @JsonNotNull
    var code: String,
    @JsonNotNull
    var newPassword: String
) : UTSObject()
