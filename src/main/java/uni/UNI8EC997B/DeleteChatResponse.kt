/*
 * Wraps one DeleteChatPayload in a deleteChat field marked JsonNotNull.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DeleteChatResponse(@JsonNotNull
var deleteChat: DeleteChatPayload) : UTSObject() {
}
