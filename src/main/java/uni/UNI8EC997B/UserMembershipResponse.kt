/*
 * Envelope holding one required field, the reactive userMembership record.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UserMembershipResponse(
    @JsonNotNull
    var userMembership: UserMembership,
) : UTSObject()
