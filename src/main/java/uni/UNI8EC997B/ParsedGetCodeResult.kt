/*
 * Holds success, code and message; only success has a default, false.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ParsedGetCodeResult (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var message: String,
) : UTSObject()
