package uni.UNI8EC997B

import io.dcloud.uts.UTSObject

/**
 * Cursor paging arguments for the package list; both may be left null.
 */
open class RechargePackageInput(
    open var first: Number? = null,
    open var after: String? = null,
) : UTSObject()
