package uni.UNI8EC997B

import io.dcloud.uts.UTSObject

/**
 * Cursor paging arguments for the order list: page size and the cursor to continue after.
 */
open class RechargeOrderInput(
    open var first: Number? = null,
    open var after: String? = null,
) : UTSObject()
