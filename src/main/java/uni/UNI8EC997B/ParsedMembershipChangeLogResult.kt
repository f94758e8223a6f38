/*
 * Holds a list of MembershipChangeLog entries with success, message and totalCount; pageInfo alone
 * may be null and defaults to it.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ParsedMembershipChangeLogResult (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var message: String,
    @JsonNotNull
    var logs: UTSArray<MembershipChangeLog>,
    var pageInfo: PageInfo? = null,
    @JsonNotNull
    var totalCount: Number,
) : UTSObject()
