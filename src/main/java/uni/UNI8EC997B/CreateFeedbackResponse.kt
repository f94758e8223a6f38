/*
 * Envelope whose createFeedback property carries the CreateFeedbackPayload result.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CreateFeedbackResponse(
    @JsonNotNull
    open var createFeedback: CreateFeedbackPayload
) : UTSObject() {}
