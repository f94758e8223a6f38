/*
 * Holds one page of membership change logs: the nodes, their pageInfo and a totalCount, with all
 * three marked @JsonNotNull.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class MembershipChangeLogConnection (
    @JsonNotNull
    open var pageInfo: PageInfo,
    @JsonNotNull
    open var nodes: UTSArray<MembershipChangeLog>,
    @JsonNotNull
    open var totalCount: Number
): UTSObject()
