/*
 * Wraps the reset result under the single non-null field resetPasswordWithCode.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
open class ResetPasswordWithCodeResponse(
    @JsonNotNull
    var resetPasswordWithCode: ResetPasswordWithCodePayload
) : UTSObject()
