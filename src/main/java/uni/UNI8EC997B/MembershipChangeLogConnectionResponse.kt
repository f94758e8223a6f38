/*
 * Response shape that wraps one required membershipChangeLogConnection page of change logs.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class MembershipChangeLogConnectionResponse (
    @JsonNotNull
    open var membershipChangeLogConnection: MembershipChangeLogConnection
): UTSObject()
