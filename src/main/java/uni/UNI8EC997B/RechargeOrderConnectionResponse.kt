/*
 * Response body whose only field is a required recharge order connection.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RechargeOrderConnectionResponse(
	@JsonNotNull
	open var rechargeOrderConnection: RechargeOrderConnection
) : UTSObject()
