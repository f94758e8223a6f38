/*
 * One chat history entry with a required id and name and a nullable status.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ChatHistoryItem(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    open var status: String? = null
) : UTSObject() {}
