/*
 * Holds success, code and message; code and message have no defaults.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ParsedResetPasswordResult (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var message: String,
) : UTSObject()
