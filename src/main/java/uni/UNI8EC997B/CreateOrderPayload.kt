package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Result of createOrder; on success (code 0) it carries the WeChat APP-pay parameters.
 */
open class CreateOrderPayload(
    @JsonNotNull
    open var code: Number,
    @JsonNotNull
    open var message: String,
    open var outTradeNo: String? = null,
    open var appid: String? = null,
    open var partnerid: String? = null,
    open var prepayid: String? = null,
    open var `package`: String? = null,
    open var noncestr: String? = null,
    open var timestamp: String? = null,
    open var sign: String? = null,
) : UTSObject()
