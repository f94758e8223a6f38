/*
 * Request parameters with a required id, and optional lastId and limit that default to null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ChatDetailsParams(
    @JsonNotNull
    open var id: String,
    open var lastId: String? = null,
    open var limit: Number? = null
) : UTSObject() {}
