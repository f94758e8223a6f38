/*
 * Presents a RechargePackage as a reactive view over a separate raw instance, so that reads and
 * writes of each of its thirteen fields go through the _tRG and _tRS calls imported from
 * io.dcloud.uniapp.vue. Every getter passes _tRG the raw object, the field name, the raw field's
 * current value and the readonly and shallow flags. Every setter first checks __v_canSet, then
 * writes the raw field and gives _tRS the key with the old and new values. Wrappers made by
 * __v_clone share the same raw object, so a change made through one of them shows in all of them.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass is built from the raw object's field values, but every property below is
 * overridden to read and write __v_raw, so the values passed to the superclass constructor are not
 * what callers get back.
 */
class RechargePackageReactiveObject(__v_raw: RechargePackage, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : RechargePackage(__v_raw.id, __v_raw.createdAt, __v_raw.updatedAt, __v_raw.name, __v_raw.packageType, __v_raw.quotaValue, __v_raw.price, __v_raw.originalPrice, __v_raw.description, __v_raw.isRecommended, __v_raw.isActive, __v_raw.sortOrder, __v_raw.tags), IUTSReactive<RechargePackage> {
    /**
     * The wrapped object: every overridden accessor reads from and writes to it, not to the state
     * this instance inherits.
     */
    override var __v_raw: RechargePackage
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Stores the constructor arguments in the overridden interface properties; the parameters have
     * the same names, so the explicit this is required.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper around the same __v_raw with the given flags. For example, a write
     * through this wrapper changes the value that a readonly clone then returns, because both read
     * the same raw fields.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RechargePackageReactiveObject {
        return RechargePackageReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: String
        get() {
            // The cast brings the result of _tRG back to the declared type; a non-null cast like
            // this one fails if the call returns null.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns without a word: the raw field
            // stays as it was and _tRS is not called.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value is read before the write so that _tRS gets both the previous and the
            // new value; reading it after the write would pass the new value twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var createdAt: String?
        get() {
            // The cast is nullable, so a null createdAt on the raw object comes back as null
            // instead of failing.
            return _tRG(this.__v_raw, "createdAt", this.__v_raw.createdAt, this.__v_isReadonly, this.__v_isShallow) as String?
        }
        set(value) {
            if (!this.__v_canSet("createdAt")) {
                return
            }
            val oldValue = this.__v_raw.createdAt
            this.__v_raw.createdAt = value
            _tRS(this.__v_raw, "createdAt", oldValue, value)
        }
    override var updatedAt: String?
        get() {
            return _tRG(this.__v_raw, "updatedAt", this.__v_raw.updatedAt, this.__v_isReadonly, this.__v_isShallow) as String?
        }
        set(value) {
            if (!this.__v_canSet("updatedAt")) {
                return
            }
            val oldValue = this.__v_raw.updatedAt
            this.__v_raw.updatedAt = value
            _tRS(this.__v_raw, "updatedAt", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            if (!this.__v_canSet("name")) {
                return
            }
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    override var packageType: String?
        get() {
            return _tRG(this.__v_raw, "packageType", this.__v_raw.packageType, this.__v_isReadonly, this.__v_isShallow) as String?
        }
        set(value) {
            if (!this.__v_canSet("packageType")) {
                return
            }
            val oldValue = this.__v_raw.packageType
            this.__v_raw.packageType = value
            _tRS(this.__v_raw, "packageType", oldValue, value)
        }
    override var quotaValue: Number
        get() {
            // The cast to Number does not convert the value, so the getter returns whatever
            // numeric kind the raw object holds.
            return _tRG(this.__v_raw, "quotaValue", this.__v_raw.quotaValue, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            if (!this.__v_canSet("quotaValue")) {
                return
            }
            val oldValue = this.__v_raw.quotaValue
            this.__v_raw.quotaValue = value
            _tRS(this.__v_raw, "quotaValue", oldValue, value)
        }
    override var price: Number
        get() {
            return _tRG(this.__v_raw, "price", this.__v_raw.price, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            if (!this.__v_canSet("price")) {
                return
            }
            val oldValue = this.__v_raw.price
            this.__v_raw.price = value
            _tRS(this.__v_raw, "price", oldValue, value)
        }
    override var originalPrice: Number?
        get() {
            // Unlike price, originalPrice may be null, so both its cast and its setter accept
            // null.
            return _tRG(this.__v_raw, "originalPrice", this.__v_raw.originalPrice, this.__v_isReadonly, this.__v_isShallow) as Number?
        }
        set(value) {
            if (!this.__v_canSet("originalPrice")) {
                return
            }
            val oldValue = this.__v_raw.originalPrice
            this.__v_raw.originalPrice = value
            _tRS(this.__v_raw, "originalPrice", oldValue, value)
        }
    override var description: String?
        get() {
            return _tRG(this.__v_raw, "description", this.__v_raw.description, this.__v_isReadonly, this.__v_isShallow) as String?
        }
        set(value) {
            if (!this.__v_canSet("description")) {
                return
            }
            val oldValue = this.__v_raw.description
            this.__v_raw.description = value
            _tRS(this.__v_raw, "description", oldValue, value)
        }
    override var isRecommended: Boolean
        get() {
            return _tRG(this.__v_raw, "isRecommended", this.__v_raw.isRecommended, this.__v_isReadonly, this.__v_isShallow) as Boolean
        }
        set(value) {
            if (!this.__v_canSet("isRecommended")) {
                return
            }
            val oldValue = this.__v_raw.isRecommended
            this.__v_raw.isRecommended = value
            _tRS(this.__v_raw, "isRecommended", oldValue, value)
        }
    override var isActive: Boolean
        get() {
            return _tRG(this.__v_raw, "isActive", this.__v_raw.isActive, this.__v_isReadonly, this.__v_isShallow) as Boolean
        }
        set(value) {
            if (!this.__v_canSet("isActive")) {
                return
            }
            val oldValue = this.__v_raw.isActive
            this.__v_raw.isActive = value
            _tRS(this.__v_raw, "isActive", oldValue, value)
        }
    override var sortOrder: Number
        get() {
            return _tRG(this.__v_raw, "sortOrder", this.__v_raw.sortOrder, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            if (!this.__v_canSet("sortOrder")) {
                return
            }
            val oldValue = this.__v_raw.sortOrder
            this.__v_raw.sortOrder = value
            _tRS(this.__v_raw, "sortOrder", oldValue, value)
        }
    override var tags: UTSArray<String>?
        get() {
            // Only the array reference is handled here: replacing tags goes through the setter
            // below, but changing elements inside the array does not.
            return _tRG(this.__v_raw, "tags", this.__v_raw.tags, this.__v_isReadonly, this.__v_isShallow) as UTSArray<String>?
        }
        set(value) {
            if (!this.__v_canSet("tags")) {
                return
            }
            val oldValue = this.__v_raw.tags
            // Assigning null is allowed and is passed to _tRS like any other value.
            this.__v_raw.tags = value
            _tRS(this.__v_raw, "tags", oldValue, value)
        }
}
