/*
 * Wraps one page of ChatDetailItem entries with a has_more flag that defaults to false, plus the
 * page limit.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ChatDetailsFieldData(
    @JsonNotNull
    open var data: UTSArray<ChatDetailItem>,
    @JsonNotNull
    open var has_more: Boolean = false,
    @JsonNotNull
    open var limit: Number
) : UTSObject() {}
