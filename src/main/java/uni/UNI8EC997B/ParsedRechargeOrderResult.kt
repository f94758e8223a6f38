/*
 * Holds RechargeOrder entries with success, message and totalCount; pageInfo is the only nullable
 * field and defaults to null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ParsedRechargeOrderResult (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var message: String,
    @JsonNotNull
    var orders: UTSArray<RechargeOrder>,
    var pageInfo: PageInfo? = null,
    @JsonNotNull
    var totalCount: Number,
) : UTSObject()
