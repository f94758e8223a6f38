/*
 * Holds one chat exchange: an id with its query and answer text, all non-null.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ChatDetailItem(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var query: String,
    @JsonNotNull
    open var answer: String
) : UTSObject() {}
