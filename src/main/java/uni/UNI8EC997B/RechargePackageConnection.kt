/*
 * Holds one page of recharge packages, its paging info and a total count; all three fields are
 * non-null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

@Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
open class RechargePackageConnection(
    @JsonNotNull
    var pageInfo: PageInfo,
    @JsonNotNull
    var nodes: UTSArray<RechargePackage>,
    @JsonNotNull
    var totalCount: Number
) : UTSObject()
