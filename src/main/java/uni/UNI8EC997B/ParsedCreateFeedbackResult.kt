/*
 * Carries a success flag defaulting to false, plus a required numeric code and message.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ParsedCreateFeedbackResult (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var message: String,
) : UTSObject()
