/*
 * Result of a feedback submission, holding a numeric code and a message.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CreateFeedbackPayload(
    @JsonNotNull
    open var code: Number,
    @JsonNotNull
    open var message: String
) : UTSObject() {}
