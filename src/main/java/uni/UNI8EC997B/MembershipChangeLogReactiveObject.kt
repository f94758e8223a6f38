/*
 * Wraps a MembershipChangeLog in a reactive view whose fourteen properties all read from and write
 * to the wrapped raw object instead of storing values of their own. Each getter passes the raw
 * object, the property name, the raw value and the readonly and shallow flags to _tRG, then casts
 * the result back to the declared type. Each setter first asks __v_canSet. Only if that allows the
 * key does it store the new value on the raw object and call _tRS with the old and new value.
 * __v_clone builds another wrapper over the same raw object, so all wrappers share one record.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class MembershipChangeLogReactiveObject : MembershipChangeLog, IUTSReactive<MembershipChangeLog> {
    /**
     * Every accessor below goes through this reference. The values handed to the super constructor
     * are not what these accessors return.
     */
    override var __v_raw: MembershipChangeLog
    /**
     * The readonly and shallow flags are passed to _tRG on every read. Setters do not test them
     * directly but leave the decision to __v_canSet.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * Stored here and handed on by __v_clone, but no accessor in this class reads it.
     */
    override var __v_skip: Boolean
    /**
     * The getter casts to non-null String, so a null from _tRG fails the cast. The String?
     * properties below let null through instead.
     */
    override var id: String
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow) as String
        set(value) {
            // A refused write is dropped silently: the raw value stays as it was, _tRS is not
            // called and no exception reaches the caller.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the write so _tRS receives both sides of the
            // change.
            val from = __v_raw.id
            __v_raw.id = value
            // The raw object is updated before _tRS runs, so anything _tRS reads from __v_raw
            // already holds the new value.
            _tRS(__v_raw, "id", from, value)
        }
    override var createdAt: String?
        get() = _tRG(__v_raw, "createdAt", __v_raw.createdAt, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("createdAt")) {
                return
            }
            val from = __v_raw.createdAt
            __v_raw.createdAt = value
            _tRS(__v_raw, "createdAt", from, value)
        }
    override var membershipId: String?
        get() = _tRG(__v_raw, "membershipId", __v_raw.membershipId, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("membershipId")) {
                return
            }
            val from = __v_raw.membershipId
            __v_raw.membershipId = value
            _tRS(__v_raw, "membershipId", from, value)
        }
    override var changeType: String?
        get() {
            return _tRG(__v_raw, "changeType", __v_raw.changeType, __v_isReadonly, __v_isShallow) as String?
        }
        set(value) {
            if (!__v_canSet("changeType")) {
                return
            }
            val from = __v_raw.changeType
            __v_raw.changeType = value
            _tRS(__v_raw, "changeType", from, value)
        }
    /**
     * For example, changing changeValue from 5 to 10 stores 10 on __v_raw and calls _tRS with from
     * 5 and value 10. beforeValue and afterValue are set independently, and nothing here keeps
     * them consistent with changeValue.
     */
    override var changeValue: Number
        get() {
            return _tRG(__v_raw, "changeValue", __v_raw.changeValue, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("changeValue")) {
                return
            }
            val from = __v_raw.changeValue
            __v_raw.changeValue = value
            _tRS(__v_raw, "changeValue", from, value)
        }
    override var beforeValue: Number
        get() {
            return _tRG(__v_raw, "beforeValue", __v_raw.beforeValue, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("beforeValue")) {
                return
            }
            val from = __v_raw.beforeValue
            __v_raw.beforeValue = value
            _tRS(__v_raw, "beforeValue", from, value)
        }
    override var afterValue: Number
        get() {
            return _tRG(__v_raw, "afterValue", __v_raw.afterValue, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("afterValue")) {
                return
            }
            val from = __v_raw.afterValue
            __v_raw.afterValue = value
            _tRS(__v_raw, "afterValue", from, value)
        }
    override var beforeExpire: String?
        get() = _tRG(__v_raw, "beforeExpire", __v_raw.beforeExpire, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("beforeExpire")) {
                return
            }
            val from = __v_raw.beforeExpire
            __v_raw.beforeExpire = value
            _tRS(__v_raw, "beforeExpire", from, value)
        }
    override var afterExpire: String?
        get() = _tRG(__v_raw, "afterExpire", __v_raw.afterExpire, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("afterExpire")) {
                return
            }
            val from = __v_raw.afterExpire
            __v_raw.afterExpire = value
            _tRS(__v_raw, "afterExpire", from, value)
        }
    override var reason: String?
        get() = _tRG(__v_raw, "reason", __v_raw.reason, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("reason")) {
                return
            }
            val from = __v_raw.reason
            __v_raw.reason = value
            _tRS(__v_raw, "reason", from, value)
        }
    override var relatedId: String?
        get() = _tRG(__v_raw, "relatedId", __v_raw.relatedId, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("relatedId")) {
                return
            }
            val from = __v_raw.relatedId
            __v_raw.relatedId = value
            _tRS(__v_raw, "relatedId", from, value)
        }
    override var relatedType: String?
        get() = _tRG(__v_raw, "relatedType", __v_raw.relatedType, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("relatedType")) {
                return
            }
            val from = __v_raw.relatedType
            __v_raw.relatedType = value
            _tRS(__v_raw, "relatedType", from, value)
        }
    override var operatorId: String?
        get() = _tRG(__v_raw, "operatorId", __v_raw.operatorId, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("operatorId")) {
                return
            }
            val from = __v_raw.operatorId
            __v_raw.operatorId = value
            _tRS(__v_raw, "operatorId", from, value)
        }
    override var operatorType: String?
        get() = _tRG(__v_raw, "operatorType", __v_raw.operatorType, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("operatorType")) {
                return
            }
            val from = __v_raw.operatorType
            __v_raw.operatorType = value
            _tRS(__v_raw, "operatorType", from, value)
        }

    /**
     * The super constructor receives the raw record's current values as arguments. __v_raw keeps
     * the very reference passed in, not a copy.
     */
    constructor(__v_raw: MembershipChangeLog, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, createdAt = __v_raw.createdAt, membershipId = __v_raw.membershipId, changeType = __v_raw.changeType, changeValue = __v_raw.changeValue, beforeValue = __v_raw.beforeValue, afterValue = __v_raw.afterValue, beforeExpire = __v_raw.beforeExpire, afterExpire = __v_raw.afterExpire, reason = __v_raw.reason, relatedId = __v_raw.relatedId, relatedType = __v_raw.relatedType, operatorId = __v_raw.operatorId, operatorType = __v_raw.operatorType) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Reuses the same __v_raw with new flags. A readonly clone and the original therefore show the
     * same data, and a permitted write through one is visible through the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MembershipChangeLogReactiveObject {
        return MembershipChangeLogReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
