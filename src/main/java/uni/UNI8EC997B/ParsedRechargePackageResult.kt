/*
 * Holds RechargePackage entries alongside success, message and totalCount; success defaults to
 * false and pageInfo to null when omitted.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ParsedRechargePackageResult (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var message: String,
    @JsonNotNull
    var packages: UTSArray<RechargePackage>,
    var pageInfo: PageInfo? = null,
    @JsonNotNull
    var totalCount: Number,
) : UTSObject()
