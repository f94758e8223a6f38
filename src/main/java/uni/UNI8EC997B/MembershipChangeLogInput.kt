/*
 * Holds optional cursor paging arguments first/after and last/before, plus a changeType filter,
 * all defaulting to null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.UTSObject

open class MembershipChangeLogInput (
    open var first: Number? = null,
    open var after: String? = null,
    open var last: Number? = null,
    open var before: String? = null,
    open var changeType: String? = null
): UTSObject()
