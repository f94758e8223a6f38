/*
 * Holds a UTSArray of ChatHistoryItem entries and a hasMore flag defaulting to false.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ParsedChatResult (
    @JsonNotNull
    var list: UTSArray<ChatHistoryItem>,
    @JsonNotNull
    var hasMore: Boolean = false,
) : UTSObject()
