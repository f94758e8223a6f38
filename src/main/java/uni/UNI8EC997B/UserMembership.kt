/*
 * Reactive membership record: id, userId and remainingQuota are required, while the createdAt,
 * updatedAt, vipExpireAt and quotaSource strings may be null; __v_create wraps this instance in a
 * UserMembershipReactiveObject with the given flags.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class UserMembership(
    @JsonNotNull
    open var id: String,
    open var createdAt: String? = null,
    open var updatedAt: String? = null,
    @JsonNotNull
    open var userId: String,
    @JsonNotNull
    open var remainingQuota: Number,
    open var vipExpireAt: String? = null,
    open var quotaSource: String? = null,
) : UTSReactiveObject() {
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = UserMembershipReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
}
