/*
 * Wraps one page of ChatHistoryItem entries with a has_more flag that defaults to false, plus the
 * page limit.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ChatFieldData(
    @JsonNotNull
    open var data: UTSArray<ChatHistoryItem>,
    @JsonNotNull
    open var has_more: Boolean = false,
    @JsonNotNull
    open var limit: Number
) : UTSObject() {}
