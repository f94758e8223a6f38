/*
 * Wraps one UserMembership so all seven properties go through _tRG on read, and through
 * __v_canSet, a raw write and _tRS on write; the readonly and shallow flags are passed on every
 * read. The superclass constructor copies values into inherited fields, but these overriding
 * accessors don't use them and always go to __v_raw.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy: reads and writes are forwarded to the wrapped raw object and tracked.
class UserMembershipReactiveObject(override var __v_raw: UserMembership, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : UserMembership(__v_raw.id, __v_raw.createdAt, __v_raw.updatedAt, __v_raw.userId, __v_raw.remainingQuota, __v_raw.vipExpireAt, __v_raw.quotaSource), IUTSReactive<UserMembership> {
    /**
     * The clone shares the same raw UserMembership and differs only in the three flags, so a
     * change made through one proxy shows through the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserMembershipReactiveObject = UserMembershipReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    override var id: String
        get() = _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("id")) {
                return
            }
            var oldId = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldId, value)
        }
    /**
     * Nullable properties follow the same path: null may come in as the new value or be captured
     * as the old one, and both are passed to _tRS as they are.
     */
    override var createdAt: String?
        get() = _tRG(this.__v_raw, "createdAt", this.__v_raw.createdAt, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("createdAt")) {
                return
            }
            var oldCreatedAt = this.__v_raw.createdAt
            this.__v_raw.createdAt = value
            _tRS(this.__v_raw, "createdAt", oldCreatedAt, value)
        }
    override var updatedAt: String?
        get() = _tRG(this.__v_raw, "updatedAt", this.__v_raw.updatedAt, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("updatedAt")) {
                return
            }
            var oldUpdatedAt = this.__v_raw.updatedAt
            this.__v_raw.updatedAt = value
            _tRS(this.__v_raw, "updatedAt", oldUpdatedAt, value)
        }
    override var userId: String
        get() = _tRG(this.__v_raw, "userId", this.__v_raw.userId, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("userId")) {
                return
            }
            var oldUserId = this.__v_raw.userId
            this.__v_raw.userId = value
            _tRS(this.__v_raw, "userId", oldUserId, value)
        }
    override var remainingQuota: Number
        get() = _tRG(this.__v_raw, "remainingQuota", this.__v_raw.remainingQuota, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            // A refused key leaves the raw remainingQuota as it was and skips _tRS, so nothing is
            // reported for that write.
            if (!this.__v_canSet("remainingQuota")) {
                return
            }
            // Example: lowering the quota from 5 to 4 captures 5 here, stores 4 on the raw object,
            // then passes 5 and 4 to _tRS.
            var oldRemainingQuota = this.__v_raw.remainingQuota
            this.__v_raw.remainingQuota = value
            _tRS(this.__v_raw, "remainingQuota", oldRemainingQuota, value)
        }
    override var vipExpireAt: String?
        get() = _tRG(this.__v_raw, "vipExpireAt", this.__v_raw.vipExpireAt, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("vipExpireAt")) {
                return
            }
            // Setting vipExpireAt to null still runs the full path, and the previous expiry is
            // captured here as the old value.
            var oldVipExpireAt = this.__v_raw.vipExpireAt
            this.__v_raw.vipExpireAt = value
            _tRS(this.__v_raw, "vipExpireAt", oldVipExpireAt, value)
        }
    override var quotaSource: String?
        get() = _tRG(this.__v_raw, "quotaSource", this.__v_raw.quotaSource, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("quotaSource")) {
                return
            }
            var oldQuotaSource = this.__v_raw.quotaSource
            this.__v_raw.quotaSource = value
            _tRS(this.__v_raw, "quotaSource", oldQuotaSource, value)
        }
}
