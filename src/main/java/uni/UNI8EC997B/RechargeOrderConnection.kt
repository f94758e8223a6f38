/*
 * One page of recharge orders: paging info, the order nodes and a total count, all marked not
 * null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class RechargeOrderConnection(
	@JsonNotNull
	open var pageInfo: PageInfo,
	@JsonNotNull
	open var nodes: UTSArray<RechargeOrder>,
	@JsonNotNull
	open var totalCount: Number
) : UTSObject()
