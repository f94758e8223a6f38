/*
 * Envelope whose createOrder property holds the CreateOrderPayload result.
 */
package uni.UNI8EC997B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CreateOrderResponse(
    @JsonNotNull
    open var createOrder: CreateOrderPayload
) : UTSObject() {}
