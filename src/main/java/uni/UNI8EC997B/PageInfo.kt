package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Forward cursor paging: the next page is asked for with after = endCursor.
 */
open class PageInfo(
    @JsonNotNull
    open var hasNextPage: Boolean = false,
    open var endCursor: String? = null,
) : UTSObject()
