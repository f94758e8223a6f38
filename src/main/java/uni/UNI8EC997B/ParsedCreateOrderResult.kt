package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Order creation outcome; payment fields stay null unless the response carries them, and success
 * defaults false.
 */
open class ParsedCreateOrderResult (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var message: String,
    var appid: String? = null,
    var noncestr: String? = null,
    var outTradeNo: String? = null,
    // "package" is a Kotlin keyword, so the name is written in backticks
    var `package`: String? = null,
    var partnerid: String? = null,
    var prepayid: String? = null,
    var sign: String? = null,
    var timestamp: String? = null,
) : UTSObject()
