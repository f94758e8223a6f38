/*
 * Describes one membership change record, with the numeric change and the values before and after
 * it, plus optional expiry strings, reason, related item, and operator identifiers and types. The
 * three numbers and the id are marked @JsonNotNull, while every other field defaults to null.
 * Because it is a UTSReactiveObject, __v_create can build a MembershipChangeLogReactiveObject
 * around this instance.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class MembershipChangeLog(
    @JsonNotNull
    open var id: String,
    open var createdAt: String? = null,
    open var membershipId: String? = null,
    open var changeType: String? = null,
    @JsonNotNull
    open var changeValue: Number,
    @JsonNotNull
    open var beforeValue: Number,
    @JsonNotNull
    open var afterValue: Number,
    open var beforeExpire: String? = null,
    open var afterExpire: String? = null,
    open var reason: String? = null,
    open var relatedId: String? = null,
    open var relatedType: String? = null,
    open var operatorId: String? = null,
    open var operatorType: String? = null
): UTSReactiveObject() {
    // 创建该对象的响应式包装
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        // The readonly, shallow and skip flags go to the wrapper unchanged, alongside this
        // instance.
        return MembershipChangeLogReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
