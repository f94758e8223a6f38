/*
 * Holds one recharge order as an object the reactive layer can watch. Only id and amount are
 * marked @JsonNotNull. Every other field defaults to null when it is left out. Wrapping the order
 * for reactivity goes through __v_create, which hands the work to RechargeOrderReactiveObject.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * A recharge order; amount is in cents, the other fields may be null.
 */
open class RechargeOrder(
    @JsonNotNull
    open var id: String,
    open var createdAt: String? = null,
    open var updatedAt: String? = null,
    open var name: String? = null,
    open var orderNo: String? = null,
    open var userId: String? = null,
    open var packageId: String? = null,
    open var packageSnapshot: String? = null,
    @JsonNotNull
    open var amount: Number,
    open var status: String? = null,
    open var paymentChannel: String? = null,
    open var paymentTradeNo: String? = null,
    open var paidAt: String? = null,
    open var finishedAt: String? = null,
    open var closedAt: String? = null,
    open var remark: String? = null,
) : UTSReactiveObject() {
    /**
     * Overrides the UTSReactiveObject hook and builds the wrapper around this same instance. The
     * three flags are passed on unchanged, so any change to how they behave belongs in
     * RechargeOrderReactiveObject.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RechargeOrderReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
