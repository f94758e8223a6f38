/*
 * Both lastId and limit default to null, so PaginationParams() carries neither value.
 */
package uni.UNI8EC997B

import io.dcloud.uts.UTSObject

open class PaginationParams : UTSObject {
    open var lastId: String? = null
    open var limit: Number? = null

    constructor(lastId: String? = null, limit: Number? = null) : super() {
        this.lastId = lastId
        this.limit = limit
    }
}
