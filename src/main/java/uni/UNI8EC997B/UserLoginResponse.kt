/*
 * Envelope whose only field is the required userLogin payload.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UserLoginResponse(
    @JsonNotNull
    var userLogin: UserLoginPayload,
) : UTSObject()
