/*
 * Gives TypeItem the same reactive wrapping. Name, value and icon are read from the wrapped raw
 * item through _tRG with the readonly and shallow flags. They are written back after a __v_canSet
 * check, and _tRS receives the old and new values. __v_clone keeps the raw item and changes only
 * the flags, so all clones share state.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class TypeItemReactiveObject: TypeItem, IUTSReactive<TypeItem> {
    override var __v_raw: TypeItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean = false
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): TypeItemReactiveObject {
        return TypeItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The base fields get a snapshot of the raw item, yet the overridden accessors go straight to
     * __v_raw.
     */
    constructor(__v_raw: TypeItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.name, __v_raw.value, __v_raw.icon) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            // A refused key returns silently and leaves the raw item unchanged.
            if (!this.__v_canSet("name")) {
                return
            }
            var oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    override var `value`: String
        get() {
            return _tRG(this.__v_raw, "value", this.__v_raw.`value`, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            if (!this.__v_canSet("value")) {
                return
            }
            // The old value must be captured before the write, because afterwards the raw item
            // only reports the new string. Writing the same string again still calls _tRS.
            var oldValue = this.__v_raw.`value`
            this.__v_raw.`value` = value
            _tRS(this.__v_raw, "value", oldValue, value)
        }
    override var icon: String
        get() {
            return _tRG(this.__v_raw, "icon", this.__v_raw.icon, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            if (!this.__v_canSet("icon")) {
                return
            }
            var oldValue = this.__v_raw.icon
            this.__v_raw.icon = value
            _tRS(this.__v_raw, "icon", oldValue, value)
        }
}
