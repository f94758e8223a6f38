/*
 * Wraps a page of recharge packages under the single non-null field rechargePackageConnection.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("SENSELESS_COMPARISON", "USELESS_CAST")
open class RechargePackageConnectionResponse(
    @JsonNotNull
    var rechargePackageConnection: RechargePackageConnection
) : UTSObject()
