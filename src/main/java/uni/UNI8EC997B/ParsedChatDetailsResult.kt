/*
 * Holds a UTSArray of ChatDetailItem entries plus a hasMore flag that defaults to false.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ParsedChatDetailsResult (
    @JsonNotNull
    var list: UTSArray<ChatDetailItem>,
    @JsonNotNull
    var hasMore: Boolean = false,
) : UTSObject()
